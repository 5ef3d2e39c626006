/*
 * Contract a single-choice dialog uses to get its title, labels and checked index, to store a
 * chosen index or raw value, and to pick pro buttons.
 */
package com.garmefen.timelapse.ViewModels.Dialogs.BaseClasses;

public interface SelectableOptionsDialogInterface{
    int getTitleStringId();
    String[] getSelectableOptions();
    int getCurrentSelectedOption();
    void setCurrentSelectedOption(int which);
    void setCurrentValue(int value);

    boolean isProEnabled();

    boolean isProSupported();
}
