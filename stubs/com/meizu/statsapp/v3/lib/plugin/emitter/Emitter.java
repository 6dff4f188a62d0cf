// Stand-in for the Meizu usage-stats SDK (com.meizu.statsapp.v3.lib.plugin.emitter.Emitter): the base of the emitters that store and send events.
package com.meizu.statsapp.v3.lib.plugin.emitter;

import android.content.Context;

import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;

public abstract class Emitter {
    protected Context mContext;
    protected EmitterConfig emitterConfig;

    public Emitter(Context context, String pkgKey) {
        this.mContext = context;
        this.emitterConfig = new EmitterConfig(pkgKey);
    }

    public abstract void add(TrackerPayload payload);

    public abstract void addNeartime(TrackerPayload payload);

    public abstract void addRealtime(TrackerPayload payload);

    public abstract void flush();

    public abstract String getUMID();

    public abstract void init();

    public abstract void setEncrypt(boolean isEncrypt);

    public abstract void updateEventSource(String oldSource, String newSource);

    public void updateConfig(boolean flushOnStart, boolean isFlushOnReconnect, boolean isActive, boolean networkSend,
                             long flushDelayInterval, int flushCacheLimit, long flushMobileTrafficLimit, int flushLimit) {
        emitterConfig.flushOnStart = flushOnStart;
        emitterConfig.flushOnReconnect = isFlushOnReconnect;
        emitterConfig.active = isActive;
        emitterConfig.flushDelayInterval = flushDelayInterval;
        emitterConfig.flushCacheLimit = flushCacheLimit;
        emitterConfig.flushMobileTrafficLimit = flushMobileTrafficLimit;
    }
}
