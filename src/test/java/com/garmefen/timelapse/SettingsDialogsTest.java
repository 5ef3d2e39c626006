/*
 * Opens the settings dialogs from the launcher menu and checks what they show and write. Camera
 * lists come from the camera parameters, and a tap writes the choice back. The exposure slider
 * writes only when let go, the delay list stores a converted time, and a custom time for a user
 * without pro opens a view intent instead of saving.
 */
package com.garmefen.timelapse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garmefen.timelapse.activities.CameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogsTest {
    private CameraActivity activity;
    private Camera camera;

    @Before
    public void setUp() {
        TestDevice.recorderService();
        activity = TestDevice.launch().get();
        camera = TestDevice.app().getCameraInstance();
    }

    /**
     * Clicks the menu item, idles so the dialog fragment shows, and returns the newest dialog.
     */
    private AlertDialog open(int menuItemId) {
        shadowOf(activity).clickMenuItem(menuItemId);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void cameraListShowsDeviceValuesAndTapSetsTheCamera() {
        Camera.Parameters p = camera.getParameters();
        // Supplies the value list that the dialog reads, with daylight current so that the checked
        // row is 1.
        p.set("whitebalance-values", "auto,daylight,cloudy-daylight");
        p.setWhiteBalance("daylight");
        camera.setParameters(p);

        AlertDialog dialog = open(R.id.menu_white_balance);
        assertArrayEquals(new CharSequence[]{"auto", "daylight", "cloudy-daylight"}, shadowOf(dialog).getItems());
        assertEquals(1, dialog.getListView().getCheckedItemPosition());

        shadowOf(dialog).clickOnItem(2);
        assertEquals("cloudy-daylight", camera.getParameters().getWhiteBalance());
        // The second Tracker log line records the value that was picked.
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(1).msg.contains("action=cloudy-daylight selected"));
    }

    @Test
    public void exposureSliderWritesCompensationWhenLetGo() {
        AlertDialog dialog = open(R.id.menu_exposure);
        assertEquals("-3.0", ((TextView) dialog.findViewById(R.id.tvMinExpValue)).getText().toString());
        assertEquals("3.0", ((TextView) dialog.findViewById(R.id.tvMaxExpValue)).getText().toString());
        TextView current = (TextView) dialog.findViewById(R.id.tvCurrentExposure);
        assertEquals(String.format("%.2f", 0.0), current.getText().toString());

        SeekBar slider = (SeekBar) dialog.findViewById(R.id.sbExposureValue);
        // Compensation 0 sits at the middle of the slider, 50.
        assertEquals(50, slider.getProgress());
        // Moving the slider only updates the label, here to 1.50; the camera keeps compensation 0
        // until onStopTrackingTouch, which then writes 3.
        slider.setProgress(75);
        assertEquals(String.format("%.2f", 1.5), current.getText().toString());
        assertEquals(0, camera.getParameters().getExposureCompensation());
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        assertEquals(3, camera.getParameters().getExposureCompensation());
    }

    @Test
    public void timeLapseListStoresTheConvertedValue() {
        AlertDialog dialog = open(R.id.menu_delay);
        assertArrayEquals(activity.getResources().getStringArray(R.array.time_lapse_delay), shadowOf(dialog).getItems());
        assertEquals(0, dialog.getListView().getCheckedItemPosition());

        // Row 3 of the delay list converts to one hour, 3600000 ms.
        shadowOf(dialog).clickOnItem(3);
        assertEquals(60 * 60 * 1000, TestDevice.app().getUserSettings().getTimelapseDelay());
    }

    @Test
    public void customTimeForNonProUserOpensTheStorePage() {
        // The negative button of the duration list opens the custom time dialog with its hour
        // picker.
        open(R.id.menu_duration).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog custom = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(custom.findViewById(R.id.hoursNumberPiker) != null);

        // Confirming without pro opens a view intent and leaves pro off and the duration at 0.
        custom.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(TestDevice.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=com.example.timelapse.donate"));
        assertFalse(TestDevice.app().getUserSettings().isProEnabled());
        assertEquals(0, TestDevice.app().getUserSettings().getTimelapseDuration());
    }
}
