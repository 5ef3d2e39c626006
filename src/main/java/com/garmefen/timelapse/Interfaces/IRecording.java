/*
 * Start, stop and release calls, plus the current TimelapseMediaRecorder.RecorderState.
 */
package com.garmefen.timelapse.Interfaces;

import com.garmefen.timelapse.Recorder.TimelapseMediaRecorder;

//provides methods for MediaRecorder interactions
public interface IRecording {
    void startRecording();

    void stopRecording();

    void releaseRecorder();

    TimelapseMediaRecorder.RecorderState getRecordingState();
}
