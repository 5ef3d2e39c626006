/*
 * Follows the same flow as the camera-based base class, except that subclasses read and write an
 * IUserSettings object in place. The "opened" event is sent each time the option list is fetched
 * rather than at construction. Pro enablement comes from the settings.
 */
package com.garmefen.timelapse.ViewModels.Dialogs.BaseClasses;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.garmefen.timelapse.Interfaces.IUserSettings;

import java.util.List;

public abstract class SelectableUserSettingsApplicableDialogViewModel implements SelectableOptionsDialogInterface {
    private static final String mEventOpened = "opened";
    private static final String mEventSelected = "selected";
    /**
     * This is the default event category; subclasses replace it by overriding getDialoName.
     */
    private static String mDialogName = "SomeDialog";
    private final Tracker mTracker;
    protected String getDialoName(){return mDialogName;}
    private IUserSettings mUserSettings;

    public SelectableUserSettingsApplicableDialogViewModel(Tracker tracker, IUserSettings userSettings){

        mTracker = tracker;
        mUserSettings = userSettings;
    }

    @Override
    public String[] getSelectableOptions() {
        // SelectableOptionsDialogFragment calls this once in each onCreateDialog, so one "opened"
        // event is logged every time the dialog is built.
        sendOpenEvent();
        List<String> supportedListedParams = getListedParams(mUserSettings);
        return  supportedListedParams.toArray(new String[supportedListedParams.size()]);
    }

    @Override
    public int getCurrentSelectedOption() {
        return getCurrentSelectedListedParams(mUserSettings);
    }


    @Override
    public void setCurrentSelectedOption(int which) {
        // The subclass setter mutates the settings directly, with no write-back step. The event
        // name is read afterwards using the same index.
        setCurrentSelectedListedParams(mUserSettings, which);
        sendSelectedEvent(getCurrentSelectedNameOfListedParam(mUserSettings, which));
    }

    protected abstract String getCurrentSelectedNameOfListedParam(IUserSettings parameters, int which);

    protected abstract List<String> getListedParams(IUserSettings parameters);
    protected abstract int getCurrentSelectedListedParams(IUserSettings parameters);
    protected abstract void setCurrentSelectedListedParams(IUserSettings parameters, int which);

    private void sendOpenEvent() {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getDialoName())
                .setAction(mEventOpened)
                .setLabel(String.format("%s %s", getDialoName(), mEventOpened))
                .build());
    }

    private void sendSelectedEvent(String selectedOption) {
        // With the base name, a choice named "Auto" gives action "Auto selected" and label
        // "SomeDialog selected".
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getDialoName())
                .setAction(String.format("%s %s",selectedOption, mEventSelected))
                .setLabel(String.format("%s %s", getDialoName(), mEventSelected))
                .build());
    }

    @Override
    public boolean isProEnabled() {
        // Enablement follows the user settings, but isProSupported stays false. The selection
        // fragment therefore still adds no buttons unless a subclass overrides that method.
        return mUserSettings.isProEnabled();
    }

    @Override
    public boolean isProSupported() {
        return false;
    }
}
