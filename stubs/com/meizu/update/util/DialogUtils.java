// Stand-in for the Meizu update SDK (com.meizu.update.util.DialogUtils): the SDK's progress and alert dialogs.
package com.meizu.update.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import flyme.support.v7.app.AlertDialog;

public class DialogUtils {
    /** An indeterminate progress dialog; the caller sets its message. */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        return dialog;
    }

    /** Shows the message with an OK button. */
    public static void showAlertDialog(Context context, String message, DialogInterface.OnClickListener onClick,
                                       DialogInterface.OnCancelListener onCancel) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onClick)
                .create();
        dialog.setOnCancelListener(onCancel);
        dialog.show();
    }
}
