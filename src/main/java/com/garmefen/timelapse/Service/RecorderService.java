/*
 * Bound Android service that runs time-lapse recordings on the application's shared camera and
 * passes progress text on to subscribed listeners. Clients bind, get the service from the binder,
 * subscribe and call startRecording, which goes to the foreground, builds a new recorder and
 * starts the timer provider. The handler made in initTimers is given to that provider; its
 * START_RECORDING, STOP_RECORDING and PROGRESS_RECORDING messages start the recorder, stop it or
 * forward text to subscribers. After each stop the recorder is rebuilt, because a released
 * MediaRecorder can't be used again. The application object must be a ShareInstance, since the
 * camera and settings are taken from it.
 */
package com.garmefen.timelapse.Service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.garmefen.timelapse.Interfaces.IOnUpdate;
import com.garmefen.timelapse.Interfaces.IRecording;
import com.garmefen.timelapse.Interfaces.IUserSettings;
import com.garmefen.timelapse.R;
import com.garmefen.timelapse.Recorder.TimelapseMediaRecorder;
import com.garmefen.timelapse.ShareInstance;
import com.garmefen.timelapse.activities.CameraActivity;

import java.util.LinkedList;
import java.util.List;

public class RecorderService extends Service implements IRecorderService {

    /**
     * Values of Message.what that TimersHandler acts on.
     */
    public static final int START_RECORDING = 100;
    public static final int STOP_RECORDING = 200;
    public static final int PROGRESS_RECORDING = 300;

    /**
     * The same binder goes to every client; its getService returns this service instance.
     */
    private final IBinder mBinder = new RecorderServiceBinder();

    /**
     * Listeners are told in the order they subscribed; a listener added twice is called twice, and
     * remove takes out only its first entry.
     */
    private List<IOnUpdate> mSubscribersList = new LinkedList<IOnUpdate>();
    private IUserSettings mUserSettings;
    private Handler mActionHandler;
    private ITimersInformationProvider mTimerProvider;
    private IRecording mRecorder;
    private Camera mCamera;

    @Override
    public void onCreate() {
        super.onCreate();
        mCamera = ((ShareInstance) getApplication()).getCameraInstance();
        mUserSettings = ((ShareInstance) getApplication()).getUserSettings();
        mRecorder = new TimelapseMediaRecorder(mCamera, mUserSettings, getApplicationContext());
        initTimers();
    }


    private void initTimers() {
        // Created on the thread that runs onCreate, so the messages are handled on that thread's
        // looper, with no locking on the shared fields.
        mActionHandler = new TimersHandler();
        mTimerProvider = new TimersInformationProvider(mActionHandler, mUserSettings);
    }

    private class TimersHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_RECORDING:
                    mRecorder.startRecording();
                    // A recorder that failed to prepare stops at once, as when the duration is over.
                    if (mRecorder.getRecordingState() != TimelapseMediaRecorder.RecorderState.RECORDER_FAILED) {
                        break;
                    }
                case STOP_RECORDING:
                    stopRecording();
                    // The shared camera, and the recorder just rebuilt around it, are given back only
                    // when nobody is subscribed, because a subscriber may still hold them.
                    if (mSubscribersList.isEmpty()){
                        releaseRecorder();
                        ((ShareInstance) getApplication()).releaseCamera();
                    }
                    break;
                case PROGRESS_RECORDING:
                    // The message object must be a String, or the cast throws.
                    NotifySubscribers((String) msg.obj);
                    break;
            }
        }
    }

    /**
     * A subscriber must not subscribe or unsubscribe from inside onUpdate, because changing the
     * list during this loop throws ConcurrentModificationException.
     */
    public void NotifySubscribers(String message) {
        for (IOnUpdate subscriber : mSubscribersList) {
            subscriber.onUpdate(message);
        }
    }

    @Override
    public void unsubscribe(IOnUpdate onUpdateListener) {
        mSubscribersList.remove(onUpdateListener);
    }

    @Override
    public void subscribe(IOnUpdate onUpdateListener) {
        mSubscribersList.add(onUpdateListener);
    }

    public class RecorderServiceBinder extends Binder {
        public IRecorderService getService() {
            return RecorderService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the system kills the service, it is not restarted by itself; it lives through
        // bindings.
        return START_NOT_STICKY;
    }

    private void runForeground() {
        // Tapping the notification opens CameraActivity in a new, cleared task.
        Intent notificationIntent = new Intent(this, CameraActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, 0);

        Notification notification = new Notification.Builder(this)
                .setContentTitle("TimaLapse is ").setContentText("recording")
                .setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent).build();

        // stopForeground(true) in stopRecording and releaseRecorder removes this notification
        // again.
        startForeground(228, notification);
    }

    @Override
    public void releaseRecorder() {
        // Leaves mRecorder null, so stopRecording and getRecordingState must not be called before
        // resetRecorder or startRecording builds a new one.
        mRecorder.releaseRecorder();
        mRecorder = null;
        mTimerProvider.cancel();
        stopForeground(true);
    }

    @Override
    public void resetRecorder() {
        // Only rebuilds after a release or stop; a recorder that already exists is kept.
        if (mRecorder == null) {
            mCamera = ((ShareInstance) getApplication()).getCameraInstance();
            mUserSettings = ((ShareInstance) getApplication()).getUserSettings();
            mRecorder = new TimelapseMediaRecorder(mCamera, mUserSettings, getApplicationContext());
        }
    }

    @Override
    public void stopRecording() {
        // The recording is stopped first, then the timers are cancelled, then the service leaves
        // the foreground.
        mRecorder.stopRecording();
        mTimerProvider.cancel();
        stopForeground(true);

        //"reboot" recorder for new recording
        mRecorder = null;
        resetRecorder();
    }

    @Override
    public void startRecording() {
        runForeground();
        // The camera is fetched again and a new recorder always replaces the current one;
        // recording itself begins only when START_RECORDING is handled.
        mCamera = ((ShareInstance) getApplication()).getCameraInstance();
        mRecorder = new TimelapseMediaRecorder(mCamera, mUserSettings, getApplicationContext());
        mTimerProvider.initTimers();
    }

    @Override
    public TimelapseMediaRecorder.RecorderState getRecordingState() {
        // Returns null if the recorder has not been started yet, and throws if it was released
        // without a rebuild.
        return mRecorder.getRecordingState();
    }

}
