/*
 * Read and write access to the recording settings that UserSettings keeps in memory; the movies
 * path and the pro flag are read-only.
 */
package com.garmefen.timelapse.Interfaces;

public interface IUserSettings {

    int getTimelapseQuality();

    void setTimelapseQuality(int newQuality);

    int getTimelapseDuration();

    void setTimelapseDuration(int newDuration);

    int getTimelapseDelay();

    void setTimelapseDelay(int newDelay);

    double getTimelapseFrameRate();

    void setTimelapseFrameRate(double newTimelapseFrameRate);

    String getTimelapseMoviesPath();

    boolean isProEnabled();
}
