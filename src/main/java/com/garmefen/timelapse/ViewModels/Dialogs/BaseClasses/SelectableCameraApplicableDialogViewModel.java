/*
 * Adapts a camera's Camera.Parameters to a single-choice dialog. Subclasses supply the option
 * labels, the checked index, how a chosen index is written into the parameters and a name for the
 * chosen option. This base reads the parameters from the ICameraParameters provider, writes
 * changed ones back, and reports events through the Tracker. An "opened" event is sent once at
 * construction, and a "selected" event is sent after each choice.
 */
package com.garmefen.timelapse.ViewModels.Dialogs.BaseClasses;

import android.hardware.Camera;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.garmefen.timelapse.Interfaces.ICameraParameters;

import java.util.List;

public abstract class SelectableCameraApplicableDialogViewModel implements SelectableOptionsDialogInterface {
    private static final String mEventOpened = "opened";
    private static final String mEventSelected = "selected";
    private static String mDialogName = "Dialog";
    /**
     * Subclasses override this to set the event category; the base value is "Dialog".
     */
    protected String getDialoName(){return mDialogName;}
    private final Tracker mTracker;
    private ICameraParameters mCameraParametresProvider;

    public SelectableCameraApplicableDialogViewModel(Tracker tracker,ICameraParameters cameraParametresProvider){
        mTracker = tracker;
        mCameraParametresProvider = cameraParametresProvider;
        // This runs inside the constructor, so an override of getDialoName must not rely on
        // subclass fields, which are not yet assigned here.
        sendOpenEvent();
    }

    @Override
    public String[] getSelectableOptions() {
        Camera.Parameters parameters= mCameraParametresProvider.getParametres();
        List<String> supportedListedParams = getListedParams(parameters);
        return  supportedListedParams.toArray(new String[supportedListedParams.size()]);
    }

    @Override
    public int getCurrentSelectedOption() {
        Camera.Parameters parameters= mCameraParametresProvider.getParametres();
        return getCurrentSelectedListedParams(parameters);
    }


    @Override
    public void setCurrentSelectedOption(int which) {
        Camera.Parameters parameters = mCameraParametresProvider.getParametres();
        // The parameters returned by the subclass setter are pushed back to the provider. The
        // event name is then read from the same parameters object with the same index.
        mCameraParametresProvider.setParametres(setCurrentSelectedListedParams(parameters, which));
        sendSelectedEvent(getCurrentSelectedNameOfListedParam(parameters, which));
    }

    protected abstract String getCurrentSelectedNameOfListedParam(Camera.Parameters parameters, int which);

    protected abstract List<String> getListedParams(Camera.Parameters parameters);
    protected abstract int getCurrentSelectedListedParams(Camera.Parameters parameters);
    protected abstract Camera.Parameters setCurrentSelectedListedParams(Camera.Parameters parameters, int which);

    private void sendOpenEvent() {
        // With the base name this sends category "Dialog", action "opened" and label "Dialog
        // opened".
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getDialoName())
                .setAction(mEventOpened)
                .setLabel(String.format("%s %s", getDialoName(), mEventOpened))
                .build());
    }

    private void sendSelectedEvent(String selectedOption) {
        // For a chosen name "Auto" with the base name, the action is "Auto selected" and the label
        // is "Dialog selected".
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getDialoName())
                .setAction(String.format("%s %s",selectedOption, mEventSelected))
                .setLabel(String.format("%s %s", getDialoName(), mEventSelected))
                .build());
    }

    /**
     * Pro is reported as enabled but not supported. SelectableOptionsDialogFragment therefore adds
     * no extra buttons for these dialogs unless a subclass returns true from isProSupported.
     */
    @Override
    public boolean isProEnabled() {
        return true;
    }

    @Override
    public boolean isProSupported() {
        return false;
    }
}
