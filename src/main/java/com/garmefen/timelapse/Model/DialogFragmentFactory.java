/*
 * Builds the settings dialogs. Each create method makes a new dialog fragment, attaches a newly
 * built view model as its content provider, and returns it, caching nothing between calls. The
 * four constructor dependencies are held and passed into the view models, so all dialogs share the
 * same tracker, camera parameter provider, settings and resource loader. Camera-setting dialogs
 * get the tracker and the camera parameter provider. Recording-setting dialogs get the tracker,
 * the user settings and the resource loader instead.
 */
package com.garmefen.timelapse.Model;

import android.app.DialogFragment;

import com.google.android.gms.analytics.Tracker;
import com.garmefen.timelapse.Interfaces.ICameraParameters;
import com.garmefen.timelapse.Interfaces.IDialogFragmentFactory;
import com.garmefen.timelapse.Interfaces.IResourseLoader;
import com.garmefen.timelapse.Interfaces.IUserSettings;
import com.garmefen.timelapse.ViewModels.Dialogs.AntibandingDialogViewModel;
import com.garmefen.timelapse.ViewModels.Dialogs.ColorEffectDialogViewModel;
import com.garmefen.timelapse.ViewModels.Dialogs.DelayDialogViewModel;
import com.garmefen.timelapse.ViewModels.Dialogs.DurationDialogViewModel;
import com.garmefen.timelapse.ViewModels.Dialogs.ExposureDialogViewModel;
import com.garmefen.timelapse.ViewModels.Dialogs.FlashModesDialogViewModel;
import com.garmefen.timelapse.ViewModels.Dialogs.FocusModeDialogViewModel;
import com.garmefen.timelapse.ViewModels.Dialogs.ISODialogViewModel;
import com.garmefen.timelapse.ViewModels.Dialogs.TimelapseFrameRateDialogViewModel;
import com.garmefen.timelapse.ViewModels.Dialogs.VideoSizesDialogViewModel;
import com.garmefen.timelapse.ViewModels.Dialogs.WhiteBalanceDialogViewModel;
import com.garmefen.timelapse.Widgets.Dialogs.SelectableOptionsDialogFragment;
import com.garmefen.timelapse.Widgets.Dialogs.SliderOptionsDialogFragment;

public class DialogFragmentFactory implements IDialogFragmentFactory {
    /**
     * Handed to every view model built here, camera and recording dialogs alike.
     */
    private Tracker mTracker;
    /**
     * Passed only to the antibanding, color effect, flash, focus, ISO, white balance and exposure
     * view models.
     */
    private ICameraParameters mCameraParametersProvider;
    /**
     * Passed only to the video size, duration, delay and frame rate view models, together with the
     * resource loader.
     */
    private IUserSettings mUserSettings;
    private IResourseLoader mResourceLoader;

    /**
     * Stores the dependencies as given, with no null checks, so any null is passed on unchanged to
     * the view models built later.
     */
    public DialogFragmentFactory(Tracker tracker, ICameraParameters cameraParameters, IUserSettings userSettings, IResourseLoader resourceLoader) {
        this.mTracker = tracker;
        this.mCameraParametersProvider = cameraParameters;
        this.mUserSettings = userSettings;
        this.mResourceLoader = resourceLoader;
    }

    /**
     * A new fragment and view model are made on every call; only the injected dependencies are
     * shared with other dialogs.
     */
    public DialogFragment createAntibandingDialog() {
        SelectableOptionsDialogFragment currentDialog = new SelectableOptionsDialogFragment();
        currentDialog.setContentProvider(new AntibandingDialogViewModel(mTracker, mCameraParametersProvider));
        return currentDialog;
    }

    public DialogFragment createColorEffectsDialog() {
        SelectableOptionsDialogFragment currentDialog = new SelectableOptionsDialogFragment();
        currentDialog.setContentProvider(new ColorEffectDialogViewModel(mTracker, mCameraParametersProvider));
        return currentDialog;
    }

    public DialogFragment createFlashModesDialog() {
        SelectableOptionsDialogFragment currentDialog = new SelectableOptionsDialogFragment();
        currentDialog.setContentProvider(new FlashModesDialogViewModel(mTracker, mCameraParametersProvider));
        return currentDialog;
    }

    public DialogFragment createFocusModesDialog() {
        SelectableOptionsDialogFragment currentDialog = new SelectableOptionsDialogFragment();
        currentDialog.setContentProvider(new FocusModeDialogViewModel(mTracker, mCameraParametersProvider));
        return currentDialog;
    }

    public DialogFragment createISODialog() {
        SelectableOptionsDialogFragment currentDialog = new SelectableOptionsDialogFragment();
        currentDialog.setContentProvider(new ISODialogViewModel(mTracker, mCameraParametersProvider));
        return currentDialog;
    }

    public DialogFragment createWhiteBalanceDialog() {
        SelectableOptionsDialogFragment currentDialog = new SelectableOptionsDialogFragment();
        currentDialog.setContentProvider(new WhiteBalanceDialogViewModel(mTracker, mCameraParametersProvider));
        return currentDialog;
    }

    /**
     * Recording-setting dialogs like this one are built from user settings and the resource loader
     * rather than the camera parameter provider.
     */
    public DialogFragment createVideoSizesDialog() {
        SelectableOptionsDialogFragment currentDialog = new SelectableOptionsDialogFragment();
        currentDialog.setContentProvider(new VideoSizesDialogViewModel(mTracker, mUserSettings, mResourceLoader));
        return currentDialog;
    }

    public DialogFragment createDurationDialog() {
        SelectableOptionsDialogFragment currentDialog = new SelectableOptionsDialogFragment();
        currentDialog.setContentProvider(new DurationDialogViewModel(mTracker, mUserSettings, mResourceLoader));
        return currentDialog;
    }

    public DialogFragment createDelayDialog() {
        SelectableOptionsDialogFragment currentDialog = new SelectableOptionsDialogFragment();
        currentDialog.setContentProvider(new DelayDialogViewModel(mTracker, mUserSettings, mResourceLoader));
        return currentDialog;
    }

    /**
     * The frame rate dialog belongs to the recording-setting group too, so it receives no camera
     * parameter provider.
     */
    public DialogFragment createFrameRateDialog() {
        SelectableOptionsDialogFragment currentDialog = new SelectableOptionsDialogFragment();
        currentDialog.setContentProvider(new TimelapseFrameRateDialogViewModel(mTracker, mUserSettings, mResourceLoader));
        return currentDialog;
    }

    /**
     * Exposure is the only dialog built on SliderOptionsDialogFragment; every other method here
     * uses SelectableOptionsDialogFragment.
     */
    public DialogFragment createExposureDialog() {
        SliderOptionsDialogFragment currentDialog = new SliderOptionsDialogFragment();
        currentDialog.setContentProvider(new ExposureDialogViewModel(mTracker, mCameraParametersProvider));
        return currentDialog;
    }

}
