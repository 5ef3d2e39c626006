/*
 * Converts between a delay choice index from 0 to 5 and a start delay in milliseconds, in both
 * directions. Unknown input falls back to 0 on either side, so it reads as no delay.
 */
package com.garmefen.timelapse.Utils;

import android.text.format.DateUtils;

public class DelayConverter {

    /**
     * The cast binds before the multiplication, so the product is formed in int; for example,
     * index 2 gives 60,000 × 30 = 1,800,000 ms, and index 5 gives 10,800,000 ms, well within int
     * range.
     */
    public static int convertIndexToDelay(int index) {
        int result = -1;
        switch (index) {
            case 0:
                result = 0;
                break;
            case 1:
                result = (int) DateUtils.MINUTE_IN_MILLIS * 15;
                break;
            case 2:
                result = (int) DateUtils.MINUTE_IN_MILLIS * 30;
                break;
            case 3:
                result = (int) DateUtils.HOUR_IN_MILLIS;
                break;
            case 4:
                result = (int) DateUtils.HOUR_IN_MILLIS * 2;
                break;
            case 5:
                result = (int) DateUtils.HOUR_IN_MILLIS * 3;
                break;
        }
        // -1 marks an index with no case and becomes 0, the same as index 0.
        if (result == -1) {
            result = 0;
        }
        return result;
    }

    /**
     * Only exact matches are found; for example, 3,600,000 gives 3, while 1,000 matches no case
     * and gives 0.
     */
    public static int convertDelayToInnerIndex(int delay) {
        int result = -1;
        switch (delay) {
            case 0:
                result = 0;
                break;
            case (int) DateUtils.MINUTE_IN_MILLIS * 15:
                result = 1;
                break;
            case (int) DateUtils.MINUTE_IN_MILLIS * 30:
                result = 2;
                break;
            case (int) DateUtils.HOUR_IN_MILLIS:
                result = 3;
                break;
            case (int) DateUtils.HOUR_IN_MILLIS * 2:
                result = 4;
                break;
            case (int) DateUtils.HOUR_IN_MILLIS * 3:
                result = 5;
                break;
        }
        if (result == -1) {
            result = 0;
        }
        return result;
    }
}
