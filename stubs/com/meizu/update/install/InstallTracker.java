// Stand-in for the Meizu update SDK (com.meizu.update.install.InstallTracker): notes a failed install.
// The failed package is deleted, so the next attempt downloads it again.
package com.meizu.update.install;

import android.content.Context;
import android.util.Log;

import com.meizu.update.UpdateInfo;

import java.io.File;

public class InstallTracker {
    public static void onInstallFailed(Context context, String apkPath, UpdateInfo updateInfo) {
        Log.w("InstallTracker", "install of " + updateInfo.mVersionName + " from " + apkPath + " failed");
        new File(apkPath).delete();
    }
}
