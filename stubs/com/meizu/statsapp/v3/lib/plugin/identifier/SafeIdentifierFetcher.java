// Stand-in for the Meizu usage-stats SDK (com.meizu.statsapp.v3.lib.plugin.identifier.SafeIdentifierFetcher),
// which asks Flyme's identifier service. That service is not available, so it knows no identifier.
package com.meizu.statsapp.v3.lib.plugin.identifier;

import android.content.Context;

public class SafeIdentifierFetcher implements IdentifierFetcher {
    public SafeIdentifierFetcher(Context context) {
    }

    @Override
    public void init() {
    }

    @Override
    public String getUDID() {
        return null;
    }

    @Override
    public String getVAID() {
        return null;
    }

    @Override
    public String getAAID() {
        return null;
    }

    @Override
    public String getOAID() {
        return null;
    }

    @Override
    public boolean isSupported() {
        return false;
    }
}
