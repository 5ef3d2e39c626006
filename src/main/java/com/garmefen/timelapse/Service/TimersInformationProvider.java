package com.garmefen.timelapse.Service;

import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.garmefen.timelapse.Interfaces.IUserSettings;

/**
 * Ticks once a second on the given handler: counts the delay down, sends START_RECORDING, then
 * counts the recording time and sends STOP_RECORDING when the duration is over. Every tick sends a
 * PROGRESS_RECORDING hint. A duration of 0 records until stopped by hand.
 */
public class TimersInformationProvider implements ITimersInformationProvider {
    private final Handler mHandler;
    private final IUserSettings mUserSettings;
    private long mStartTime;
    private long mDuration;
    private boolean mRecording;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.elapsedRealtime();
            if (!mRecording) {
                if (now < mStartTime) {
                    sendProgress("Recording starts in " + formatTime(mStartTime - now));
                    mHandler.postDelayed(this, DateUtils.SECOND_IN_MILLIS);
                    return;
                }
                mRecording = true;
                mHandler.sendEmptyMessage(RecorderService.START_RECORDING);
            }
            if (mDuration != 0 && now >= mStartTime + mDuration) {
                mHandler.sendEmptyMessage(RecorderService.STOP_RECORDING);
                return;
            }
            sendProgress("Recording " + formatTime(now - mStartTime));
            mHandler.postDelayed(this, DateUtils.SECOND_IN_MILLIS);
        }
    };

    public TimersInformationProvider(Handler handler, IUserSettings userSettings) {
        mHandler = handler;
        mUserSettings = userSettings;
    }

    @Override
    public void initTimers() {
        cancel();
        mStartTime = SystemClock.elapsedRealtime() + mUserSettings.getTimelapseDelay();
        mDuration = mUserSettings.getTimelapseDuration();
        mRecording = false;
        mHandler.post(mTick);
    }

    @Override
    public void cancel() {
        // Drops the next tick and every message already queued on the handler.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void sendProgress(String hint) {
        mHandler.sendMessage(mHandler.obtainMessage(RecorderService.PROGRESS_RECORDING, hint));
    }

    private static String formatTime(long millis) {
        return DateUtils.formatElapsedTime((millis + 500) / DateUtils.SECOND_IN_MILLIS);
    }
}
