/*
 * Confirms and runs installation of a package that is already downloaded. createDialogInfo builds
 * the prompt, and its positive button calls install, which shows a progress dialog and asks
 * MzUpdateComponentService to install the file named by params. When a callback was given, a
 * binder listener receives the install result, reposts it to the main looper through the handler,
 * and handleResult turns it into a decline, a failure or an error alert. The handler, the progress
 * dialog and the response wiring exist only when a callback is present, so results are handled
 * only in that case.
 */
package com.meizu.update.display;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meizu.update.UpdateInfo;
import com.meizu.update.common.ActionCallback;
import com.meizu.update.common.Strings;
import com.meizu.update.iresponse.IUpdateResponse;
import com.meizu.update.iresponse.MzUpdateResponse;
import com.meizu.update.install.InstallTracker;
import com.meizu.update.stats.UpdateStats;
import com.meizu.update.service.MzUpdateComponentService;
import com.meizu.update.util.DialogUtils;
import com.meizu.update.util.PackageUtils;

public class ApkInstallDisplay extends UpdateDisplay {
    /**
     * Must be non-empty, as the constructor checks; it is passed unchanged to requestInstall and
     * to InstallTracker when the install fails.
     */
    private String params;
    private ActionCallback callback;
    private ProgressDialog progressDialog;
    private Handler handler;
    /**
     * Handed to the install service inside an MzUpdateResponse. Only onInstallResult is acted on,
     * and binder calls can arrive off the main thread, so the result is reposted to the handler
     * before any dialog work.
     */
    private IUpdateResponse responseListener = new IUpdateResponse.Stub() {
        @Override
        public void onDownloadResult(int result, Bundle bundle) throws RemoteException {
        }

        @Override
        public void onInstallResult(final int result, Bundle bundle) throws RemoteException {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleResult(result);
                }
            });
        }
    };

    public ApkInstallDisplay(Context context, ActionCallback callback, UpdateInfo updateInfo, String params) {
        super(context, updateInfo);
        // A null or empty params fails fast with IllegalArgumentException. A caller such as
        // UpdateAlertDisplay that passes a missing path gets the exception here instead of sending
        // an install request.
        if (TextUtils.isEmpty(params)) {
            throw new IllegalArgumentException("params cant be null!");
        }

        this.callback = callback;
        this.params = params;

        // The handler and progress dialog are built only when there is a callback. Without one,
        // install sends a null response, so runOnUiThread and showErrorDialog, which use handler,
        // are never reached.
        if (callback != null) {
            handler = new Handler(context.getMainLooper());
            progressDialog = DialogUtils.createProgressDialog(context);
            progressDialog.setMessage(context.getString(Strings.installingMessage));
            // The dialog is not cancelable and its cancel listener does nothing, so it stays up
            // until handleResult dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // do nothing
                }
            });
        }
    }

    /**
     * Exceptions from dismiss are swallowed, so a dialog whose window is already gone cannot stop
     * the result from reaching the callback.
     */
    private void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    private void notifyDeclined() {
        if (callback != null) {
            callback.onActionResult(1, updateInfo);
        }
    }

    private void notifyFailed() {
        if (callback != null) {
            callback.onActionResult(3, updateInfo);
        }
    }

    /**
     * Result codes other than 1, 2 and 3 only dismiss the progress dialog and never call the
     * callback.
     */
    private void handleResult(int result) {
        dismissProgress();

        // 1 and 2 are passed on to the callback, 3 shows an error dialog first
        switch (result) {
            case 3:
                showErrorDialog();
                break;
            case 1:
                notifyDeclined();
                break;
            case 2:
                notifyFailed();
                break;
        }
    }

    private void runOnUiThread(Runnable runnable){
        handler.post(runnable);
    }

    private void showProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.show();
            }
        } catch (Exception e) {
        }
    }

    private void showErrorDialog() {
        // Records the failure first, then shows the alert one second later on the main looper.
        // Pressing the alert's button and cancelling the alert both call notifyDeclined, so the
        // callback hears only after the user leaves the alert.
        InstallTracker.onInstallFailed(context, params, updateInfo);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showAlertDialog(context, context.getString(Strings.installFailedMessage)
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                notifyDeclined();
                            }
                        }
                        , new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                notifyDeclined();
                            }
                        }
                );
            }
        }, 1000);

    }

    @Override
    public UpdateDisplay.DialogInfo createDialogInfo() {
        // The default title formats installTitleFormat with the running app's own version first
        // and the new version name second. A custom title set on the display is used instead when
        // it is non-empty.
        String versionCodeSelf = PackageUtils.getSelfVersion(context);
        String title = TextUtils.isEmpty(getTitle())
                ? String.format(context.getString(Strings.installTitleFormat), versionCodeSelf, updateInfo.mVersionName) : getTitle();
        String message = TextUtils.isEmpty(getMessage()) ? null : getMessage();
        String positiveValue = context.getString(Strings.installPositiveText);
        String negativeValue = context.getString(Strings.installNegativeText);

        // Logged every time this method runs, so building the dialog info twice records two
        // Download_Done events.
        UpdateStats.getInstance(context).onEvent(UpdateStats.StatsEvent.Download_Done, updateInfo.mVersionName);

        return new UpdateDisplay.DialogInfo(title, null, message, positiveValue, negativeValue, null, new UpdateDisplay.DialogInfo.ButtonListener() {
            @Override
            public void onButtonClicked(ButtonType button) {
                switch (button) {
                    case POSITIVE:
                        UpdateStats.getInstance(context).onEvent(UpdateStats.StatsEvent.Install_Yes, updateInfo.mVersionName);
                        install();
                        break;

                    // Negative and CANCELED both log Install_No and report a decline; only
                    // POSITIVE starts the install.
                    case NEGATIVE:
                        UpdateStats.getInstance(context).onEvent(UpdateStats.StatsEvent.Install_No, updateInfo.mVersionName);
                        notifyDeclined();
                        break;

                    case CANCELED:
                        UpdateStats.getInstance(context).onEvent(UpdateStats.StatsEvent.Install_No, updateInfo.mVersionName);
                        notifyDeclined();
                        break;
                }
            }
        });
    }

    /**
     * The progress dialog is shown before the request so it is visible while the service works.
     * Without a callback there is neither a dialog nor a response, and the install runs with no
     * feedback to this object.
     */
    protected void install() {
        showProgress();
        MzUpdateResponse response = null;
        if (callback != null) {
            response = new MzUpdateResponse(responseListener);
        }
        MzUpdateComponentService.requestInstall(context, updateInfo, params, response);
    }

    @Override
    protected boolean isDismissable() {
        return false;
    }
}
