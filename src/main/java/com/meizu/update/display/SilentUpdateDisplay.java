/*
 * Builds the update prompt for a prepared package. A positive press asks the install service to
 * install with params and a null response, so no outcome comes back to this display. A negative
 * press may tell PushHelper that the version was declined. Positive and negative presses are
 * logged to UpdateStats together with the locally installed version.
 */
package com.meizu.update.display;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.update.UpdateInfo;
import com.meizu.update.common.Strings;
import com.meizu.update.stats.UpdateStats;
import com.meizu.update.push.PushHelper;
import com.meizu.update.service.MzUpdateComponentService;
import com.meizu.update.util.PackageUtils;

public class SilentUpdateDisplay extends UpdateDisplay {
    private String params;
    /**
     * Changed only through setSilent; the constructor's silent argument goes to setFlag and does
     * not touch this field. While this is false, a negative press is reported to PushHelper.
     */
    private boolean silent = false;

    public SilentUpdateDisplay(Context context, UpdateInfo updateInfo, String params, boolean silent) {
        super(context, updateInfo);
        this.params = params;
        setFlag(silent);
    }

    @Override
    public UpdateDisplay.DialogInfo createDialogInfo() {
        String title = TextUtils.isEmpty(getTitle())
                ? String.format(context.getString(Strings.updateTitleFormat), updateInfo.mVersionName) : getTitle();
        // Falls back to the version description from UpdateInfo when no custom message is set.
        String message = TextUtils.isEmpty(getMessage()) ? updateInfo.mVersionDesc : getMessage();
        String positiveValue = context.getString(Strings.installPositiveText);
        String negativeValue = context.getResources().getString(Strings.installNegativeText);

        // Logged every time the prompt is built, not only when it is shown.
        UpdateStats.getInstance(context).onEvent(UpdateStats.StatsEvent.UpdateDisplay_Alert_Silent, updateInfo.mVersionName);

        return new UpdateDisplay.DialogInfo(title, null, message, positiveValue, negativeValue, null, new UpdateDisplay.DialogInfo.ButtonListener() {
            @Override
            public void onButtonClicked(ButtonType button) {
                // CANCELED has no case here, so dismissing the dialog logs nothing and requests
                // nothing.
                switch (button) {
                    case POSITIVE:
                        UpdateStats.getInstance(context).onEventWithLocalVersion(UpdateStats.StatsEvent.Install_Yes, updateInfo.mVersionName, PackageUtils.getPackageVersion(context, context.getPackageName()));
                        // The null response means the install outcome is never delivered back to
                        // this display.
                        MzUpdateComponentService.requestInstall(context, updateInfo, params, null);
                        break;

                    case NEGATIVE:
                        UpdateStats.getInstance(context).onEventWithLocalVersion(UpdateStats.StatsEvent.Install_No, updateInfo.mVersionName, PackageUtils.getPackageVersion(context, context.getPackageName()));
                        if (!silent) {
                            PushHelper.onUpdateDeclined(context, updateInfo.mVersionName);
                        }
                        break;
                }
            }
        });
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
