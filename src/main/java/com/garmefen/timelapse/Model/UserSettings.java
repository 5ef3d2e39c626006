/*
 * Keeps the recording settings in plain fields with no persistence, so a new instance always
 * starts from the defaults set here. Setters store values as given, with no range or validity
 * checks.
 */
package com.garmefen.timelapse.Model;

import android.media.CamcorderProfile;
import android.os.Environment;

import com.garmefen.timelapse.Interfaces.IUserSettings;
import com.garmefen.timelapse.Utils.TimelapseFrameRateConverter;

import java.io.File;

public class UserSettings implements IUserSettings {

    private int mTimelapseQuality = CamcorderProfile.QUALITY_TIME_LAPSE_HIGH;
    private int mTimelapseDuration = 0;
    private int mTimelapseDelay = 0;
    /**
     * The default frame rate is whatever the converter maps index 0 to, which keeps it in step
     * with the converter's index scale.
     */
    private double mTimelapseFrameRate = TimelapseFrameRateConverter.convertIndexToFrameRate(0);

    public UserSettings(){
    }

    @Override
    public int getTimelapseQuality(){
        return mTimelapseQuality;
    }

    @Override
    public void setTimelapseQuality(int newQuality){
        mTimelapseQuality = newQuality;
    }

    @Override
    public int getTimelapseDuration(){
        return mTimelapseDuration;
    }

    @Override
    public void setTimelapseDuration(int newDuration){
        mTimelapseDuration = newDuration;
    }

    @Override
    public int getTimelapseDelay(){
        return mTimelapseDelay;
    }

    @Override
    public void setTimelapseDelay (int newDelay){
        mTimelapseDelay = newDelay;
    }

    @Override
    public double getTimelapseFrameRate(){
        return mTimelapseFrameRate;
    }

    @Override
    public void setTimelapseFrameRate (double newTimelapseFrameRate){
        mTimelapseFrameRate = newTimelapseFrameRate;
    }

    @Override
    public String getTimelapseMoviesPath(){
        // Builds the output folder from the external storage root; for example, a root of /sdcard
        // gives /sdcard/Movies/timeLapseVideos. The folder is not created here.
        return Environment.getExternalStorageDirectory().getPath()+ File.separator+"Movies/timeLapseVideos";
    }

    @Override
    public boolean isProEnabled(){
        // Always reports false, and no setter exists to change it.
        return false;
    }

}
