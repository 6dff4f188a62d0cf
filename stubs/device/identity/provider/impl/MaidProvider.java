// Stand-in for device.identity.provider.impl.MaidProvider (a vendor device-identifier SDK, not
// served). The vendor's device service that issues this id is absent here, so it reports none (null).
package device.identity.provider.impl;

import android.content.Context;

public class MaidProvider {

    private MaidProvider() {
    }

    public static String getMaid(Context context) {
        return null;
    }
}
