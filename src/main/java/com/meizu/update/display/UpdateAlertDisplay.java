/*
 * Offers a downloadable update and drives the download. The positive button calls startInstall,
 * which shows a progress dialog and asks MzUpdateComponentService to download. When a callback
 * exists, the binder listener reposts each download result to the main thread. There
 * handleDownloadResult either passes the downloaded file to a new ApkInstallDisplay to install,
 * reports it as downloaded, or reports a decline. Cancelling the progress dialog asks the service
 * to stop and marks this display, so the result that follows is treated as a decline.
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
import com.meizu.update.stats.UpdateStats;
import com.meizu.update.push.PushHelper;
import com.meizu.update.service.MzUpdateComponentService;
import com.meizu.update.util.DialogUtils;
import com.meizu.update.util.PackageUtils;

public class UpdateAlertDisplay extends UpdateDisplay {
    private ActionCallback callback;
    private ProgressDialog progressDialog;
    private Handler handler;
    /**
     * Set through setPushEnabled before createDialogInfo. It is sent with the alert and button
     * stats events, and while it is false a negative press is also reported to PushHelper.
     */
    private boolean pushEnabled;
    /**
     * Set when the progress dialog is cancelled and never cleared, so every later download result
     * from this instance is reported as a decline.
     */
    private boolean cancelled;

    /**
     * Only onDownloadResult is acted on. The result and bundle are reposted to the main looper
     * because binder calls can arrive on another thread.
     */
    private IUpdateResponse responseListener = new IUpdateResponse.Stub() {
        @Override
        public void onDownloadResult(final int result, final Bundle data) throws RemoteException {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleDownloadResult(result,data);
                }
            });
        }

        @Override
        public void onInstallResult(int result, Bundle bundle) throws RemoteException {
        }
    };

    public UpdateAlertDisplay(Context context, ActionCallback callback, UpdateInfo updateInfo, boolean flag) {
        super(context, updateInfo);
        setFlag(flag);
        this.callback = callback;

        // The handler, the dialog and the response wiring exist only when there is a callback.
        // startInstall passes a null response otherwise, so runOnUiThread and handleDownloadResult
        // are never reached without a handler.
        if (callback != null) {
            handler = new Handler(context.getMainLooper());
            progressDialog = DialogUtils.createProgressDialog(context);
            progressDialog.setMessage(context.getString(Strings.downloadingMessage));
            // Unlike the install progress dialog, this one is left cancelable. Cancelling logs
            // Download_Del and asks the service to stop, and the cancelled flag turns the result
            // that follows into a decline.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancelled = true;
                    UpdateStats.getInstance(UpdateAlertDisplay.this.context).onEvent(UpdateStats.StatsEvent.Download_Del, UpdateAlertDisplay.this.updateInfo.mVersionName);
                    cancelDownload();
                }
            });
        }
    }

    private void runOnUiThread(Runnable runnable){
        handler.post(runnable);
    }

    private void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    private void cancelDownload() {
        MzUpdateComponentService.requestCancelDownload(context);
    }

    private void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    private void notifyDownloaded() {
        if (callback != null) {
            callback.onActionResult(2, updateInfo);
        }
    }

    private void handleDownloadResult(int result, Bundle data) {
        // Dismissed first so the dialog is closed whatever the outcome, including the cancelled
        // path.
        dismissProgress();

        // a download cancelled from the progress dialog counts as declined
        if (cancelled) {
            notifyUserDeclined();
            return;
        }

        switch (result) {
            // On success, the bundle's apk_path goes to a new ApkInstallDisplay that shares this
            // callback, and its install starts at once without that display's confirmation prompt.
            // An empty path makes the ApkInstallDisplay constructor throw
            // IllegalArgumentException.
            case 0:
                String apkPath = data.getString("apk_path");
                new ApkInstallDisplay(context, callback, updateInfo, apkPath).install();
                break;

            // Result 2 sends code 2 to the callback through notifyDownloaded. Codes other than 0,
            // 1 and 2 only close the progress dialog.
            case 2:
                notifyDownloaded();
                break;

            case 1:
                notifyUserDeclined();
                break;
        }
    }

    public void setPushEnabled(boolean pushEnabled){
        this.pushEnabled = pushEnabled;
    }

    @Override
    public UpdateDisplay.DialogInfo createDialogInfo() {
        String title = TextUtils.isEmpty(getTitle())
                ? String.format(context.getString(Strings.updateTitleFormat), updateInfo.mVersionName) : getTitle();
        String message = TextUtils.isEmpty(getMessage()) ?
                updateInfo.mVersionDesc : getMessage();
        String positiveValue;
        // On Wi-Fi the button shows plain text; otherwise mSize from UpdateInfo is formatted into
        // the label, so the download size is visible before the user accepts.
        if (PackageUtils.isWifiActive(context)) {
            positiveValue = context.getResources().getString(Strings.downloadPositiveText);
        } else {
            positiveValue = String.format(context.getResources().getString(Strings.downloadPositiveSizeFormat), updateInfo.mSize);
        }
        String negativeValue = context.getResources().getString(Strings.downloadNegativeText);
        UpdateStats.getInstance(context).onEventWithPushState(UpdateStats.StatsEvent.UpdateDisplay_Alert
                , updateInfo.mVersionName, PackageUtils.getPackageVersion(context, context.getPackageName()), pushEnabled);
        return new UpdateDisplay.DialogInfo(title, null, message, positiveValue, negativeValue, null, new UpdateDisplay.DialogInfo.ButtonListener() {
            @Override
            public void onButtonClicked(ButtonType button) {
                switch (button) {
                    case POSITIVE:
                        UpdateStats.getInstance(context).onEventWithPushState(UpdateStats.StatsEvent.UpdateAlert_Yes
                                , updateInfo.mVersionName, PackageUtils.getPackageVersion(context, context.getPackageName()), pushEnabled);
                        startInstall();
                        break;

                    case NEGATIVE:
                        UpdateStats.getInstance(context).onEventWithPushState(UpdateStats.StatsEvent.UpdateAlert_No
                                , updateInfo.mVersionName, PackageUtils.getPackageVersion(context, context.getPackageName()), pushEnabled);
                        // PushHelper hears about the decline only when push is off; cancelling the
                        // alert never reaches PushHelper.
                        if (!pushEnabled){
                            PushHelper.onUpdateDeclined(context, updateInfo.mVersionName);
                        }
                        notifyUserDeclined();
                        break;

                    case CANCELED:
                        UpdateStats.getInstance(context).onEventWithPushState(UpdateStats.StatsEvent.UpdateAlert_No
                                , updateInfo.mVersionName, PackageUtils.getPackageVersion(context, context.getPackageName()), pushEnabled);
                        notifyUserDeclined();
                        break;
                }
            }
        });
    }

    /**
     * Requests a download rather than an install; installation follows in handleDownloadResult
     * once the service reports result 0.
     */
    protected void startInstall() {
        MzUpdateResponse response = null;
        if (callback != null) {
            response = new MzUpdateResponse(responseListener);
        }
        showProgress();
        MzUpdateComponentService.requestDownload(context, updateInfo, response);
    }

    /**
     * Sends code 1, the same value that ApkInstallDisplay.notifyDeclined sends, so a callback gets
     * the same decline code from both displays.
     */
    protected void notifyUserDeclined() {
        if (callback != null) {
            callback.onActionResult(1, updateInfo);
        }
    }
}
