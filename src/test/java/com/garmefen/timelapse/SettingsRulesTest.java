/*
 * Checks the converters between list positions and stored setting values, and the antibanding and
 * ISO dialog models that read their choices from camera parameters. Each list entry must convert
 * to its value and back to the same position, and inputs outside a list must map to fixed results.
 */
package com.garmefen.timelapse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.hardware.Camera;
import android.media.CamcorderProfile;

import com.google.android.gms.analytics.Tracker;
import com.garmefen.timelapse.Utils.DelayConverter;
import com.garmefen.timelapse.Utils.DurationConverter;
import com.garmefen.timelapse.Utils.TimelapseFrameRateConverter;
import com.garmefen.timelapse.Utils.VideoSizesConverter;
import com.garmefen.timelapse.ViewModels.CameraViewModel;
import com.garmefen.timelapse.ViewModels.Dialogs.AntibandingDialogViewModel;
import com.garmefen.timelapse.ViewModels.Dialogs.BaseClasses.SelectableOptionsDialogInterface;
import com.garmefen.timelapse.ViewModels.Dialogs.ISODialogViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {

    @Test
    public void convertersRoundTripEveryListEntry() {
        Resources res = TestDevice.app().getResources();
        int delays = res.getStringArray(R.array.time_lapse_delay).length;
        int durations = res.getStringArray(R.array.time_lapse_duration).length;
        int rates = res.getStringArray(R.array.time_lapse_frame_rate).length;
        int sizes = res.getStringArray(R.array.time_lapse_quality).length;
        // The lists hold 6 delays, 7 durations, 5 frame rates and 5 sizes, checked as one sum of
        // 23.
        assertEquals(6 + 7 + 5 + 5, delays + durations + rates + sizes);
        // A round trip for every entry also proves that no two entries share a value.
        for (int i = 0; i < delays; i++) {
            assertEquals(i, DelayConverter.convertDelayToInnerIndex(DelayConverter.convertIndexToDelay(i)));
        }
        for (int i = 0; i < durations; i++) {
            assertEquals(i, DurationConverter.convertDurationToInnerIndex(DurationConverter.convertIndexToDuration(i)));
        }
        for (int i = 0; i < rates; i++) {
            assertEquals(i, TimelapseFrameRateConverter.convertFrameRateToInnerIndex(TimelapseFrameRateConverter.convertIndexToFrameRate(i)));
        }
        for (int i = 0; i < sizes; i++) {
            assertEquals(i, VideoSizesConverter.convertVideoSizeToInnerIndex(VideoSizesConverter.convertIndexToVideoSize(i)));
        }
        // Spot checks: delay 5 is three hours, duration 1 is 30 s, frame rate 4 is 1.0 and size 4
        // is the low time-lapse quality.
        assertEquals(3 * 60 * 60 * 1000, DelayConverter.convertIndexToDelay(5));
        assertEquals(30 * 1000, DurationConverter.convertIndexToDuration(1));
        assertEquals(1.0, TimelapseFrameRateConverter.convertIndexToFrameRate(4), 0);
        assertEquals(CamcorderProfile.QUALITY_TIME_LAPSE_LOW, VideoSizesConverter.convertIndexToVideoSize(4));
    }

    @Test
    public void convertersFallBackToTheFirstEntry() {
        // Index 6 is one past the six delays and still gives 0, and a delay of 12345 ms that no
        // entry holds gives position 0.
        assertEquals(0, DelayConverter.convertIndexToDelay(6));
        assertEquals(0, DelayConverter.convertDelayToInnerIndex(12345));
        assertEquals(0, DurationConverter.convertIndexToDuration(-1));
        assertEquals(0, DurationConverter.convertDurationToInnerIndex(12345));
        // One past the five frame rates gives 20.0, and 15.9 and 14.9, which no entry holds, map
        // to positions 1 and 0.
        assertEquals(20.0, TimelapseFrameRateConverter.convertIndexToFrameRate(5), 0);
        assertEquals(1, TimelapseFrameRateConverter.convertFrameRateToInnerIndex(15.9));
        assertEquals(0, TimelapseFrameRateConverter.convertFrameRateToInnerIndex(14.9));
        // One past the five sizes gives the high time-lapse quality, and a quality outside the
        // list maps to position 0.
        assertEquals(CamcorderProfile.QUALITY_TIME_LAPSE_HIGH, VideoSizesConverter.convertIndexToVideoSize(5));
        assertEquals(0, VideoSizesConverter.convertVideoSizeToInnerIndex(CamcorderProfile.QUALITY_HIGH));
    }

    @Test
    public void antibandingAndIsoParseTheirValueLists() {
        Camera camera = TestDevice.app().getCameraInstance();
        Camera.Parameters p = camera.getParameters();
        // Raw parameter strings: a comma list of choices plus a current value.
        p.set("antibanding-values", "off,50hz,60hz,auto");
        p.set("antibanding", "60hz");
        p.set("iso-values", "auto,100,200");
        p.set("iso", "400");
        camera.setParameters(p);
        CameraViewModel cameraViewModel = new CameraViewModel(camera);

        SelectableOptionsDialogInterface antibanding = new AntibandingDialogViewModel(new Tracker(), cameraViewModel);
        assertArrayEquals(new String[]{"off", "50hz", "60hz", "auto"}, antibanding.getSelectableOptions());
        // 60hz is third in the list, so the current position is 2; choosing 3 writes auto back.
        assertEquals(2, antibanding.getCurrentSelectedOption());
        antibanding.setCurrentSelectedOption(3);
        assertEquals("auto", camera.getParameters().get("antibanding"));

        SelectableOptionsDialogInterface iso = new ISODialogViewModel(new Tracker(), cameraViewModel);
        assertArrayEquals(new String[]{"auto", "100", "200"}, iso.getSelectableOptions());
        // The current ISO of 400 is not in the list, so the position is -1 until choosing 1 writes
        // 100.
        assertEquals(-1, iso.getCurrentSelectedOption());
        iso.setCurrentSelectedOption(1);
        assertEquals("100", camera.getParameters().get("iso"));
        assertEquals(1, iso.getCurrentSelectedOption());
    }
}
