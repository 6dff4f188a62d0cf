/*
 * Puts WearableLocalEmitterWorker behind the Emitter interface. The constructor builds the worker
 * from the inherited config, and every add variant, flush, init, encryption, source and config
 * call is forwarded to it. Payloads are accepted only while the config is active.
 */
package com.meizu.statsapp.v3.lib.plugin.emitter.local.wearable;

import android.content.Context;

import com.meizu.statsapp.v3.lib.plugin.emitter.Emitter;
import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;
import com.meizu.statsapp.v3.lib.plugin.sdk.UmidFetcher;
import com.meizu.statsapp.v3.utils.log.Logger;

/**
 * 手表本地存储 Emitter
 */
public class WereableLocalEmitter extends Emitter {

    private static final String                 TAG = "WereableLocalEmitter";
    private WearableLocalEmitterWorker          emitterWorker;

    public WereableLocalEmitter(Context context, String pkgKey) {
        super(context, pkgKey);
        // Building the worker starts its handler thread and registers its environment listeners;
        // init must still be called for the start flush and the first timer.
        emitterWorker = new WearableLocalEmitterWorker(context, emitterConfig);
    }

    @Override
    public void add(TrackerPayload payload) {
        Logger.d(TAG, "add payload: " + payload.toString());
        if (emitterConfig.isActive()) {
            emitterWorker.add(payload);
        }
    }

    /**
     * Near-time payloads take the same stored, batched path as add; no separate immediate upload
     * exists.
     */
    @Override
    public void addNeartime(TrackerPayload payload) {
        Logger.d(TAG, "addNeartime payload: " + payload.toString());
        // use add
        if (emitterConfig.isActive()) {
            emitterWorker.add(payload);
        }
    }

    @Override
    public void addRealtime(TrackerPayload payload) {
        Logger.d(TAG, "addRealtime payload: " + payload.toString());
        if (emitterConfig.isActive()) {
            emitterWorker.add(payload);
        }
    }

    @Override
    public void flush() {
        Logger.d(TAG, "flush");
        emitterWorker.flush();
    }

    @Override
    public String getUMID() {
        return UmidFetcher.getInstance(mContext).readUmidFromLocal();
    }

    @Override
    public void init() {
        Logger.d(TAG, "init");
        emitterWorker.init();
    }

    @Override
    public void setEncrypt(boolean isEncrypt) {
        this.emitterWorker.setEncrypt(isEncrypt);
    }

    @Override
    public void updateConfig(boolean flushOnStart,
                             boolean isFlushOnReconnect,
                             boolean isActive,
                             boolean networkSend,
                             long flushDelayInterval,
                             int flushCacheLimit,
                             long flushMobileTrafficLimit,
                             int flushLimit) {
        super.updateConfig(flushOnStart,
                           isFlushOnReconnect,
                           isActive,
                           networkSend,
                           flushDelayInterval,
                           flushCacheLimit,
                           flushMobileTrafficLimit,
                           flushLimit);
        // The inherited emitterConfig is then handed to the worker, which adopts it and
        // reschedules its timer.
        emitterWorker.updateConfig(this.emitterConfig);
    }

    @Override
    public void updateEventSource(String oldSource, String newSource) {
        emitterWorker.updateEventSource(oldSource, newSource);
    }

}
