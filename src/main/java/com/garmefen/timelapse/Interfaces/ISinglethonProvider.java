package com.garmefen.timelapse.Interfaces;

/*
 * provides objects that exist only once across the app
*/
public interface ISinglethonProvider {
    IUserSettings getUserSettings();

    IResourseLoader getResourcesLoader();

    /**
     * ShareInstance returns null here when the camera can't be opened.
     */
    android.hardware.Camera getCameraInstance();

    void releaseCamera();
}
