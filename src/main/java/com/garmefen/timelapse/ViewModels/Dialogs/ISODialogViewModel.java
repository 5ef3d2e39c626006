/*
 * Lists ISO choices by splitting the comma-separated "iso-values" camera parameter, finds the
 * current "iso" value in that list, and sets a picked entry on the Parameters it is given. Each
 * hook that needs the list parses it again into isoValues from the parameters passed in, so
 * positions match the object in hand.
 */
package com.garmefen.timelapse.ViewModels.Dialogs;

import android.hardware.Camera;

import com.google.android.gms.analytics.Tracker;
import com.garmefen.timelapse.Interfaces.ICameraParameters;
import com.garmefen.timelapse.R;
import com.garmefen.timelapse.ViewModels.Dialogs.BaseClasses.SelectableCameraApplicableDialogViewModel;

import java.util.Arrays;
import java.util.List;

public class ISODialogViewModel extends SelectableCameraApplicableDialogViewModel {
    protected static final String mDialogName = "ISODialog";

    @Override
    protected String getDialoName() {
        return mDialogName;
    }

    private List<String> isoValues;

    public ISODialogViewModel(Tracker tracker, ICameraParameters cameraParametresProvider) {
        super(tracker, cameraParametresProvider);
    }

    @Override
    protected int getCurrentSelectedListedParams(Camera.Parameters parametres) {
        isoValues = Arrays.asList(parametres.get("iso-values").split(","));
        // Yields -1 when the current "iso" string does not exactly match one of the split entries.
        return isoValues.indexOf(parametres.get("iso"));
    }

    @Override
    protected List<String> getListedParams(Camera.Parameters parametres) {
        isoValues = Arrays.asList(parametres.get("iso-values").split(","));
        return isoValues;
    }

    @Override
    protected String getCurrentSelectedNameOfListedParam(Camera.Parameters parametres, int which) {
        // Gives the value currently set on the camera; which is not used.
        return parametres.get("iso");
    }


    @Override
    protected Camera.Parameters setCurrentSelectedListedParams(Camera.Parameters parametres, int which) {
        isoValues = Arrays.asList(parametres.get("iso-values").split(","));
        // Changes and returns the passed Parameters; a which outside the parsed list makes get
        // throw.
        parametres.set("iso",isoValues.get(which));
        return parametres;
    }

    @Override
    public int getTitleStringId() {
        return R.string.iso_dialog_title;
    }

    @Override
    public void setCurrentValue(int progress) {

    }
}
