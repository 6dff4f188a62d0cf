// Stand-in for the Meizu update SDK (com.meizu.update.iresponse.MzUpdateResponse): carries an
// IUpdateResponse to the update service, which reports through it.
package com.meizu.update.iresponse;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

public class MzUpdateResponse {
    private final IUpdateResponse response;

    public MzUpdateResponse(IUpdateResponse response) {
        this.response = response;
    }

    public void onDownloadResult(int result, Bundle data) {
        try {
            response.onDownloadResult(result, data);
        } catch (RemoteException e) {
            Log.w("MzUpdateResponse", "download result not delivered", e);
        }
    }

    public void onInstallResult(int result, Bundle data) {
        try {
            response.onInstallResult(result, data);
        } catch (RemoteException e) {
            Log.w("MzUpdateResponse", "install result not delivered", e);
        }
    }
}
