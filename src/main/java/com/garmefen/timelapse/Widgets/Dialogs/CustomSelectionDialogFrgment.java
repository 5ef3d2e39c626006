/*
 * Lets the user enter a custom duration with three number pickers for hours, minutes and seconds,
 * converts it to milliseconds and passes it to the provider's setCurrentValue. setContentProvider
 * must be called before the dialog is shown, because onCreateDialog reads the title and pro state
 * from the provider. Without pro enabled, the OK button is replaced by one that opens the pro
 * version's store page, so no value is stored.
 */
package com.garmefen.timelapse.Widgets.Dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.garmefen.timelapse.R;
import com.garmefen.timelapse.ViewModels.Dialogs.BaseClasses.SelectableOptionsDialogInterface;

public class CustomSelectionDialogFrgment extends DialogFragment{
    private NumberPicker secondsNumPicker;
    private NumberPicker hoursNumPicker;
    private NumberPicker minutesNumPicker;

    private SelectableOptionsDialogInterface mContentProvider;
    public void setContentProvider(SelectableOptionsDialogInterface dialog){
        mContentProvider = dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.custom_selection_layout, null);
        hoursNumPicker = (NumberPicker) v.findViewById(R.id.hoursNumberPiker);
        minutesNumPicker = (NumberPicker) v.findViewById(R.id.minutesNumberPiker);
        secondsNumPicker = (NumberPicker) v.findViewById(R.id.secondsNumberPiker);
        // These ranges cap the input at 23:59:59. That keeps the millisecond result at most
        // 86,399,000, well inside int range.
        hoursNumPicker.setMinValue(0);
        hoursNumPicker.setMaxValue(23);

        minutesNumPicker.setMinValue(0);
        minutesNumPicker.setMaxValue(59);

        secondsNumPicker.setMinValue(0);
        secondsNumPicker.setMaxValue(59);

        // Blocking descendant focus stops each picker's text field from taking focus. Values then
        // change only by scrolling, and the soft keyboard does not open.
        hoursNumPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minutesNumPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        secondsNumPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // The title is the provider's title string followed by " - HH:MM:SS", showing the order of
        // the three pickers.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        //build dialog
        builder.setTitle(this.getResources().getString(mContentProvider.getTitleStringId())+
                " - HH:MM:SS");
        builder.setView(v);
        addProButtonIfNeeded(builder);
        return builder.create();
    }

    private void addProButtonIfNeeded(AlertDialog.Builder builder) {
        // Only with pro enabled can a value be stored. OK converts and sends it, while Cancel just
        // dismisses.
        if (mContentProvider.isProEnabled()) {
            builder.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // For example, 1 h 2 min 3 s is 3600 + 120 + 3 = 3723 seconds, so
                            // 3,723,000 is passed on.
                            int value = 1000*(hoursNumPicker.getValue()*3600+minutesNumPicker.getValue()*60+secondsNumPicker.getValue());
                            mContentProvider.setCurrentValue(value);
                        }
                    });
            builder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            CustomSelectionDialogFrgment.this.dismiss();
                        }
                    });
        }
        else
        {
            // open the pro version's store page
            builder.setPositiveButton(getResources().getString(R.string.dialogs_go_pro_button),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Opens the store page through an ACTION_VIEW intent for whichever app
                            // handles the link.
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.timelapse.donate"));
                            startActivity(browserIntent);

                        }
                    });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    CustomSelectionDialogFrgment.this.dismiss();
                }
            });

        }
    }
}
