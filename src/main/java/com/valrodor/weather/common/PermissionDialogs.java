/*
 * Builds non-cancelable alert dialogs that send the user to the system Settings screen; the caller
 * must show the returned dialog.
 */
package com.valrodor.weather.common;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.valrodor.weather.R;

import flyme.support.v7.app.AlertDialog;

public class PermissionDialogs {
    /**
     * Cancel only dismisses. The positive button opens the general Settings screen, not the app's
     * own detail page, and starts it as a new task.
     */
    public static AlertDialog createSettingsDialog(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(activity.getString(R.string.authority_deny_dialog_message))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.go_to_set,
                        (dialog, which) -> activity.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)))
                .create();
    }

    /**
     * Same flow as createSettingsDialog, but the title and message about network access are fixed
     * strings rather than string resources.
     */
    public static AlertDialog createNetworkPermissionDialog(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("设置“云彩天气”联网权限")
                .setMessage("若不设置，则必须手动打开系统联网服务，才可获取及时的天气数据")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.go_to_set,
                        (dialog, which) -> activity.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)))
                .create();
    }
}
