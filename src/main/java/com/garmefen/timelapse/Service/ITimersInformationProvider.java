/*
 * Starts and cancels the timers behind a recording; the service calls initTimers when recording
 * starts and cancel when it stops or releases.
 */
package com.garmefen.timelapse.Service;

public interface ITimersInformationProvider {

    public void initTimers();

    public void cancel();
}
