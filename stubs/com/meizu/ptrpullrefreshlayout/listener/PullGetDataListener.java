// Stand-in for com.meizu.ptrpullrefreshlayout.listener.PullGetDataListener (Meizu pull-to-refresh
// library, not served): told when a pull asks for new data.
package com.meizu.ptrpullrefreshlayout.listener;

public interface PullGetDataListener {
    void onPullGetData();
}
