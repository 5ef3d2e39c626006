/*
 * Runs the launcher screen: it shows the camera preview, opens one settings dialog per menu item
 * and drives the recorder service, whose hints it shows. onStart takes the wake lock and the
 * camera, builds the dialog factory only when a camera exists, and binds the service. Once
 * connected, the screen resets the recorder and subscribes itself for hints. The record button
 * toggles recording through the service. onStop unsubscribes, then lets go of recorder, camera and
 * wake lock unless a recording runs or still waits out its delay. The preview starts once both the
 * camera and the surface exist, whichever comes last.
 */
package com.garmefen.timelapse.activities;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.garmefen.timelapse.Interfaces.IBilling;
import com.garmefen.timelapse.Interfaces.IDialogFragmentFactory;
import com.garmefen.timelapse.Interfaces.IOnUpdate;
import com.garmefen.timelapse.Model.DialogFragmentFactory;
import com.garmefen.timelapse.R;
import com.garmefen.timelapse.Recorder.TimelapseMediaRecorder;
import com.garmefen.timelapse.Service.IRecorderService;
import com.garmefen.timelapse.Service.RecorderService;
import com.garmefen.timelapse.ShareInstance;
import com.garmefen.timelapse.ViewModels.CameraViewModel;

import java.io.IOException;

/**
 * Launcher screen: camera preview, one menu entry per setting dialog, the record button and the
 * hints of the recorder service.
 */
public class CameraActivity extends Activity implements IOnUpdate, IBilling, SurfaceHolder.Callback {
    /**
     * The application object, cast in onCreate; it hands out the camera, the wake lock, the user
     * settings and the resources loader.
     */
    private ShareInstance mShareInstance;
    private Camera mCamera;
    private IDialogFragmentFactory mDialogFactory;
    /**
     * Null until the service connects, and again after onStop or a disconnect, so record presses
     * in between do nothing.
     */
    private IRecorderService mRecorderService;
    /**
     * Set only between surfaceCreated and surfaceDestroyed; startPreview does nothing without it.
     */
    private SurfaceHolder mPreviewHolder;
    private TextView mHint;
    private View mRecordButton;
    /**
     * When the start delay of the recording asked for here runs out.
     */
    private long mDelayEnd;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast to the service's own binder class only works while the service runs in this
            // process.
            mRecorderService = ((RecorderService.RecorderServiceBinder) service).getService();
            // Resets the recorder, then subscribes this screen, whose onUpdate puts each hint into
            // the hint text.
            mRecorderService.resetRecorder();
            mRecorderService.subscribe(CameraActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mRecorderService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_layout);
        // The cast requires the application class to be ShareInstance.
        mShareInstance = (ShareInstance) getApplication();
        mHint = (TextView) findViewById(R.id.tvHint);
        mRecordButton = findViewById(R.id.btnRecord);
        mRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecordPressed();
            }
        });
        ((SurfaceView) findViewById(R.id.cameraPreview)).getHolder().addCallback(this);
        // Started as well as bound, so that a recording goes on when this screen leaves.
        startService(new Intent(this, RecorderService.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Taken on every start; onStop gives it up only when nothing is recording or waiting on
        // its delay.
        mShareInstance.lockWakeLock();
        mCamera = mShareInstance.getCameraInstance();
        // Without a camera the record button is disabled and the hint says so.
        mRecordButton.setEnabled(mCamera != null);
        if (mCamera == null) {
            // A null factory makes every setting menu item fall through to the default handling.
            mDialogFactory = null;
            mHint.setText(R.string.no_camera);
        } else {
            mDialogFactory = new DialogFragmentFactory(new Tracker(), new CameraViewModel(mCamera),
                    mShareInstance.getUserSettings(), mShareInstance.getResourcesLoader());
            // Does nothing if the surface is not created yet; surfaceCreated starts the preview
            // then.
            startPreview();
        }
        // Bound on each start and unbound in each onStop; BIND_AUTO_CREATE creates the service if
        // it is not running.
        bindService(new Intent(this, RecorderService.class), mConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        // Null when the connection has not come in yet; then only the unbind happens.
        if (mRecorderService != null) {
            mRecorderService.unsubscribe(this);
            // A recording that runs, or waits out its delay, keeps the recorder, camera and wake
            // lock; otherwise they are let go until the screen comes back.
            if (mRecorderService.getRecordingState() != TimelapseMediaRecorder.RecorderState.RECORDER_RECORDING
                    && SystemClock.elapsedRealtime() >= mDelayEnd) {
                mRecorderService.releaseRecorder();
                mShareInstance.releaseCamera();
                mShareInstance.releaseWakeLock();
            }
            // Cleared here because unbindService does not call onServiceDisconnected.
            mRecorderService = null;
        }
        unbindService(mConnection);
        super.onStop();
    }

    private void onRecordPressed() {
        if (mRecorderService == null) {
            return;
        }
        if (mRecorderService.getRecordingState() == TimelapseMediaRecorder.RecorderState.RECORDER_RECORDING) {
            // Zeroing the delay end lets the next onStop release everything once the recording has
            // stopped.
            mDelayEnd = 0;
            mRecorderService.stopRecording();
        } else {
            // Remembers when the delay ends: with a 60000 ms delay, an onStop within the next
            // minute keeps camera, recorder and wake lock, although the state is not yet
            // recording.
            mDelayEnd = SystemClock.elapsedRealtime() + mShareInstance.getUserSettings().getTimelapseDelay();
            mRecorderService.startRecording();
        }
    }

    @Override
    public void onUpdate(String hint) {
        mHint.setText(hint);
    }

    @Override
    public void donateButtonWasPressed() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.timelapse.donate")));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.camera_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_donate) {
            donateButtonWasPressed();
            return true;
        }
        // Without a camera no dialog is built, and the item goes to the default handling.
        DialogFragment dialog = mDialogFactory == null ? null : createDialog(item.getItemId());
        if (dialog == null) {
            return super.onOptionsItemSelected(item);
        }
        dialog.show(getFragmentManager(), "settings");
        return true;
    }

    /**
     * Maps a menu id to its factory method; any other id gives null.
     */
    private DialogFragment createDialog(int itemId) {
        switch (itemId) {
            case R.id.menu_antibanding:
                return mDialogFactory.createAntibandingDialog();
            case R.id.menu_color_effects:
                return mDialogFactory.createColorEffectsDialog();
            case R.id.menu_flash_modes:
                return mDialogFactory.createFlashModesDialog();
            case R.id.menu_focus_modes:
                return mDialogFactory.createFocusModesDialog();
            case R.id.menu_iso:
                return mDialogFactory.createISODialog();
            case R.id.menu_white_balance:
                return mDialogFactory.createWhiteBalanceDialog();
            case R.id.menu_exposure:
                return mDialogFactory.createExposureDialog();
            case R.id.menu_video_sizes:
                return mDialogFactory.createVideoSizesDialog();
            case R.id.menu_duration:
                return mDialogFactory.createDurationDialog();
            case R.id.menu_delay:
                return mDialogFactory.createDelayDialog();
            case R.id.menu_frame_rate:
                return mDialogFactory.createFrameRateDialog();
        }
        return null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mPreviewHolder = holder;
        // Covers the case where the camera arrived first in onStart and its preview was skipped.
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that a later startPreview skips the destroyed surface.
        mPreviewHolder = null;
    }

    private void startPreview() {
        if (mCamera == null || mPreviewHolder == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mPreviewHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            mHint.setText(R.string.no_camera);
        }
    }
}
