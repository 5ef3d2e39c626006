/*
 * Shows the duration labels from the R.array.time_lapse_duration string array and saves the picked
 * duration in the user settings. DurationConverter turns a stored duration into a list position
 * and a position back into a duration, so the array must be ordered the way the converter counts
 * for labels and stored values to line up. setCurrentValue writes a raw duration straight to the
 * kept settings, without going through the converter.
 */
package com.garmefen.timelapse.ViewModels.Dialogs;

import com.google.android.gms.analytics.Tracker;
import com.garmefen.timelapse.Interfaces.IResourseLoader;
import com.garmefen.timelapse.Interfaces.IUserSettings;
import com.garmefen.timelapse.R;
import com.garmefen.timelapse.Utils.DurationConverter;
import com.garmefen.timelapse.ViewModels.Dialogs.BaseClasses.SelectableUserSettingsApplicableDialogViewModel;

import java.util.Arrays;
import java.util.List;

public class DurationDialogViewModel extends SelectableUserSettingsApplicableDialogViewModel {
    private static final String mDialogName = "DurationDialog";
    private IUserSettings mUserSettings;
    private IResourseLoader mResourceLoader;
    private List<String> availableDurations;

    @Override
    protected String getDialoName() {
        return mDialogName;
    }

    public DurationDialogViewModel(Tracker tracker, IUserSettings userSettings, IResourseLoader resourceLoader) {
        super(tracker, userSettings);
        mUserSettings = userSettings;
        mResourceLoader = resourceLoader;
        // The label list is read from resources once and reused by every later call.
        availableDurations = Arrays.asList(mResourceLoader.getStringArray(R.array.time_lapse_duration));
    }

    @Override
    protected int getCurrentSelectedListedParams(IUserSettings userSettings) {
        return DurationConverter.convertDurationToInnerIndex(userSettings.getTimelapseDuration());
    }

    @Override
    protected List<String> getListedParams(IUserSettings userSettings) {
        return availableDurations;
    }

    @Override
    protected String getCurrentSelectedNameOfListedParam(IUserSettings userSettings, int which) {
        // which is ignored; the label is found by converting the stored duration to a position,
        // and a position outside availableDurations makes get throw.
        return availableDurations.get(DurationConverter.convertDurationToInnerIndex(userSettings.getTimelapseDuration()));
    }


    @Override
    protected void setCurrentSelectedListedParams(IUserSettings userSettings,int which) {
        // Converts the picked position into a duration before saving it on the settings passed in.
        userSettings.setTimelapseDuration(DurationConverter.convertIndexToDuration(which));
    }

    @Override
    public boolean isProSupported() {
        return true;
    }

    @Override
    public int getTitleStringId() {
        return R.string.duration_dialog_title;
    }

    @Override
    public void setCurrentValue(int duration) {
        mUserSettings.setTimelapseDuration(duration);
    }
}
