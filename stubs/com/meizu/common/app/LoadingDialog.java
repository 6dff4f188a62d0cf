// Stand-in for com.meizu.common.app.LoadingDialog (Meizu common widgets, not served): the platform's
// spinner ProgressDialog with a message does the work.
package com.meizu.common.app;

import android.app.ProgressDialog;
import android.content.Context;

@SuppressWarnings("deprecation")
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setProgressStyle(STYLE_SPINNER);
    }

    public static LoadingDialog show(Context context, CharSequence title, CharSequence message) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.show();
        return dialog;
    }
}
