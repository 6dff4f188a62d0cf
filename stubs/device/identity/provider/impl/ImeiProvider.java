// Stand-in for device.identity.provider.impl.ImeiProvider (a vendor device-identifier SDK, not
// served). The vendor's privileged IMEI reader is absent here, so it reports none (null); callers
// then ask the platform's TelephonyManager themselves.
package device.identity.provider.impl;

import android.content.Context;

public class ImeiProvider {

    private ImeiProvider() {
    }

    public static String getImei(Context context) {
        return null;
    }
}
