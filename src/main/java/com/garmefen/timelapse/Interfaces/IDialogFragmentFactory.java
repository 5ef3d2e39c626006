/*
 * Declares one factory method per camera or recording setting, and each returns a ready
 * DialogFragment. DialogFragmentFactory implements it by pairing a dialog widget with a matching
 * view model.
 */
package com.garmefen.timelapse.Interfaces;

import android.app.DialogFragment;

public interface IDialogFragmentFactory {
    DialogFragment createAntibandingDialog();

    DialogFragment createColorEffectsDialog();

    DialogFragment createFlashModesDialog();

    DialogFragment createFocusModesDialog();

    DialogFragment createISODialog();

    DialogFragment createWhiteBalanceDialog();

    DialogFragment createVideoSizesDialog();

    DialogFragment createDurationDialog();

    DialogFragment createDelayDialog();

    DialogFragment createFrameRateDialog();

    DialogFragment createExposureDialog();
}
