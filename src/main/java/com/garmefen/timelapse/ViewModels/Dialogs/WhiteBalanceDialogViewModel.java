/*
 * Offers the camera's supported white balance settings as a selectable list, reports which one is
 * active, and sets a picked one on the Parameters it is handed. Each hook reads
 * getSupportedWhiteBalance from the parameters passed in, so positions are counted in that same
 * object's list.
 */
package com.garmefen.timelapse.ViewModels.Dialogs;

import android.hardware.Camera;

import com.google.android.gms.analytics.Tracker;
import com.garmefen.timelapse.Interfaces.ICameraParameters;
import com.garmefen.timelapse.R;
import com.garmefen.timelapse.ViewModels.Dialogs.BaseClasses.SelectableCameraApplicableDialogViewModel;

import java.util.List;

public class WhiteBalanceDialogViewModel extends SelectableCameraApplicableDialogViewModel {
    protected static final String mDialogName = "WhiteBalanceDialog";

    @Override
    protected String getDialoName() {
        return mDialogName;
    }

    public WhiteBalanceDialogViewModel(Tracker tracker, ICameraParameters cameraParametersProvider) {
        super(tracker, cameraParametersProvider);
    }

    @Override
    protected int getCurrentSelectedListedParams(Camera.Parameters parameters) {
        List<String> supportedWhiteBalance = parameters.getSupportedWhiteBalance();
        // Returns -1 when the active white balance is not in the supported list.
        return supportedWhiteBalance.indexOf(parameters.getWhiteBalance());
    }

    @Override
    protected List<String> getListedParams(Camera.Parameters parametres) {
        return parametres.getSupportedWhiteBalance();
    }

    @Override
    protected String getCurrentSelectedNameOfListedParam(Camera.Parameters parametres, int which) {
        // which indexes the supported list directly, so it must lie within it.
        return parametres.getSupportedWhiteBalance().get(which);
    }


    @Override
    protected Camera.Parameters setCurrentSelectedListedParams(Camera.Parameters parametres, int which) {
        List<String> supportedWhiteBalance = parametres.getSupportedWhiteBalance();
        // The same Parameters object is changed and returned; a which outside the supported list
        // makes get throw.
        parametres.setWhiteBalance(supportedWhiteBalance.get(which));
        return parametres;
    }

    @Override
    public int getTitleStringId() {
        return R.string.white_balance_dialog_title;
    }

    @Override
    public void setCurrentValue(int interval) {

    }
}
