/*
 * Drives the launcher screen under Robolectric with a fake back camera and a recorder service that
 * the screen binds to. One test walks through the preview, a settings dialog, the record button
 * and the donate item. Another checks that leaving the screen keeps camera, wake lock and a
 * recording still waiting on its delay, and lets them go once the recording is stopped. The last
 * one opens a camera that fails and expects a disabled screen.
 */
package com.garmefen.timelapse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import java.time.Duration;

import com.garmefen.timelapse.Recorder.TimelapseMediaRecorder;
import com.garmefen.timelapse.Service.RecorderService;
import com.garmefen.timelapse.activities.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void startsWithPreviewSettingsRecordingAndDonate() {
        TestDevice.declareBackCamera();
        RecorderService service = TestDevice.recorderService();
        CameraActivity activity = TestDevice.launch().get();

        // The fake holder never creates a surface by itself, so the test calls surfaceCreated on
        // each registered callback, the activity among them.
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) activity.findViewById(R.id.cameraPreview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = TestDevice.app().getCameraInstance();
        // surfaceCreated passes the holder to startPreview, which sets it as the preview display
        // and starts the preview.
        assertTrue(shadowOf(camera).isPreviewing());
        assertSame(holder, shadowOf(camera).getPreviewDisplay());

        // Idling lets the dialog fragment show before its title is read.
        shadowOf(activity).clickMenuItem(R.id.menu_frame_rate);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.lapse_rate_dialog_title),
                shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // startRecording puts the service in the foreground at once, before any tick; idling then
        // runs the first tick, whose hint reaches the screen through its subscription.
        activity.findViewById(R.id.btnRecord).performClick();
        assertEquals(228, shadowOf(service).getLastForegroundNotificationId());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Recording 00:00", ((TextView) activity.findViewById(R.id.tvHint)).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.menu_donate);
        Intent store = shadowOf(TestDevice.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=com.example.timelapse.donate"));
    }

    @Test
    public void leavingKeepsAWaitingRecordingAndReleasesTheCameraOtherwise() {
        TestDevice.declareBackCamera();
        RecorderService service = TestDevice.recorderService();
        // A 60 s delay: the press sets mDelayEnd a minute ahead, so the stop that follows keeps
        // camera, recorder and wake lock.
        TestDevice.app().getUserSettings().setTimelapseDelay(60 * 1000);
        ActivityController<CameraActivity> screen = TestDevice.launch();
        Camera camera = TestDevice.app().getCameraInstance();

        screen.get().findViewById(R.id.btnRecord).performClick();
        screen.pause().stop();
        // Idling a full minute lets the delay run out, and the timer starts recording while the
        // screen is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(TimelapseMediaRecorder.RecorderState.RECORDER_RECORDING, service.getRecordingState());
        assertFalse(shadowOf(camera).isReleased());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        // Coming back binds again and idling delivers the connection, so the next press finds the
        // service recording and stops it.
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        screen.get().findViewById(R.id.btnRecord).performClick();
        // mDelayEnd is 0 after that stop, so this onStop releases the camera and the wake lock.
        screen.pause().stop();
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(camera).isReleased());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /**
     * Makes Camera.open throw, as if the camera could not be reached.
     */
    @Implements(Camera.class)
    public static class ShadowCameraInUse {
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = ShadowCameraInUse.class)
    public void saysSoWhenTheCameraCannotBeOpened() {
        TestDevice.recorderService();
        ActivityController<CameraActivity> screen = TestDevice.launch();
        CameraActivity activity = screen.get();

        assertNull(TestDevice.app().getCameraInstance());
        assertEquals(activity.getString(R.string.no_camera),
                ((TextView) activity.findViewById(R.id.tvHint)).getText().toString());
        // With no camera the record button is disabled, and a settings item opens no dialog
        // because the factory is null.
        assertFalse(activity.findViewById(R.id.btnRecord).isEnabled());
        shadowOf(activity).clickMenuItem(R.id.menu_white_balance);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        screen.pause().stop();
    }
}
