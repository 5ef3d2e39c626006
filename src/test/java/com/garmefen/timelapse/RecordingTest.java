package com.garmefen.timelapse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garmefen.timelapse.Interfaces.IOnUpdate;
import com.garmefen.timelapse.Interfaces.IUserSettings;
import com.garmefen.timelapse.Recorder.TimelapseMediaRecorder;
import com.garmefen.timelapse.Service.RecorderService;
import com.garmefen.timelapse.Service.TimersInformationProvider;
import com.garmefen.timelapse.activities.CameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    private final List<String> hints = new ArrayList<String>();
    private final IOnUpdate hintCollector = new IOnUpdate() {
        @Override
        public void onUpdate(String hint) {
            hints.add(hint);
        }
    };
    private IUserSettings settings;

    @Before
    public void setUp() {
        TestDevice.declareBackCamera();
        settings = TestDevice.app().getUserSettings();
    }

    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void recordsAfterTheDelayForTheDuration() {
        settings.setTimelapseDelay(3000);
        settings.setTimelapseDuration(5000);
        RecorderService service = TestDevice.recorderService();
        service.subscribe(hintCollector);

        service.startRecording();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(R.drawable.ic_launcher, notification.getSmallIcon().getResId());
        assertEquals(CameraActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        advance(2);
        assertEquals("Recording starts in 00:01", hints.get(hints.size() - 1));
        assertNull(service.getRecordingState());

        advance(1);
        assertEquals(TimelapseMediaRecorder.RecorderState.RECORDER_RECORDING, service.getRecordingState());
        MediaRecorder recorder = ReflectionHelpers.getField(service, "mRecorder");
        File folder = new File(settings.getTimelapseMoviesPath());
        assertTrue(new File(shadowOf(recorder).getOutputPath()).getName().matches("TimeLapse\\d{8}_\\d{6}\\.mp4"));
        assertEquals(folder, new File(shadowOf(recorder).getOutputPath()).getParentFile());
        assertTrue(folder.isDirectory());
        Intent scan = shadowOf(TestDevice.app()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(folder), scan.getData());

        service.unsubscribe(hintCollector);
        Camera camera = TestDevice.app().getCameraInstance();
        advance(5);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertNotSame(recorder, ReflectionHelpers.getField(service, "mRecorder"));
        assertNull(service.getRecordingState());
        assertTrue(shadowOf(camera).isReleased());
    }

    private final List<Integer> messages = new ArrayList<Integer>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            messages.add(msg.what);
        }
    };

    @Test
    public void zeroDelayStartsAtOnceAndZeroDurationNeverStops() {
        new TimersInformationProvider(handler, settings).initTimers();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RecorderService.START_RECORDING, (int) messages.get(0));
        assertEquals(RecorderService.PROGRESS_RECORDING, (int) messages.get(1));

        advance(3 * 60 * 60);
        assertEquals(0, messages.lastIndexOf(RecorderService.START_RECORDING));
        assertTrue(messages.size() > 3 * 60 * 60);
        assertFalse(messages.contains(RecorderService.STOP_RECORDING));
    }

    private TimersInformationProvider timers;

    @Test
    public void cancelSilencesEverythingPending() {
        settings.setTimelapseDuration(5000);
        timers = new TimersInformationProvider(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
                timers.cancel();
            }
        }, settings);
        timers.initTimers();
        advance(60);
        assertEquals(Arrays.asList(RecorderService.START_RECORDING), messages);
    }
}
