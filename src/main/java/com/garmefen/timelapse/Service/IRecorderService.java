/*
 * Extends the recording contract with progress subscription and a recorder rebuild, for clients
 * that bind to the recording service.
 */
package com.garmefen.timelapse.Service;

import com.garmefen.timelapse.Interfaces.IOnUpdate;
import com.garmefen.timelapse.Interfaces.IRecording;

public interface IRecorderService extends IRecording {

    public void subscribe(IOnUpdate updateListener);

    public void unsubscribe(IOnUpdate updateListener);

    public void resetRecorder();

}
