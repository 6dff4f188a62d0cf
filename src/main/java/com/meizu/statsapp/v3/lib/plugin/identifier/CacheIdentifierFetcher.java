/*
 * Puts a two-level cache in front of another IdentifierFetcher. Each getter first reads a static
 * field, then the "sp_id_identifier" preferences file. Only when both give an empty string does it
 * ask the wrapped fetcher through the superclass. A non-empty answer is written back to both
 * levels. The static fields are shared by every instance in the process, so a value cached by one
 * instance is returned by all of them.
 */
package com.meizu.statsapp.v3.lib.plugin.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class CacheIdentifierFetcher extends IdentifierFetcherWrapper {

    private static final String SP_KEY_AAID = "aaid";
    private static final String SP_KEY_OAID = "oaid";
    private static final String SP_KEY_UDID = "udid";
    private static final String SP_KEY_VAID = "vaid";
    private static final String SP_FILENAME_ID_IDENTIFIER = "sp_id_identifier";

    private Context mContext;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    /**
     * These are per-process copies of the stored IDs. A null or empty value means the preferences
     * file has not been read yet or holds nothing for that key.
     */
    private static String sAAID;
    private static String sOAID;
    private static String sUDID;
    private static String sVAID;

    public CacheIdentifierFetcher(Context context, IdentifierFetcher fetcher) {
        super(fetcher);
        mContext = context;
        mSharedPreferences = mContext.getSharedPreferences(SP_FILENAME_ID_IDENTIFIER, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    /**
     * An empty static value counts as a miss, so the preferences file is read again on each call
     * until an ID is stored. The read defaults to "", so an absent key yields "" instead of null.
     */
    private String getAAIDFromCache() {
        if (!TextUtils.isEmpty(sAAID)) {
            return sAAID;
        }
        sAAID = mSharedPreferences.getString(SP_KEY_AAID, "");
        return sAAID;
    }

    private String getOAIDFromCache() {
        if (!TextUtils.isEmpty(sOAID)) {
            return sOAID;
        }
        sOAID = mSharedPreferences.getString(SP_KEY_OAID, "");
        return sOAID;
    }

    private String getUDIDFromCache() {
        if (!TextUtils.isEmpty(sUDID)) {
            return sUDID;
        }
        sUDID = mSharedPreferences.getString(SP_KEY_UDID, "");
        return sUDID;
    }

    private String getVAIDFromCache() {
        if (!TextUtils.isEmpty(sVAID)) {
            return sVAID;
        }
        sVAID = mSharedPreferences.getString(SP_KEY_VAID, "");
        return sVAID;
    }

    /**
     * Null or empty IDs are dropped, so a failed lookup never overwrites a stored value. commit
     * writes the preference synchronously on the calling thread.
     */
    private void saveAAID(String ID) {
        if (!TextUtils.isEmpty(ID)) {
            sAAID = ID;
            mEditor.putString(SP_KEY_AAID, ID).commit();
        }
    }

    private void saveOAID(String ID) {
        if (!TextUtils.isEmpty(ID)) {
            sOAID = ID;
            mEditor.putString(SP_KEY_OAID, ID).commit();
        }
    }

    private void saveUDID(String ID) {
        if (!TextUtils.isEmpty(ID)) {
            sUDID = ID;
            mEditor.putString(SP_KEY_UDID, ID).commit();
        }
    }

    private void saveVAID(String ID) {
        if (!TextUtils.isEmpty(ID)) {
            sVAID = ID;
            mEditor.putString(SP_KEY_VAID, ID).commit();
        }
    }

    /**
     * For example, on a first run with no stored AAID, the cache gives "" and super.getAAID asks
     * the wrapped fetcher. A returned "abc" is then saved, so the next call returns "abc" from the
     * static field without reaching the fetcher.
     */
    @Override
    public String getAAID() {
        String aaid = getAAIDFromCache();
        if (TextUtils.isEmpty(aaid)) {
            aaid = super.getAAID();
            saveAAID(aaid);
        }
        return aaid;
    }

    @Override
    public String getOAID() {
        String oaid = getOAIDFromCache();
        // The same miss, fetch and save order as getAAID applies to OAID, UDID and VAID. If the
        // wrapped fetcher also returns null or "", nothing is saved and that value is returned as
        // is.
        if (TextUtils.isEmpty(oaid)) {
            oaid = super.getOAID();
            saveOAID(oaid);
        }
        return oaid;
    }

    @Override
    public String getUDID() {
        String udid = getUDIDFromCache();
        if (TextUtils.isEmpty(udid)) {
            udid = super.getUDID();
            saveUDID(udid);
        }
        return udid;
    }

    @Override
    public String getVAID() {
        String vaid = getVAIDFromCache();
        if (TextUtils.isEmpty(vaid)) {
            vaid = super.getVAID();
            saveVAID(vaid);
        }
        return vaid;
    }

}
