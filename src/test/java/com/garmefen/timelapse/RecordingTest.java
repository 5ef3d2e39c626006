/*
 * Checks the recorder service and its once-a-second timer on Robolectric's main looper, whose
 * clock advance moves forward. One test follows a delayed, time-limited recording from the
 * foreground notification to the saved file and the media scan; another makes prepare fail and
 * expects no recording. Two more drive the timer alone through a handler that logs message codes,
 * one with default settings and one whose handler cancels on its first message.
 */
package com.garmefen.timelapse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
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
    /**
     * Collects every hint the service passes to its subscribers, oldest first.
     */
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

    /**
     * Runs everything queued on the main looper while moving its clock forward, so posted ticks
     * fire once per simulated second.
     */
    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void recordsAfterTheDelayForTheDuration() {
        // Delay 3000 and duration 5000: the ticks at 0, 1 and 2 s show 00:03, 00:02 and 00:01
        // (millis plus 500, divided by 1000), the tick at 3 s starts recording and the tick at 8 s
        // stops it.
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
        // Still inside the delay, the service reports no state at all.
        assertNull(service.getRecordingState());

        advance(1);
        assertEquals(TimelapseMediaRecorder.RecorderState.RECORDER_RECORDING, service.getRecordingState());
        // Reads the service's private recorder field to look at the shadow's output path.
        MediaRecorder recorder = ReflectionHelpers.getField(service, "mRecorder");
        File folder = new File(settings.getTimelapseMoviesPath());
        // The name must be TimeLapse, eight digits, an underscore, six digits and .mp4, inside the
        // movies folder from the settings, and that folder must exist.
        assertTrue(new File(shadowOf(recorder).getOutputPath()).getName().matches("TimeLapse\\d{8}_\\d{6}\\.mp4"));
        assertEquals(folder, new File(shadowOf(recorder).getOutputPath()).getParentFile());
        assertTrue(folder.isDirectory());

        service.unsubscribe(hintCollector);
        Camera camera = TestDevice.app().getCameraInstance();
        // Five more seconds reach 8 s, where start plus duration is met and STOP_RECORDING is
        // sent.
        advance(5);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        // After the stop, the first broadcast asks the media scanner to scan the new file.
        Intent scan = shadowOf(TestDevice.app()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(new File(shadowOf(recorder).getOutputPath())), scan.getData());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertNull(ReflectionHelpers.getField(service, "mRecorder"));
        assertTrue(shadowOf(camera).isReleased());
    }

    /**
     * Plays a device whose storage is gone: prepare fails, and a released recorder refuses to run.
     */
    @Implements(MediaRecorder.class)
    public static class ShadowFailingPrepare extends ShadowMediaRecorder {
        /**
         * Every prepare fails, whichever quality is set.
         */
        @Implementation
        @Override
        protected void prepare() {
            throw new IllegalStateException("prepare failed");
        }

        @Implementation
        @Override
        protected void start() {
            // Makes the test fail if the service starts or stops a recorder after releasing it.
            refuseWhenReleased();
            super.start();
        }

        @Implementation
        @Override
        protected void stop() {
            refuseWhenReleased();
            super.stop();
        }

        private void refuseWhenReleased() {
            if (getState() == STATE_RELEASED) {
                throw new IllegalStateException("called after release()");
            }
        }
    }

    @Test
    @Config(shadows = ShadowFailingPrepare.class)
    public void failedPreparationStopsInsteadOfRecording() {
        settings.setTimelapseDuration(5000);
        RecorderService service = TestDevice.recorderService();
        service.subscribe(hintCollector);

        // One pass per quality; only the high time-lapse profile is declared for the fake device.
        for (int quality : new int[]{CamcorderProfile.QUALITY_TIME_LAPSE_1080P, CamcorderProfile.QUALITY_TIME_LAPSE_HIGH}) {
            settings.setTimelapseQuality(quality);
            service.startRecording();
            advance(10);
            // In each pass no hint may reach the subscriber, the foreground must stop and the
            // state must stay null.
            assertTrue(hints.isEmpty());
            assertTrue(shadowOf(service).isForegroundStopped());
            assertNull(service.getRecordingState());
        }
    }

    private final List<Integer> messages = new ArrayList<Integer>();
    /**
     * Logs message codes only; the tick runnable posted to the same handler runs without reaching
     * handleMessage.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            messages.add(msg.what);
        }
    };

    @Test
    public void zeroDelayStartsAtOnceAndZeroDurationNeverStops() {
        // The first tick finds the start time reached and sends START_RECORDING and then
        // PROGRESS_RECORDING in one run.
        new TimersInformationProvider(handler, settings).initTimers();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RecorderService.START_RECORDING, (int) messages.get(0));
        assertEquals(RecorderService.PROGRESS_RECORDING, (int) messages.get(1));

        // Three hours of ticks send one progress message a second, so more than 10800 messages,
        // with a single start and no stop.
        advance(3 * 60 * 60);
        assertEquals(0, messages.lastIndexOf(RecorderService.START_RECORDING));
        assertTrue(messages.size() > 3 * 60 * 60);
        assertFalse(messages.contains(RecorderService.STOP_RECORDING));
    }

    /**
     * A field rather than a local, because the handler below must call cancel on the object it is
     * handed to.
     */
    private TimersInformationProvider timers;

    @Test
    public void cancelSilencesEverythingPending() {
        settings.setTimelapseDuration(5000);
        // The first tick queues START_RECORDING and a progress message and posts the next tick;
        // handling START calls cancel, which drops the other two, so nothing else arrives in 60 s.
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
