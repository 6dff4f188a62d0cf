// Stand-in for the Meizu usage-stats SDK (com.meizu.statsapp.v3.lib.plugin.receiver.EnvironmentReceiver):
// tells its listeners when the network connects, from the platform's connectivity broadcast.
package com.meizu.statsapp.v3.lib.plugin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EnvironmentReceiver extends BroadcastReceiver {
    public static final String CHANGE_NAME_NETWORKCONNECT = "CHANGE_NAME_NETWORKCONNECT";

    private static EnvironmentReceiver instance;

    private final List<IEnvListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized EnvironmentReceiver getInstance(Context context) {
        if (instance == null) {
            instance = new EnvironmentReceiver();
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            Context app = context.getApplicationContext();
            if (Build.VERSION.SDK_INT >= 33) {
                app.registerReceiver(instance, filter, Context.RECEIVER_EXPORTED);
            } else {
                app.registerReceiver(instance, filter);
            }
        }
        return instance;
    }

    public void addEnvListener(IEnvListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            for (IEnvListener listener : listeners) {
                listener.environmentChanged(CHANGE_NAME_NETWORKCONNECT);
            }
        }
    }

    public interface IEnvListener {
        void environmentChanged(String changeName);
    }
}
