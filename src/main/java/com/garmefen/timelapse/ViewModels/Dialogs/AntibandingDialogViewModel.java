/*
 * Builds the antibanding choices for a selectable camera dialog by splitting the comma-separated
 * "antibanding-values" parameter, finds the current "antibanding" value in that list, and writes a
 * picked entry back into the Parameters it is handed. Each hook that needs the list parses it
 * again from the parameters passed in and keeps it in antibandingValues, so positions are counted
 * against the same object being read or changed.
 */
package com.garmefen.timelapse.ViewModels.Dialogs;

import android.hardware.Camera;

import com.google.android.gms.analytics.Tracker;
import com.garmefen.timelapse.Interfaces.ICameraParameters;
import com.garmefen.timelapse.R;
import com.garmefen.timelapse.ViewModels.Dialogs.BaseClasses.SelectableCameraApplicableDialogViewModel;

import java.util.Arrays;
import java.util.List;

public class AntibandingDialogViewModel extends SelectableCameraApplicableDialogViewModel {
    protected static final String mDialogName = "AntibandingDialog";

    @Override
    protected String getDialoName() {
        return mDialogName;
    }

    private List<String> antibandingValues;

    public AntibandingDialogViewModel(Tracker tracker, ICameraParameters cameraParametresProvider) {
        super(tracker, cameraParametresProvider);
    }

    @Override
    protected int getCurrentSelectedListedParams(Camera.Parameters parametres) {
        // indexOf gives -1 when the current value does not exactly match one of the split entries.
        antibandingValues = Arrays.asList(parametres.get("antibanding-values").split(","));
        return antibandingValues.indexOf(parametres.get("antibanding"));
    }

    @Override
    protected List<String> getListedParams(Camera.Parameters parametres) {
        antibandingValues = Arrays.asList(parametres.get("antibanding-values").split(","));
        return antibandingValues;
    }

    @Override
    protected String getCurrentSelectedNameOfListedParam(Camera.Parameters parametres, int which) {
        // Returns the value the camera currently holds; which is not read.
        return parametres.get("antibanding");
    }


    @Override
    protected Camera.Parameters setCurrentSelectedListedParams(Camera.Parameters parametres, int which) {
        antibandingValues = Arrays.asList(parametres.get("antibanding-values").split(","));
        // which must be a valid position in the freshly parsed list, or get throws; the same
        // Parameters object is changed and returned.
        parametres.set("antibanding",antibandingValues.get(which));
        return parametres;
    }

    @Override
    public int getTitleStringId() {
        return R.string.antibanding_dialog_title;
    }

    @Override
    public void setCurrentValue(int interval) {

    }
}
