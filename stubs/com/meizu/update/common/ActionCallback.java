// Stand-in for the Meizu update SDK (com.meizu.update.common.ActionCallback): told how an update dialog ended.
package com.meizu.update.common;

import com.meizu.update.UpdateInfo;

public interface ActionCallback {
    /** code: 1 declined, 2 downloaded but not installed, 3 install failed. */
    void onActionResult(int code, UpdateInfo updateInfo);
}
