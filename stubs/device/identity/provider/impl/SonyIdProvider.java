// Stand-in for device.identity.provider.impl.SonyIdProvider (a vendor device-identifier SDK, not
// served). Sony's identifier service is absent here, so it reports no OAID (null).
package device.identity.provider.impl;

import android.content.Context;

public class SonyIdProvider {

    private SonyIdProvider() {
    }

    public static String getOaid(Context context) {
        return null;
    }
}
