/*
 * Sets up the fake device the tests share: a back camera, a recorder service the activity binds
 * to, and a launched launcher screen.
 */
package com.garmefen.timelapse;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Looper;

import com.garmefen.timelapse.Service.RecorderService;
import com.garmefen.timelapse.activities.CameraActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;

/**
 * Plays the device for the tests: a back-facing camera with a time-lapse profile, and the
 * recorder service that the system would bind to the screen.
 */
final class TestDevice {

    static ShareInstance app() {
        return (ShareInstance) RuntimeEnvironment.getApplication();
    }

    static void declareBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        // Registers one high time-lapse camcorder profile for camera 0.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_TIME_LAPSE_HIGH,
                ShadowCamcorderProfile.createProfile(0, CamcorderProfile.QUALITY_TIME_LAPSE_HIGH,
                        2, 2, 8000000, 30, 1280, 720, 3, 128000, 48000, 2));
    }

    static RecorderService recorderService() {
        RecorderService service = Robolectric.buildService(RecorderService.class).create().get();
        // Registers this instance's binder, so bindService from the activity connects to it
        // instead of building another service.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), RecorderService.class), service.onBind(null));
        return service;
    }

    static ActivityController<CameraActivity> launch() {
        // setup runs create, start and resume; idling then delivers the queued service connection
        // and any other posted work.
        ActivityController<CameraActivity> screen = Robolectric.buildActivity(CameraActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
