/*
 * Stores tracking payloads in a local event store and uploads them in batches from one handler
 * thread. Uploads happen only after setup is done, the device is online, and the watch is charging
 * or in high-power mode. add, flush, init and updateConfig hop onto a one-thread executor and then
 * post a numbered message to normaSendHandler; environment callbacks post their messages directly.
 * For each message the handler decides whether to read the stored events and call normalSend,
 * which runs sendData either directly or behind the isBusy guard. sendData tags, serialises,
 * compresses, signs and posts the batch, and deletes the stored rows only when the server reply
 * counts as success.
 */
package com.meizu.statsapp.v3.lib.plugin.emitter.local.wearable;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.meizu.statsapp.v3.InitConfig;
import com.meizu.statsapp.v3.lib.plugin.constants.UxipConstants;
import com.meizu.statsapp.v3.lib.plugin.emitter.EmittableEvent;
import com.meizu.statsapp.v3.lib.plugin.emitter.EmitterConfig;
import com.meizu.statsapp.v3.lib.plugin.emitter.EmitterMessageBuilder;
import com.meizu.statsapp.v3.lib.plugin.emitter.EmitterWorker;
import com.meizu.statsapp.v3.lib.plugin.emitter.local.storage.LocalEventStore;
import com.meizu.statsapp.v3.lib.plugin.net.HttpSecureRequester;
import com.meizu.statsapp.v3.lib.plugin.net.NetResponse;
import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;
import com.meizu.statsapp.v3.lib.plugin.receiver.EnvironmentReceiver;
import com.meizu.statsapp.v3.lib.plugin.receiver.WatchEnvironmentReceiver;
import com.meizu.statsapp.v3.lib.plugin.sdk.UmidFetcher;
import com.meizu.statsapp.v3.lib.plugin.utils.FlymeOSUtils;
import com.meizu.statsapp.v3.lib.plugin.utils.NetInfoUtils;
import com.meizu.statsapp.v3.lib.plugin.utils.NetRequestUtil;
import com.meizu.statsapp.v3.lib.plugin.utils.Utils;
import com.meizu.statsapp.v3.utils.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手表本地存储 EmitterWorker
 */
public class WearableLocalEmitterWorker extends EmitterWorker implements EnvironmentReceiver.IEnvListener,
        WatchEnvironmentReceiver.IWatchEnvListener {

    private static final String                 TAG              = "WearableLocalEmitterWorker";

    
    /**
     * Message codes for normaSendHandler, each naming what triggered a flush attempt; only START
     * and THRESHOLD add a size check before sending.
     */
    private final int                           NORMASEND_START  = 1;
    private final int                           NORMASEND_THRESHOLD = 2;
    private final int                           NORMASEND_NET    = 3;
    private final int                           NORMASEND_POWER  = 4;
    private final int                           NORMASEND_TIMER  = 5;
    private final int                           NORMASEND_BACKGROUND = 6;
    private final int                           NORMASEND_HIGH_POWER = 7;
    
    private EmitterConfig                       emitterConfig;
    private ScheduledExecutorService            executorService;
    private LocalEventStore                     eventStore;
    /**
     * Set while syncSendData is inside sendData, so a second synchronous send that arrives
     * meanwhile is skipped rather than queued.
     */
    private AtomicBoolean                       isBusy;
    private Handler                             normaSendHandler;

    /**
     * Changed only by watchEnvironmentChanged; both flags start false, so no batch is sent until a
     * charging or high-power callback reports true.
     */
    private boolean                             isCharge;
    private boolean                             isHighPower;          // 高耗电模式


    public WearableLocalEmitterWorker(Context context, EmitterConfig emitterConfig) {
        super(context);
        this.emitterConfig = emitterConfig;
        // A single thread, so add, flush, init and updateConfig run in submission order; for
        // example, an insert from add finishes before its THRESHOLD message is posted.
        this.executorService = Executors.newScheduledThreadPool(1);

        long startTime = System.currentTimeMillis();
        eventStore = new LocalEventStore(context);
        Logger.d(TAG, "##### WearableLocalEmitterWorker, " + (System.currentTimeMillis() - startTime));
        isBusy = new AtomicBoolean(false);

        // All sending runs on this dedicated looper thread, so handler messages are processed one
        // at a time and never overlap.
        HandlerThread handlerThread = new HandlerThread("WearableLocalEmitterWorker.normaSend");
        handlerThread.start();
        normaSendHandler = new Handler(handlerThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                // Pruning runs before every gate, so old events are cleared even when the attempt
                // is then abandoned.
                eventStore.clearOldEventsIfNecessary();
                if (!FlymeOSUtils.kaiJiXiangDao(context)) {
                    Logger.d(TAG, "EmitterWorker NORMASEND --> 还未完成开机向导");
                    return;
                }
                if (!NetInfoUtils.isOnline(context)) {
                    Logger.d(TAG, "EmitterWorker NORMASEND no network");
                    return;
                }
                // Sending needs charging or high-power mode; either flag alone is enough.
                if (!isCharge && !isHighPower) {
                    Logger.d(TAG, "EmitterWorker isCharge & isHighPower 都不满足");
                    return;
                }

                // On start a batch goes out only when at least 6 events are stored; 5 stored
                // events wait for a later trigger.
                if (msg.what == NORMASEND_START) {
                    ArrayList<EmittableEvent> eventList = eventStore.getEmittableEvents();
                    if (eventList.size() >= 6) {
                        normalSend(eventList);
                        Logger.d(TAG, "EmitterWorker NORMASEND_" + msg.what);
                    }
                } else if (msg.what == NORMASEND_THRESHOLD) {
                    // add posts this after every insert, so a batch goes out once the stored count
                    // reaches flushCacheLimit; with a limit of 50, that is the 50th insert.
                    boolean cacheCheck = cacheCheck();
                    if (cacheCheck) {
                        ArrayList<EmittableEvent> eventList = eventStore.getEmittableEvents();
                        normalSend(eventList);
                        Logger.d(TAG, "EmitterWorker NORMASEND_" + msg.what);
                    }
                } else if (msg.what == NORMASEND_NET || msg.what == NORMASEND_POWER || msg.what == NORMASEND_HIGH_POWER
                        || msg.what == NORMASEND_TIMER || msg.what == NORMASEND_BACKGROUND) {
                    // Network, charging, high-power, timer and explicit flush triggers send
                    // whatever is stored; sendData ignores an empty list.
                    ArrayList<EmittableEvent> eventList = eventStore.getEmittableEvents();
                    normalSend(eventList);
                    Logger.d(TAG, "EmitterWorker NORMASEND_" + msg.what);
                }

                // Removing the pending timer first keeps at most one NORMASEND_TIMER queued, and
                // each fully handled message restarts the countdown: with a 60000 ms interval, the
                // next timer fires 60 s after the last handled message. The early returns above
                // skip this step, so after a gated message the timer chain resumes only when a
                // later message passes the gates or updateConfig reschedules it.
                normaSendHandler.removeMessages(NORMASEND_TIMER);
                if (WearableLocalEmitterWorker.this.emitterConfig.getFlushDelayInterval() > 0L) {
                    normaSendHandler.sendEmptyMessageDelayed(NORMASEND_TIMER,
                            WearableLocalEmitterWorker.this.emitterConfig.getFlushDelayInterval());
                }
            }
        };

        // Because registration happens here, environment callbacks can post messages before init
        // is called.
        EnvironmentReceiver.getInstance(context).addEnvListener(this);
        WatchEnvironmentReceiver.getInstance(context).addEnvListener(this);
        // The daily traffic reset is checked only here, at construction.
        resetMobileTrafficIf();
        Logger.d(TAG, "##### LocalEmitterWorker 2, " + (System.currentTimeMillis() - startTime));
    }

    /**
     * Returns upUrl with md5, ts, nonce and sign query parameters; the md5 is taken over the exact
     * bytes that will be posted, so callers pass the compressed body.
     */
    private String buildUri(String upUrl, byte[] byteArray) {
        Uri.Builder uriBuilder = Uri.parse(upUrl).buildUpon();
        Map<String, String> params = new HashMap<String, String>();
        String md5 = Utils.getMD5(byteArray);
        uriBuilder.appendQueryParameter("md5", md5);
        params.put("md5", md5);

        // Seconds, not milliseconds: 5,500 ms becomes ts 5.
        long ts = System.currentTimeMillis()/1000;
        String timeStamp = String.valueOf(ts);
        uriBuilder.appendQueryParameter("ts", timeStamp);

        // The nonce is ts plus a random int from Random.nextInt, which may be negative.
        String nonce = String.valueOf(ts + new Random().nextInt());
        uriBuilder.appendQueryParameter("nonce", nonce);
        params.put("ts", timeStamp);
        params.put("nonce", nonce);

        // The signature covers the method, the base URL and the md5, ts and nonce values, so the
        // appended query values must match params exactly.
        String signStr = NetRequestUtil.sign("POST", upUrl, params, null);
        uriBuilder.appendQueryParameter("sign", signStr);

        return uriBuilder.toString();
    }

    /**
     * True when the store's event count is at least flushCacheLimit; 20 events against a limit of
     * 20 returns true.
     */
    private boolean cacheCheck() {
        long eventSize = eventStore.getEventsCount(null);
        int flushCacheLimit = emitterConfig.getFlushCacheLimit();
        Logger.d(TAG, "cacheCheck ------------------ " + "eventSize:" + eventSize + ", flushCacheLimit:"
                + flushCacheLimit);
        return eventSize >= flushCacheLimit;
    }

    /**
     * Decides whether a compressed batch may be sent and charges it to the mobile-traffic counter.
     * On Wi-Fi any non-empty batch passes without being counted. On mobile data a negative limit
     * means no cap; otherwise the batch passes only if the current traffic plus the batch size
     * stays within the limit, so 900 + 200 = 1100 against a limit of 1000 is refused.
     */
    private boolean mobileTrafficCheck(byte[] byteArray) {
        int flushSize = byteArray.length;
        Logger.d(TAG, "mobileTrafficCheck ------------------ " + "flushSize:" + flushSize);
        // data size is zero, don't do anything
        if (flushSize == 0) {
            Logger.d(TAG, "Not flushing data to Server because no flush data");
            return false;
        }
        boolean isWifi = NetInfoUtils.isWiFiWorking(context);
        int currentTraffic = eventStore.getTraffic();
        long mobileTrafficLimit = emitterConfig.getFlushMobileTrafficLimit();
        Logger.d(TAG, "mobileTrafficCheck ------------------ " + "isWifi:" + isWifi + ", currentTraffic:"
                + currentTraffic + ", mobileTrafficLimit:" + mobileTrafficLimit);
        if (!isWifi) {
            if (mobileTrafficLimit < 0L) {
                return true;
            }
            int newTraffic = currentTraffic + flushSize;
            if (newTraffic > mobileTrafficLimit) {
                Logger.d(TAG, "Not flushing data to server because exceed mobileTrafficLimit");
                return false;
            }
            // The traffic is recorded before the upload is attempted, so a failed post still
            // counts toward the limit.
            eventStore.updateTraffic(newTraffic);
            Logger.d(TAG, "flushing data to server currentTraffic:" + currentTraffic + ", flushSize:" + flushSize);
        } else {
            Logger.d(TAG, "flushing data to server in WiFi mode");
        }

        return true;
    }

    /**
     * InitConfig.sendEventSync selects the isBusy-guarded path; both paths pass defer=true, so the
     * mobile-traffic check always applies here.
     */
    private void normalSend(ArrayList<EmittableEvent> eventList) {
        Logger.d(TAG, "normalSend");
        if (InitConfig.sendEventSync) {
            syncSendData(eventList, true, "/batch");
        } else {
            sendData(eventList, true, "/batch");
        }
    }
    
    private void resetMobileTrafficIf() {
        long now = System.currentTimeMillis();
        long lastResetTime = eventStore.getLastResetTime();
        // abs makes a clock moved back by a day or more also trigger a reset; 86400000 ms is 24
        // hours.
        long intervalTime = Math.abs(now - lastResetTime);
        Logger.d(TAG, "beforeFlush ------------------ " + "now:" + now + ", lastResetTime:" + lastResetTime
                + ", intervalTime:" + intervalTime + ", resetTrafficInterval:86400000");
        // 每天重置一次流量统计
        if (intervalTime >= 86400000L) {
            Logger.d(TAG, "do reset traffic");
            eventStore.updateTraffic(0);
            eventStore.updateLastResetTime(now);
        }
    }

    /**
     * Uploads the given events as one batch and deletes them from the store only on success. It
     * returns without sending when the list is null or empty, when no UMID is available, or when
     * pkgKey is empty. Failed or unparsable replies leave the events stored for a later trigger.
     */
    private void sendData(ArrayList<EmittableEvent> emittableEventList, boolean defer, String type) {
        final ArrayList<EmittableEvent> eventList = emittableEventList;
        if (eventList == null || eventList.size() == 0) {
            // Not necessary printing a warning message here, as we might be
            // attempting to flush when we have no events
            return;
        }

        String umid = UmidFetcher.getInstance(context).fetchOrRequestUMID();
        if (TextUtils.isEmpty(umid)) {
            Logger.d(TAG, "Not flushing data to Server because no umid");
            return;
        }
        String pkgKey = emitterConfig.getPkgKey();
        if (TextUtils.isEmpty(pkgKey)) {
            Logger.d(TAG, "Not flushing data to Server because no pkgKey");
            return;
        }
        boolean sendSuccess = false;
        // Extract the event ids that need to be sent
        ArrayList<Long> eventIds = new ArrayList<Long>();
        ArrayList<TrackerPayload> payloadList = new ArrayList<TrackerPayload>();
        for (int i = 0; i < eventList.size(); i++) {
            EmittableEvent emittableEvent = (EmittableEvent) eventList.get(i);
            long id = emittableEvent.getId();
            // Each payload gets its store id as cseq and the current UMID before serialisation;
            // this changes the event's own payload object.
            emittableEvent.getPayload().add("cseq", id);
            emittableEvent.getPayload().add("umid", umid);

            eventIds.add(emittableEvent.getId());
            payloadList.add(emittableEvent.getPayload());
        }

        Logger.d(TAG, "sendData eventIds: " + Arrays.toString(eventIds.toArray()));

        String eventData = EmitterMessageBuilder.buildEvents(payloadList);
        byte[] byteArray = eventData.getBytes();
        Logger.d(TAG, "origData size: " + byteArray.length);

        // Compression comes before the traffic check and signing, so both the counted size and the
        // md5 refer to the compressed body.
        byteArray = Utils.compress(byteArray);
        if (defer && !mobileTrafficCheck(byteArray)) {
            return;
        }

        // The final URL is UPLOAD_URL + pkgKey + type; from normalSend the type is "/batch".
        String url = UxipConstants.UPLOAD_URL + pkgKey + type;
        String uri = buildUri(url, byteArray);
        Logger.d(TAG, "sendData buildUri " + uri);
        NetResponse response = HttpSecureRequester.getInstance(context).postMultipart(uri, null, byteArray);
        if (response != null && response.getResponseBody() != null) {
            try {
                JSONObject json = new JSONObject(response.getResponseBody());
                int status = json.getInt("code");
                // Success is judged by the code field in the JSON body, not by the HTTP status; a
                // missing code field throws JSONException and counts as failure.
                if (status == 200) {
                    Logger.d(TAG, "Successfully posted to " + UxipConstants.UPLOAD_URL + pkgKey + type);
                    Logger.d(TAG, "Response is: " + response);
                    sendSuccess = true;
                } else if (status == 415) {
                    Logger.d(TAG, "415 data error " + response);
                    sendSuccess = true;
                }
            } catch (JSONException e) {
                Logger.w(TAG, "Exception: " + e.toString() + " - Cause: " + e.getCause());
            }
        }

        if (sendSuccess) {
            Logger.d(TAG, "deleting sent events from DB.");
            // Only the ids collected above are deleted, so events inserted during the upload stay
            // stored.
            for (long id : eventIds) {
                eventStore.removeEvent(id);
            }
        } else {
            Logger.d(TAG, "Response is null or failed, unexpected failure posting to " + UxipConstants.UPLOAD_URL + pkgKey + type);
            return;
        }
    }

    private void syncSendData(ArrayList<EmittableEvent> eventList, boolean defer, String type) {
        // If another synchronous send is in progress, nothing is sent for this message; the events
        // stay stored and go out on a later trigger.
        if (isBusy.compareAndSet(false, true)) {
            sendData(eventList, defer, type);
            // 不管发送成功与否都释放
            isBusy.compareAndSet(true, false);
        }
        
    }

    /**
     * Inserts on the executor thread, then asks the handler to check the cache threshold.
     */
    public void add(final TrackerPayload payload) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                eventStore.insertEvent(payload);
                normaSendHandler.sendEmptyMessage(NORMASEND_THRESHOLD);
            }
        });
    }

    @Override
    public void environmentChanged(String changeName) {
        Logger.d(TAG, "environmentChanged. changeName: " + changeName);
        // Only network-connect changes trigger a send, and only when flush-on-reconnect is
        // enabled.
        if ("CHANGE_NAME_NETWORKCONNECT".equals(changeName) && emitterConfig.isFlushOnReconnect()) {
            normaSendHandler.sendEmptyMessage(NORMASEND_NET);
        }
    }

    /**
     * Posting through the executor orders this flush after any inserts already submitted by add.
     */
    public void flush() {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                normaSendHandler.sendEmptyMessage(NORMASEND_BACKGROUND);
            }
        });
    }

    /**
     * Schedules the optional start flush and the first periodic timer; the handler reschedules
     * later timers.
     */
    public void init() {
        Logger.d(TAG, "EmitterWorker init");
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                if (emitterConfig.isFlushOnStart()) {
                    normaSendHandler.sendEmptyMessage(NORMASEND_START);
                }
                if (emitterConfig.getFlushDelayInterval() > 0L) {
                    normaSendHandler.sendEmptyMessageDelayed(NORMASEND_TIMER, emitterConfig.getFlushDelayInterval());
                }
            }
        });
    }

    public void setEncrypt(boolean isEncrypt) {
        eventStore.setEncrypt(isEncrypt);
    }

    /**
     * Swaps the config on the executor thread and restarts the timer with the new interval; an
     * interval of zero or less cancels periodic flushes.
     */
    public void updateConfig(final EmitterConfig emitterConfig) {
        executorService.execute(new Runnable() {

            @Override
            public void run() {
                WearableLocalEmitterWorker.this.emitterConfig = emitterConfig;
                normaSendHandler.removeMessages(NORMASEND_TIMER);
                if (WearableLocalEmitterWorker.this.emitterConfig.getFlushDelayInterval() > 0L) {
                    normaSendHandler.sendEmptyMessageDelayed(NORMASEND_TIMER,
                            WearableLocalEmitterWorker.this.emitterConfig.getFlushDelayInterval());
                }
            }
        });
    }

    /**
     * Runs on the caller's thread rather than the executor and returns the store's result
     * directly.
     */
    boolean updateEventSource(String oldSource, String newSource) {
        return eventStore.updateEventSource(oldSource, newSource);
    }
    
    @Override
    public void watchEnvironmentChanged(String changeName, boolean isActive) {
        // Each flag keeps the latest reported state; only a change to active triggers an immediate
        // send attempt, and unknown change names are ignored.
        switch (changeName) {
        case "watch_change_charging":
            this.isCharge = isActive;
            if (isActive) {
                normaSendHandler.sendEmptyMessage(NORMASEND_POWER);
            }
            break;
        case "watch_change_high_power":
            this.isHighPower = isActive;
            if (isActive) {
                normaSendHandler.sendEmptyMessage(NORMASEND_HIGH_POWER);
            }
            break;
        }
    }

}
