/*
 * Presents the camera's supported flash modes as a selectable list, reports which mode is set, and
 * writes a picked mode onto the Parameters it is handed. Each hook reads getSupportedFlashModes
 * from the parameters passed in, so positions are always counted in that object's own list.
 */
package com.garmefen.timelapse.ViewModels.Dialogs;

import android.hardware.Camera;

import com.google.android.gms.analytics.Tracker;
import com.garmefen.timelapse.Interfaces.ICameraParameters;
import com.garmefen.timelapse.R;
import com.garmefen.timelapse.ViewModels.Dialogs.BaseClasses.SelectableCameraApplicableDialogViewModel;

import java.util.List;

public class FlashModesDialogViewModel extends SelectableCameraApplicableDialogViewModel {
    protected static final String mDialogName = "FlashModesDialog";

    @Override
    protected String getDialoName() {
        return mDialogName;
    }

    public FlashModesDialogViewModel(Tracker tracker, ICameraParameters cameraParametersProvider) {
        super(tracker, cameraParametersProvider);
    }

    @Override
    protected int getCurrentSelectedListedParams(Camera.Parameters parameters) {
        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        // Gives -1 when the current flash mode is not among the supported ones.
        return supportedFlashModes.indexOf(parameters.getFlashMode());
    }

    @Override
    protected List<String> getListedParams(Camera.Parameters parametres) {
        return parametres.getSupportedFlashModes();
    }

    @Override
    protected String getCurrentSelectedNameOfListedParam(Camera.Parameters parametres, int which) {
        // which is used directly as a position in the supported list, so it must fall inside it.
        return parametres.getSupportedFlashModes().get(which);
    }


    @Override
    protected Camera.Parameters setCurrentSelectedListedParams(Camera.Parameters parametres, int which) {
        List<String> supportedFlashModes = parametres.getSupportedFlashModes();
        // The same Parameters object is changed and returned; a which past the list's end makes
        // get throw.
        parametres.setFlashMode(supportedFlashModes.get(which));
        return parametres;
    }

    @Override
    public int getTitleStringId() {
        return R.string.flash_modes_dialog_title;
    }

    @Override
    public void setCurrentValue(int interval) {

    }
}
