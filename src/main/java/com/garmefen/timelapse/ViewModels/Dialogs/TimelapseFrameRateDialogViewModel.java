/*
 * Shows the frame rate labels from the R.array.time_lapse_frame_rate string array and saves the
 * picked rate in the user settings. TimelapseFrameRateConverter maps a stored rate to a list
 * position and a position back to a rate, so the array's order has to follow the converter's
 * indices. setCurrentValue takes an interval instead, turns it into a rate and writes it straight
 * to the kept settings.
 */
package com.garmefen.timelapse.ViewModels.Dialogs;

import com.google.android.gms.analytics.Tracker;
import com.garmefen.timelapse.Interfaces.IResourseLoader;
import com.garmefen.timelapse.Interfaces.IUserSettings;
import com.garmefen.timelapse.R;
import com.garmefen.timelapse.Utils.TimelapseFrameRateConverter;
import com.garmefen.timelapse.ViewModels.Dialogs.BaseClasses.SelectableUserSettingsApplicableDialogViewModel;

import java.util.Arrays;
import java.util.List;

public class TimelapseFrameRateDialogViewModel extends SelectableUserSettingsApplicableDialogViewModel  {

    private static final String mDialogName = "TimelapseFrameRateDialog";
    private IUserSettings mUserSettings;
    private IResourseLoader mResourceLoader;
    private List<String> availableFrameRates;

    @Override
    protected String getDialoName() {
        return mDialogName;
    }

    public TimelapseFrameRateDialogViewModel(Tracker tracker, IUserSettings userSettings, IResourseLoader resourceLoader) {
        super(tracker, userSettings);
        mUserSettings = userSettings;
        mResourceLoader = resourceLoader;
        // Loaded once; positions returned by the converter are used directly as indices into this
        // list.
        availableFrameRates = Arrays.asList(mResourceLoader.getStringArray(R.array.time_lapse_frame_rate));
    }

    @Override
    protected int getCurrentSelectedListedParams(IUserSettings userSettings) {
        return TimelapseFrameRateConverter.convertFrameRateToInnerIndex(userSettings.getTimelapseFrameRate());
    }

    @Override
    protected List<String> getListedParams(IUserSettings userSettings) {
        return availableFrameRates;
    }

    @Override
    protected String getCurrentSelectedNameOfListedParam(IUserSettings userSettings, int which) {
        // which is ignored; the label comes from the stored rate converted to a position, and a
        // position past the list's end makes get throw.
        return availableFrameRates.get(TimelapseFrameRateConverter.convertFrameRateToInnerIndex(userSettings.getTimelapseFrameRate()));
    }


    @Override
    protected void setCurrentSelectedListedParams(IUserSettings userSettings,int which) {
        // The picked position is converted into a rate before it is saved on the settings passed
        // in.
        userSettings.setTimelapseFrameRate(TimelapseFrameRateConverter.convertIndexToFrameRate(which));
    }

    @Override
    public boolean isProSupported() {
        return true;
    }

    @Override
    public int getTitleStringId() {
        return R.string.lapse_rate_dialog_title;
    }

    @Override
    public void setCurrentValue(int interval) {
        if(interval == 0){//fall back to the frame rate of the first index
            mUserSettings.setTimelapseFrameRate(TimelapseFrameRateConverter.convertIndexToFrameRate(0));
        }
        else {
            // Any nonzero interval becomes 1000.0 / interval in double arithmetic, so 500 gives
            // 2.0 and 3 gives about 333.33.
            mUserSettings.setTimelapseFrameRate( 1000.0 / interval );
        }
    }
}
