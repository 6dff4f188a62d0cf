// Stand-in for the Meizu update SDK's check listener, under its obfuscated name (com.meizu.update.h.a).
package com.meizu.update.h;

import com.meizu.update.UpdateInfo;

public interface a_2 {
    /** code: 0 checked (info says whether an update exists), 2 the check failed (network), 1 skipped. */
    void a(int code, UpdateInfo info);
}
