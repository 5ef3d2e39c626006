/*
 * Contract for a slider dialog: a display range and current value, an integer progress the seek
 * bar reads and writes, and updateValues after a drag.
 */
package com.garmefen.timelapse.ViewModels.Dialogs.BaseClasses;

public interface SliderOptionsDialogInterface{
    int getTitleStringId();

    Double getMinimumValue();
    Double getMaximumValue();
    Double getCurentValue();

    int getProgress();
    void setProgress(int progress);
    void updateValues();

}
