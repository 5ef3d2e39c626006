/*
 * Wraps MediaRecorder so that each start configures it from the user settings on the shared
 * camera, prepares it and starts it, and records the outcome in a state field that callers poll.
 * initRecorder unlocks the camera, sets the sources, a time-lapse profile, the capture rate and a
 * timestamped output file, then prepares. A missing profile or a failed prepare releases
 * everything and leaves the state RECORDER_FAILED. stopRecording stops the recorder, hands the
 * file to the media scanner and releases. Because release is final for a MediaRecorder, each
 * instance serves one recording, and the caller builds a new one for the next.
 */
package com.garmefen.timelapse.Recorder;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;

import com.garmefen.timelapse.Interfaces.IRecording;
import com.garmefen.timelapse.Interfaces.IUserSettings;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class TimelapseMediaRecorder extends MediaRecorder implements
        IRecording {

    private String TAG = TimelapseMediaRecorder.class.getName();
    private Context mContext;
    private IUserSettings mUserSettings;
    private final Camera mCamera;
    /**
     * Stays null until startRecording runs, so getRecordingState returns null on a fresh instance.
     */
    private RecorderState mRecordingState;
    private File mOutputFile;

    public enum RecorderState {
        RECORDER_RECORDING, RECORDER_READY, RECORDER_FAILED, RECORDER_IDLE
    }

    public TimelapseMediaRecorder(Camera camera, IUserSettings userSettings, Context context) {
        this.mUserSettings = userSettings;
        this.mCamera = camera;
        this.mContext = context;
    }

    private void initRecorder() {
        // The camera must be unlocked before setCamera so that the recorder can drive it;
        // releaseRecorder locks it again for the app.
        mCamera.unlock();
        super.setCamera(mCamera);

        //set sources
        super.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        super.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        //set recording quality
        // A video size the camera has no time-lapse profile for fails like a failed prepare.
        if (!CamcorderProfile.hasProfile(mUserSettings.getTimelapseQuality())) {
            releaseRecorder();
            mRecordingState = RecorderState.RECORDER_FAILED;
            return;
        }
        // MediaRecorder needs the profile after the sources and before the output file, so this
        // order must be kept.
        super.setProfile(CamcorderProfile.get(mUserSettings.getTimelapseQuality()));

        //set captute rate
        super.setCaptureRate(mUserSettings.getTimelapseFrameRate());

        String filePath = mUserSettings.getTimelapseMoviesPath();
        // The name changes only once a second, so each recording started in a different second
        // gets its own file.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String videoFileName = "TimeLapse" + timestamp + ".mp4";

        File directory = new File(filePath + File.separator);

        // Creates any missing folders of the path; an existing folder is left as it is.
        directory.mkdirs();
        mOutputFile = new File(directory, videoFileName);
        super.setOutputFile(mOutputFile.getPath());

        //set audio encoder
        super.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);

        try {
            // Any exception from prepare, not only IOException, is turned into the failed state
            // instead of reaching the caller.
            super.prepare();
        } catch (Exception e) {
            releaseRecorder();
            mRecordingState = RecorderState.RECORDER_FAILED;
            return;
        }

        mRecordingState = RecorderState.RECORDER_READY;
    }

    @Override
    public void stopRecording() {
        // A recorder that failed to prepare is released already.
        if (mRecordingState != RecorderState.RECORDER_FAILED) {
            super.stop();
            // Asks the media scanner to index the finished video so it shows up in the gallery.
            galleryAddVideo(mOutputFile);
            releaseRecorder();
        }
        // Set on both branches, so a failed attempt also ends as idle after a stop.
        mRecordingState = RecorderState.RECORDER_IDLE;
    }

    @Override
    public void startRecording() {
        initRecorder();
        if (mRecordingState == RecorderState.RECORDER_FAILED) {
            return;
        }
        super.start();
        mRecordingState = RecorderState.RECORDER_RECORDING;
    }

    @Override
    public RecorderState getRecordingState() {
        return mRecordingState;
    }

    private void galleryAddVideo(File f) {
        Intent mediaScanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);
    }

    @Override
    public void releaseRecorder() {
        // reset and then release free the native recorder, and lock hands the camera back to the
        // app.
        reset();
        release();
        // The camera is null when it could not be opened.
        if (mCamera != null) {
            mCamera.lock();
        }
    }

}
