/*
 * Implements the slider contract with fixed defaults: the title id and progress are 0, the three
 * values are null, and both setters do nothing. What SliderOptionsDialogFragment shows therefore
 * depends entirely on subclass overrides.
 */
package com.garmefen.timelapse.ViewModels.Dialogs.BaseClasses;

import com.google.android.gms.analytics.Tracker;
import com.garmefen.timelapse.Interfaces.ICameraParameters;

public class SliderOptionsDialogViewModel implements SliderOptionsDialogInterface  {

    protected static final String mEventOpened = "opened";
    protected static final String mEventSelected = "selected";
    protected static String mDialogName = "Dialog";
    protected long mDialogID = 0;
    private final Tracker mTracker;
    private ICameraParameters mCameraParametresProvider;

    /**
     * Only stores the tracker and the camera provider; unlike the selectable base classes, it
     * sends no analytics event.
     */
    public SliderOptionsDialogViewModel(Tracker tracker, ICameraParameters cameraParametresProvider) {

        mTracker = tracker;
        mCameraParametresProvider = cameraParametresProvider;
    }

    @Override
    public int getTitleStringId() {
        return 0;
    }

    @Override
    public Double getMinimumValue() {
        return null;
    }

    @Override
    public Double getMaximumValue() {
        return null;
    }

    @Override
    public Double getCurentValue() {
        return null;
    }

    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public void setProgress(int progress) {

    }

    @Override
    public void updateValues() {

    }
}
