/*
 * Presents the camera's supported focus modes as a selectable list, reports which mode is active,
 * and sets a picked mode on the Parameters it receives. Each hook reads getSupportedFocusModes
 * from the parameters passed in, so list positions always belong to that same object.
 */
package com.garmefen.timelapse.ViewModels.Dialogs;

import android.hardware.Camera;

import com.google.android.gms.analytics.Tracker;
import com.garmefen.timelapse.Interfaces.ICameraParameters;
import com.garmefen.timelapse.R;
import com.garmefen.timelapse.ViewModels.Dialogs.BaseClasses.SelectableCameraApplicableDialogViewModel;

import java.util.List;

public class FocusModeDialogViewModel extends SelectableCameraApplicableDialogViewModel {
    protected static final String mDialogName = "FocusModeDialog";

    @Override
    protected String getDialoName() {
        return mDialogName;
    }

    public FocusModeDialogViewModel(Tracker tracker, ICameraParameters cameraParametersProvider) {
        super(tracker, cameraParametersProvider);
    }

    @Override
    protected int getCurrentSelectedListedParams(Camera.Parameters parameters) {
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        // indexOf yields -1 when the active focus mode is missing from the supported list.
        return supportedFocusModes.indexOf(parameters.getFocusMode());
    }

    @Override
    protected List<String> getListedParams(Camera.Parameters parametres) {
        return parametres.getSupportedFocusModes();
    }

    @Override
    protected String getCurrentSelectedNameOfListedParam(Camera.Parameters parametres, int which) {
        // which is taken as a position in the supported list, so it must fall inside that list.
        return parametres.getSupportedFocusModes().get(which);
    }


    @Override
    protected Camera.Parameters setCurrentSelectedListedParams(Camera.Parameters parametres, int which) {
        List<String> supportedFocusModes = parametres.getSupportedFocusModes();
        // Changes and returns the same Parameters; a which outside the supported list makes get
        // throw.
        parametres.setFocusMode(supportedFocusModes.get(which));
        return parametres;
    }

    @Override
    public int getTitleStringId() {
        return R.string.focus_mode_dialog_title;
    }

    @Override
    public void setCurrentValue(int interval) {

    }
}
