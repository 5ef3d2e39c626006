/*
 * Converts between a duration choice index from 0 to 6 and a recording length in milliseconds, in
 * both directions. Index 0 stands for 0 ms, and any unknown index or length also maps to 0, so bad
 * input can't be told apart from the first choice.
 */
package com.garmefen.timelapse.Utils;

import android.text.format.DateUtils;

public class DurationConverter {

    /**
     * For example, index 1 gives 1,000 × 30 = 30,000 ms and index 6 gives 3,600,000 ms; the cast
     * comes before the multiplication, so the product is formed in int.
     */
    public static int convertIndexToDuration(int index) {
        int result = -1;
        switch (index) {
            case 0:
                result = 0;
                break;
            case 1:
                result = (int) DateUtils.SECOND_IN_MILLIS * 30;
                break;
            case 2:
                result = (int) DateUtils.MINUTE_IN_MILLIS;
                break;
            case 3:
                result = (int) DateUtils.MINUTE_IN_MILLIS * 5;
                break;
            case 4:
                result = (int) DateUtils.MINUTE_IN_MILLIS * 15;
                break;
            case 5:
                result = (int) DateUtils.MINUTE_IN_MILLIS * 30;
                break;
            case 6:
                result = (int) DateUtils.HOUR_IN_MILLIS;
                break;
        }
        if (result == -1) {
            result = 0;
        }
        return result;
    }

    /**
     * The inverse needs an exact value; for example, 300,000 gives 3, while 299,999 gives 0.
     */
    public static int convertDurationToInnerIndex(int duration) {
        int result = -1;
        switch (duration) {
            case 0:
                result = 0;
                break;
            case (int) DateUtils.SECOND_IN_MILLIS * 30:
                result = 1;
                break;
            case (int) DateUtils.MINUTE_IN_MILLIS:
                result = 2;
                break;
            case (int) DateUtils.MINUTE_IN_MILLIS * 5:
                result = 3;
                break;
            case (int) DateUtils.MINUTE_IN_MILLIS * 15:
                result = 4;
                break;
            case (int) DateUtils.MINUTE_IN_MILLIS * 30:
                result = 5;
                break;
            case (int) DateUtils.HOUR_IN_MILLIS:
                result = 6;
                break;
        }
        if (result == -1) {
            result = 0;
        }
        return result;
    }

}
