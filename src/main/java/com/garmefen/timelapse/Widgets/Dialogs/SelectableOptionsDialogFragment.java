/*
 * Shows the provider's options as a single-choice list with the current one checked. Tapping an
 * item stores that index through setCurrentSelectedOption and closes the dialog. When the provider
 * supports pro, buttons are added: without pro enabled, a store-page button and a custom button;
 * with pro enabled, a custom button and Cancel. The custom button opens
 * CustomSelectionDialogFrgment with the same provider, then dismisses this dialog.
 * setContentProvider must be called before the dialog is shown.
 */
package com.garmefen.timelapse.Widgets.Dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.garmefen.timelapse.R;
import com.garmefen.timelapse.ViewModels.Dialogs.BaseClasses.SelectableOptionsDialogInterface;

public class SelectableOptionsDialogFragment extends DialogFragment {
    private SelectableOptionsDialogInterface mContentProvider;


    public void setContentProvider(SelectableOptionsDialogInterface dialog){
        mContentProvider = dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both values are read once per build. The user-settings base class also logs its "opened"
        // event inside getSelectableOptions.
        String[] selectableOptions = mContentProvider.getSelectableOptions();
        int currentOption = mContentProvider.getCurrentSelectedOption();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //build dialog
        builder.setTitle(this.getResources().getString(mContentProvider.getTitleStringId()));
        // The returned index becomes the checked row; -1 leaves no row checked.
        builder.setSingleChoiceItems(selectableOptions, currentOption, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mContentProvider.setCurrentSelectedOption(which);
                dialog.dismiss();
            }
        });
        addProButtonIfNeeded(builder);
        return builder.create();
    }

    private void addProButtonIfNeeded(AlertDialog.Builder builder) {
        // When pro is not supported, no buttons are added. The dialog then closes only by choosing
        // an item, pressing back or touching outside.
        if (mContentProvider.isProSupported()) {
            // Without pro, the custom button still opens CustomSelectionDialogFrgment. That dialog
            // checks isProEnabled again and shows its own store button in place of OK, so no
            // custom value can be stored.
            if (!mContentProvider.isProEnabled()) {
                // open the pro version's store page
                builder.setPositiveButton(getResources().getString(R.string.dialogs_go_pro_button), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.timelapse.donate"));
                        startActivity(browserIntent);
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.dialogs_custom_button),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                CustomSelectionDialogFrgment customDialog = new CustomSelectionDialogFrgment();
                                customDialog.setContentProvider(mContentProvider);
                                // The custom dialog gets this fragment's tag and provider, so its
                                // value reaches the same view model through setCurrentValue. This
                                // dialog is dismissed right after the custom one is shown.
                                customDialog.show(getFragmentManager(), SelectableOptionsDialogFragment.this.getTag());
                                dismiss();
                            }
                        });

            } else {
                builder.setPositiveButton(getResources().getString(R.string.dialogs_custom_button),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                CustomSelectionDialogFrgment customDialog = new CustomSelectionDialogFrgment();
                                customDialog.setContentProvider(mContentProvider);
                                customDialog.show(getFragmentManager(), SelectableOptionsDialogFragment.this.getTag());
                                dismiss();
                            }
                        });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        SelectableOptionsDialogFragment.this.dismiss();
                    }
                });

            }
        }
    }
}
