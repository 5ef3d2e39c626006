/*
 * Offers the quality labels from R.array.time_lapse_quality and saves a picked entry as the
 * timelapse quality setting, with VideoSizesConverter mapping stored values to list positions and
 * back. It keeps no settings field of its own, so a change is written only through the settings
 * passed to setCurrentSelectedListedParams. The array order has to follow the converter's indices
 * for labels and stored values to match.
 */
package com.garmefen.timelapse.ViewModels.Dialogs;

import com.google.android.gms.analytics.Tracker;
import com.garmefen.timelapse.Interfaces.IResourseLoader;
import com.garmefen.timelapse.Interfaces.IUserSettings;
import com.garmefen.timelapse.R;
import com.garmefen.timelapse.Utils.VideoSizesConverter;
import com.garmefen.timelapse.ViewModels.Dialogs.BaseClasses.SelectableUserSettingsApplicableDialogViewModel;

import java.util.Arrays;
import java.util.List;

public class VideoSizesDialogViewModel extends SelectableUserSettingsApplicableDialogViewModel {

    private static final String mDialogName = "VideoSizesDialog";
    private IResourseLoader mResourceLoader;
    private List<String> availableVideoSizes;

    @Override
    protected String getDialoName() {
        return mDialogName;
    }

    public VideoSizesDialogViewModel(Tracker tracker, IUserSettings userSettings, IResourseLoader resourceLoader) {
        super(tracker, userSettings);
        mResourceLoader = resourceLoader;
        // The labels are read from resources once, when the dialog model is built.
        availableVideoSizes = Arrays.asList(mResourceLoader.getStringArray(R.array.time_lapse_quality));
    }

    @Override
    protected int getCurrentSelectedListedParams(IUserSettings userSettings) {
        return VideoSizesConverter.convertVideoSizeToInnerIndex(userSettings.getTimelapseQuality());
    }

    @Override
    protected List<String> getListedParams(IUserSettings userSettings) {
        return availableVideoSizes;
    }

    @Override
    protected String getCurrentSelectedNameOfListedParam(IUserSettings userSettings, int which) {
        // which is not read; the label is found by converting the stored quality to a position,
        // and a position outside availableVideoSizes makes get throw.
        return availableVideoSizes.get(VideoSizesConverter.convertVideoSizeToInnerIndex(userSettings.getTimelapseQuality()));
    }


    @Override
    protected void setCurrentSelectedListedParams(IUserSettings userSettings,int which) {
        // Converts the picked position into a quality value before saving it.
        userSettings.setTimelapseQuality(VideoSizesConverter.convertIndexToVideoSize(which));
    }

    @Override
    public boolean isProEnabled() {
        // Returns true unconditionally.
        return true;
    }

    @Override
    public int getTitleStringId() {
        return R.string.video_sizes_dialog_title;
    }

    @Override
    public void setCurrentValue(int interval) {

    }
}
