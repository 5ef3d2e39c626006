/*
 * Shows the delay labels from the R.array.time_lapse_delay string array and saves the picked delay
 * in the user settings. DelayConverter maps a stored delay to a position in that array and a
 * position back to a delay, so the array's order has to match the converter's indices for labels
 * and stored values to agree. setCurrentValue takes a raw delay and stores it directly, without
 * any index conversion.
 */
package com.garmefen.timelapse.ViewModels.Dialogs;

import com.google.android.gms.analytics.Tracker;
import com.garmefen.timelapse.Interfaces.IResourseLoader;
import com.garmefen.timelapse.Interfaces.IUserSettings;
import com.garmefen.timelapse.R;
import com.garmefen.timelapse.Utils.DelayConverter;
import com.garmefen.timelapse.ViewModels.Dialogs.BaseClasses.SelectableUserSettingsApplicableDialogViewModel;

import java.util.Arrays;
import java.util.List;

public class DelayDialogViewModel extends SelectableUserSettingsApplicableDialogViewModel {
    private static final String mDialogName = "DelayDialog";
    private IUserSettings mUserSettings;
    private IResourseLoader mResourceLoader;
    private List<String> availableDelays;

    @Override
    protected String getDialoName() {
        return mDialogName;
    }

    public DelayDialogViewModel(Tracker tracker, IUserSettings userSettings, IResourseLoader resourceLoader) {
        super(tracker, userSettings);
        mUserSettings = userSettings;
        mResourceLoader = resourceLoader;
        // The labels are loaded once here and reused by every later call.
        availableDelays = Arrays.asList(mResourceLoader.getStringArray(R.array.time_lapse_delay));
    }

    @Override
    protected int getCurrentSelectedListedParams(IUserSettings userSettings) {
        return DelayConverter.convertDelayToInnerIndex(userSettings.getTimelapseDelay());
    }

    @Override
    protected List<String> getListedParams(IUserSettings userSettings) {
        return availableDelays;
    }

    @Override
    protected String getCurrentSelectedNameOfListedParam(IUserSettings userSettings, int which) {
        // which is not read; the label comes from the stored delay, converted to a position in
        // availableDelays, so a position outside the list makes get throw.
        return availableDelays.get(DelayConverter.convertDelayToInnerIndex(userSettings.getTimelapseDelay()));
    }


    @Override
    protected void setCurrentSelectedListedParams(IUserSettings userSettings,int which) {
        // Turns the picked position back into a delay before saving it on the settings passed in.
        userSettings.setTimelapseDelay(DelayConverter.convertIndexToDelay(which));
    }

    @Override
    public boolean isProSupported() {
        return true;
    }

    @Override
    public int getTitleStringId() {
        return R.string.delay_dialog_title;
    }

    @Override
    public void setCurrentValue(int delay) {
        mUserSettings.setTimelapseDelay(delay);
    }
}
