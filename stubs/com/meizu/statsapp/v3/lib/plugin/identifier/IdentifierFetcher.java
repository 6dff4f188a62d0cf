// Stand-in for the Meizu usage-stats SDK (com.meizu.statsapp.v3.lib.plugin.identifier.IdentifierFetcher): a source of device identifiers.
package com.meizu.statsapp.v3.lib.plugin.identifier;

public interface IdentifierFetcher {
    void init();

    String getUDID();

    String getVAID();

    String getAAID();

    String getOAID();

    boolean isSupported();
}
