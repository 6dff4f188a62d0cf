// Stand-in for the Meizu update SDK (com.meizu.update.iresponse.IUpdateResponse), an AIDL interface
// written out by hand: how the update service reports a download or install result.
package com.meizu.update.iresponse;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IUpdateResponse extends IInterface {
    /** result: 0 downloaded (data holds "apk_path"), 1 failed or cancelled, 2 downloaded only. */
    void onDownloadResult(int result, Bundle data) throws RemoteException;

    /** result: 0 handed to the installer, 1 declined, 2 and 3 failed. */
    void onInstallResult(int result, Bundle data) throws RemoteException;

    abstract class Stub extends Binder implements IUpdateResponse {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
