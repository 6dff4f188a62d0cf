// Stand-in for the Meizu usage-stats SDK (com.meizu.statsapp.v3.lib.plugin.emitter.EmitterWorker): the base of the workers that send an emitter's events.
package com.meizu.statsapp.v3.lib.plugin.emitter;

import android.content.Context;

public abstract class EmitterWorker {
    protected Context context;

    public EmitterWorker(Context context) {
        this.context = context;
    }
}
