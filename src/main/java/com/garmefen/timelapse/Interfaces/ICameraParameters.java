/*
 * Lets callers read the camera parameters an implementer holds and replace them.
 */
package com.garmefen.timelapse.Interfaces;

import android.hardware.Camera;

public interface ICameraParameters {
    Camera.Parameters getParametres();
    void setParametres(Camera.Parameters parameters);

}
