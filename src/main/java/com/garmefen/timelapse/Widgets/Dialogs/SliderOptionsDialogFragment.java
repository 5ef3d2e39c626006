/*
 * Shows a seek bar with the minimum, maximum and current values taken from a
 * SliderOptionsDialogInterface. Each progress change goes to setProgress, and the current-value
 * label is then re-read. Releasing the bar calls updateValues and refreshes the label again. The
 * dialog has no buttons, so the value applies while the bar moves, and setContentProvider must be
 * called before the dialog is created.
 */
package com.garmefen.timelapse.Widgets.Dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garmefen.timelapse.R;
import com.garmefen.timelapse.ViewModels.Dialogs.BaseClasses.SliderOptionsDialogInterface;

public class SliderOptionsDialogFragment extends DialogFragment {
    private SliderOptionsDialogInterface mContentProvider;

    private SeekBar mValue;
    private TextView mCurrentValue;
    private TextView mMinValue;
    private TextView mMaxValue;

    public void setContentProvider(SliderOptionsDialogInterface dialog){
        mContentProvider = dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.exposure_layout, null);

        mValue = (SeekBar)v.findViewById(R.id.sbExposureValue);
        mCurrentValue = (TextView)v.findViewById(R.id.tvCurrentExposure);
        mMinValue = (TextView)v.findViewById(R.id.tvMinExpValue);
        mMaxValue = (TextView)v.findViewById(R.id.tvMaxExpValue);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        //build dialog
        builder.setTitle(this.getResources().getString(mContentProvider.getTitleStringId()));
        builder.setView(v);
        //Obtain min, max and current

        mMinValue.setText(String.valueOf(mContentProvider.getMinimumValue()));
        mMaxValue.setText(String.valueOf(mContentProvider.getMaximumValue()));
        mCurrentValue.setText(String.format("%.2f", mContentProvider.getCurentValue()));
        // The initial progress is set before the listener is attached, so this call does not feed
        // back into the provider's setProgress.
        mValue.setProgress(mContentProvider.getProgress());
        mValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mContentProvider.setProgress(progress);
                mCurrentValue.setText(String.format("%.2f", mContentProvider.getCurentValue()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // updateValues runs only when a drag ends. The label is refreshed afterwards
                // because that call may change the current value.
                mContentProvider.updateValues();
                mCurrentValue.setText(String.format("%.2f", mContentProvider.getCurentValue()));
            }
        });
        return builder.create();
    }
}
