/*
 * Converts between a choice index from 0 to 4 and CamcorderProfile time-lapse quality constants,
 * ordered from high through 1080p, 720p and 480p to low, in both directions. Unknown input maps to
 * QUALITY_TIME_LAPSE_HIGH, or to index 0 going back, which match each other. A returned constant
 * only works on a camera that has that profile, which CamcorderProfile.hasProfile reports.
 */
package com.garmefen.timelapse.Utils;

import android.media.CamcorderProfile;

public class VideoSizesConverter {

    /**
     * For example, index 2 gives QUALITY_TIME_LAPSE_720P; index 7 has no case and gives
     * QUALITY_TIME_LAPSE_HIGH.
     */
    public static int convertIndexToVideoSize(int index) {
        int result = -1;
        switch (index) {
            case 0:
                result = CamcorderProfile.QUALITY_TIME_LAPSE_HIGH;
                break;
            case 1:
                result = CamcorderProfile.QUALITY_TIME_LAPSE_1080P;
                break;
            case 2:
                result = CamcorderProfile.QUALITY_TIME_LAPSE_720P;
                break;
            case 3:
                result = CamcorderProfile.QUALITY_TIME_LAPSE_480P;
                break;
            case 4:
                result = CamcorderProfile.QUALITY_TIME_LAPSE_LOW;
                break;
        }
        if (result == -1) {
            result = CamcorderProfile.QUALITY_TIME_LAPSE_HIGH;
        }
        return result;
    }

    /**
     * Only the five time-lapse constants are recognised; any other value, such as a plain
     * QUALITY_HIGH, gives index 0.
     */
    public static int convertVideoSizeToInnerIndex(int videoSize) {
        int result = -1;
        switch (videoSize) {
            case CamcorderProfile.QUALITY_TIME_LAPSE_HIGH:
                result = 0;
                break;
            case CamcorderProfile.QUALITY_TIME_LAPSE_1080P:
                result = 1;
                break;
            case CamcorderProfile.QUALITY_TIME_LAPSE_720P:
                result = 2;
                break;
            case CamcorderProfile.QUALITY_TIME_LAPSE_480P:
                result = 3;
                break;
            case CamcorderProfile.QUALITY_TIME_LAPSE_LOW:
                result = 4;
                break;
        }
        if (result == -1) {
            result = 0;
        }
        return result;
    }

}
