/*
 * Drives a slider for exposure compensation that holds the minimum, maximum and current values in
 * EV, which the constructor derives from the camera's step-index parameters. setProgress moves
 * mCurrentExposure in whole steps, getProgress maps it back to a percent of the range, and nothing
 * reaches the camera until updateValues runs.
 */
package com.garmefen.timelapse.ViewModels.Dialogs;

import android.hardware.Camera;

import com.google.android.gms.analytics.Tracker;
import com.garmefen.timelapse.Interfaces.ICameraParameters;
import com.garmefen.timelapse.R;
import com.garmefen.timelapse.ViewModels.Dialogs.BaseClasses.SliderOptionsDialogViewModel;

public class ExposureDialogViewModel extends SliderOptionsDialogViewModel {
    private ICameraParameters mCameraParametresProvider;
    private final Double step;
    private Double mMinExposure;
    private Double mMaxExposure;
    private Double mCurrentExposure;
    private final Double mProgressStep;

    public ExposureDialogViewModel(Tracker tracker, ICameraParameters cameraParametresProvider) {
        super(tracker, cameraParametresProvider);
        mCameraParametresProvider = cameraParametresProvider;
        step = Double.valueOf(mCameraParametresProvider.getParametres().get("exposure-compensation-step"));
        // The camera gives min, max and current as step indices; the slider works in EV.
        mMinExposure = Double.valueOf(mCameraParametresProvider.getParametres().get("min-exposure-compensation")) * step;
        mMaxExposure = Double.valueOf(mCameraParametresProvider.getParametres().get("max-exposure-compensation")) * step;
        mCurrentExposure = Double.valueOf(mCameraParametresProvider.getParametres().get("exposure-compensation")) * step;
        // Step indices per slider percent: with step 0.5 and indices -4 to 4, the EV range is -2.0
        // to 2.0 and this is (4.0 / 0.5) / 100 = 0.08.
        mProgressStep = ((mMaxExposure - mMinExposure) / step) / 100;
    }

    @Override
    public int getTitleStringId() {
        return R.string.exposure_dialog_title;
    }

    @Override
    public Double getMinimumValue() {
        return mMinExposure;
    }

    @Override
    public Double getMaximumValue() {
        return mMaxExposure;
    }

    @Override
    public Double getCurentValue() {
        return mCurrentExposure;
    }

    @Override
    public int getProgress() {
        // Percent of the EV range: 0.0 within -2.0 to 2.0 gives 50, and when minimum, maximum and
        // current are equal, 0 / 0 is NaN, which casts to 0.
        return (int) ((( mCurrentExposure - mMinExposure ) / (mMaxExposure - mMinExposure)) * 100);
    }

    @Override
    public void setProgress(int progress) {
        // The int cast snaps to whole steps: with the figures above, progress 50 gives (int)(50 *
        // 0.08) = 4 steps, so -2.0 + 4 * 0.5 = 0.0, and progress 100 gives 2.0.
        mCurrentExposure = mMinExposure + (int) (progress * mProgressStep) * step;
    }

    @Override
    public void updateValues() {
        Camera.Parameters params = mCameraParametresProvider.getParametres();
        // The value is written back as a step index, and only this method pushes it to the camera.
        params.set("exposure-compensation", (int) Math.round(mCurrentExposure / step));
        mCameraParametresProvider.setParametres(params);
    }
}
