/*
 * Offers the camera's supported color effects as a selectable list, reports which effect is
 * active, and sets a picked effect on the Parameters it receives. Every hook asks the parameters
 * passed in for getSupportedColorEffects, so list positions come from that same object.
 */
package com.garmefen.timelapse.ViewModels.Dialogs;

import android.hardware.Camera;

import com.google.android.gms.analytics.Tracker;
import com.garmefen.timelapse.Interfaces.ICameraParameters;
import com.garmefen.timelapse.R;
import com.garmefen.timelapse.ViewModels.Dialogs.BaseClasses.SelectableCameraApplicableDialogViewModel;

import java.util.List;

public class ColorEffectDialogViewModel extends SelectableCameraApplicableDialogViewModel {
    protected static final String mDialogName = "ColorEffectDialog";

    @Override
    protected String getDialoName() {
        return mDialogName;
    }

    public ColorEffectDialogViewModel(Tracker tracker, ICameraParameters cameraParametersProvider) {
        super(tracker, cameraParametersProvider);
    }

    @Override
    protected int getCurrentSelectedListedParams(Camera.Parameters parameters) {
        // indexOf returns -1 if the active effect is not in the supported list.
        List<String> supportedColorEffects = parameters.getSupportedColorEffects();
        return supportedColorEffects.indexOf(parameters.getColorEffect());
    }

    @Override
    protected List<String> getListedParams(Camera.Parameters parametres) {
        return parametres.getSupportedColorEffects();
    }

    @Override
    protected String getCurrentSelectedNameOfListedParam(Camera.Parameters parametres, int which) {
        // This maps which straight into the supported list rather than reading the active effect,
        // so which must lie inside that list.
        return parametres.getSupportedColorEffects().get(which);
    }


    @Override
    protected Camera.Parameters setCurrentSelectedListedParams(Camera.Parameters parametres, int which) {
        List<String> supportedColorEffects = parametres.getSupportedColorEffects();
        // Changes and returns the same Parameters object; a which outside the supported list makes
        // get throw.
        parametres.setColorEffect(supportedColorEffects.get(which));
        return parametres;
    }

    @Override
    public int getTitleStringId() {
        return R.string.color_effects_dialog_title;
    }

    @Override
    public void setCurrentValue(int interval) {

    }
}
