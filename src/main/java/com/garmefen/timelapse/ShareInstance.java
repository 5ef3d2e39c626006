/*
 * Application subclass that creates one UserSettings and one ResourceLoader at startup and hands
 * out a lazily opened camera. The getters return null until onCreate has run. A partial wake lock
 * is acquired at startup. lockWakeLock re-acquires it only when it is not held, and
 * releaseWakeLock drops it. releaseCamera closes the camera and clears the field, so the next
 * getCameraInstance call opens it again.
 */
package com.garmefen.timelapse;

import android.app.Application;
import android.content.Context;
import android.hardware.Camera;
import android.os.PowerManager;
import android.util.Log;

import com.garmefen.timelapse.Interfaces.IResourseLoader;
import com.garmefen.timelapse.Interfaces.ISinglethonProvider;
import com.garmefen.timelapse.Interfaces.IUserSettings;
import com.garmefen.timelapse.Model.ResourceLoader;
import com.garmefen.timelapse.Model.UserSettings;

public class ShareInstance extends Application implements ISinglethonProvider {
    private Camera mCamera;
    private IUserSettings mUserSettings;
    private IResourseLoader mResourcesLoader;
    private PowerManager.WakeLock mWakeLock;

    @Override
    public void onCreate() {
        super.onCreate();
        mUserSettings = new UserSettings();
        mResourcesLoader = new ResourceLoader(getResources());
        mWakeLock = ((PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");
        mWakeLock.acquire();
    }

    @Override
    public void onTerminate() {
        releaseCamera();
    }

    @Override
    public IUserSettings getUserSettings() {
        return mUserSettings;
    }

    @Override
    public IResourseLoader getResourcesLoader(){
        return mResourcesLoader;
    }

    @Override
    public android.hardware.Camera getCameraInstance() {

        // Opens the camera only on first use. If Camera.open throws, the message is logged and
        // null is returned, and the next call tries again.
        if (mCamera == null) {
            try {
                mCamera = Camera.open();
            } catch (Exception e) {
                Log.d("TAG", e.getMessage());
            }
        }
        return mCamera;
    }

    public void lockWakeLock(){
        if (!mWakeLock.isHeld()){
            mWakeLock.acquire();
        }
    }

    public void releaseWakeLock(){
        mWakeLock.release();
    }

    public void releaseCamera(){
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }
}
