/*
 * Adapts one Camera to ICameraParameters: each getParametres call reads the parameters from the
 * camera, and setParametres applies them through reloadCameraWith.
 */
package com.garmefen.timelapse.ViewModels;

import android.hardware.Camera;

import com.garmefen.timelapse.Interfaces.ICameraParameters;

public class CameraViewModel implements ICameraParameters{
    private final Camera mCamera;

    public CameraViewModel(Camera camera) {
        mCamera = camera;
    }
    public Camera.Parameters getParametres(){
        return mCamera.getParameters();
    }
    public void setParametres(Camera.Parameters parametres){
        reloadCameraWith(parametres);
    }

    /**
     * New parameters are set only while the preview is stopped, and the preview is restarted
     * straight afterwards.
     */
    private void reloadCameraWith(Camera.Parameters parameters) {
        mCamera.stopPreview();
        mCamera.setParameters(parameters);
        mCamera.startPreview();
    }
}
