/*
 * Obtains device IDs asynchronously through MiitHelper. init schedules a message on a Handler, the
 * handler asks MiitHelper for the IDs, and MiitHelper reports them back through OnIdsAvalid, which
 * fills the fields the getters read. Until that callback runs, the getters return null. An empty
 * UDID, OAID or VAID read schedules another fetch one second later.
 */
package com.meizu.statsapp.v3.lib.plugin.identifier;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.statsapp.v3.lib.plugin.utils.FlymeOSUtils;
import com.meizu.statsapp.v3.lib.plugin.utils.MiitHelper;

public class ExtIdentifierFetcher implements IdentifierFetcher, MiitHelper.AppIdsUpdater {

    private static final String TAG = "ExtIdentifierFetcher";

    private boolean isSupported = false;
    private String mUDID;
    private String mOAID;
    private String mVAID;
    private String mAAID;

    /**
     * This message code is shared by fetchDeviceID and the handler; only messages with this what
     * value start a fetch.
     */
    private static int GET_DEVICE_ID = 0x99;

    private Context mContext;
    private MiitHelper mMiitHelper;
    private Handler mHandler;

    public ExtIdentifierFetcher(Context context) {
        this.mContext = context;

        mMiitHelper = new MiitHelper(this);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == GET_DEVICE_ID) {
                    // When kaiJiXiangDao is false and isCTA is true, the request is dropped and
                    // not rescheduled. A later empty getter read schedules it again.
                    if (!FlymeOSUtils.kaiJiXiangDao(mContext) && FlymeOSUtils.isCTA()) {
                        Log.d(TAG, "Not yet through the boot guide ，so ignore it '[getDeviceIds]");
                        return;
                    }
                    mMiitHelper.getDeviceIds(mContext);
                }
            }
        };
    }

    @Override
    public void init() {
        fetchDeviceID(0);
    }

    @Override
    public void OnIdsAvalid(boolean isSupported, String UDID, String OAID, String VAID, String AAID) {
        this.isSupported = isSupported;
        mUDID = UDID;
        mOAID = OAID;
        mVAID = VAID;
        mAAID = AAID;
    }

    private void fetchDeviceID(int delayTime) {
        // Any pending fetch is removed before a new one is posted, so at most one stays queued.
        // Repeated empty reads within the delay keep pushing the single request back.
        if (mHandler.hasMessages(GET_DEVICE_ID)) {
            mHandler.removeMessages(GET_DEVICE_ID);
        }
        mHandler.sendEmptyMessageDelayed(GET_DEVICE_ID, delayTime);
    }

    @Override
    public boolean isSupported() {
        return isSupported;
    }

    @Override
    public String getUDID() {
        if (TextUtils.isEmpty(mUDID)) {
            fetchDeviceID(1000);
        }
        return mUDID;
    }

    @Override
    public String getVAID() {
        if (TextUtils.isEmpty(mVAID)) {
            fetchDeviceID(1000);
        }
        return mVAID;
    }

    /**
     * Unlike the other getters, an empty AAID does not schedule a new fetch.
     */
    @Override
    public String getAAID() {
        return mAAID;
    }

    @Override
    public String getOAID() {
        if (TextUtils.isEmpty(mOAID)) {
            fetchDeviceID(1000);
        }
        return mOAID;
    }

}
