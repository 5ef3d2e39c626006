/*
 * Converts between a choice index from 0 to 4 and a capture rate of 20, 15, 10, 5 or 1 frames per
 * second, in both directions. Unknown input maps to 20 fps or to index 0, which match each other.
 */
package com.garmefen.timelapse.Utils;

public class TimelapseFrameRateConverter {

    public static double convertIndexToFrameRate(int index) {
        int result = -1;
        switch (index) {
            case 0:
                result = 20;
                break;
            case 1:
                result = 15;
                break;
            case 2:
                result = 10;
                break;
            case 3:
                result = 5;
                break;
            case 4:
                result = 1;
                break;
        }
        // The int result is widened to double, so an unknown index gives 20.0, the same as index
        // 0.
        return result != -1 ? result : 20.0;
    }

    public static int convertFrameRateToInnerIndex(double frameRate) {
        int result = -1;
        // The cast drops any fraction; for example, 15.9 becomes 15 and gives index 1, while 0.5
        // becomes 0, matches no case and gives index 0.
        switch ((int) frameRate) {
            case 20:
                result = 0;
                break;
            case 15:
                result = 1;
                break;
            case 10:
                result = 2;
                break;
            case 5:
                result = 3;
                break;
            case 1:
                result = 4;
                break;
        }
        if (result == -1) {
            result = 0;
        }
        return result;
    }

}
