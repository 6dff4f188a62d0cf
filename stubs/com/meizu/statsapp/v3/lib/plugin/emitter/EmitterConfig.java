// Stand-in for the Meizu usage-stats SDK (com.meizu.statsapp.v3.lib.plugin.emitter.EmitterConfig): when and how an emitter sends.
package com.meizu.statsapp.v3.lib.plugin.emitter;

public class EmitterConfig {
    private final String pkgKey;
    boolean flushOnStart = true;
    boolean flushOnReconnect = true;
    boolean active = true;
    /** 0 or less: no periodic flush. */
    long flushDelayInterval = 0L;
    int flushCacheLimit = 50;
    /** Less than 0: no daily limit on mobile data. */
    long flushMobileTrafficLimit = -1L;

    public EmitterConfig(String pkgKey) {
        this.pkgKey = pkgKey;
    }

    public String getPkgKey() {
        return pkgKey;
    }

    public boolean isFlushOnStart() {
        return flushOnStart;
    }

    public boolean isFlushOnReconnect() {
        return flushOnReconnect;
    }

    public boolean isActive() {
        return active;
    }

    public long getFlushDelayInterval() {
        return flushDelayInterval;
    }

    public int getFlushCacheLimit() {
        return flushCacheLimit;
    }

    public long getFlushMobileTrafficLimit() {
        return flushMobileTrafficLimit;
    }
}
