// Stand-in for com.meizu.common.renderer.effect.GLRenderer (Meizu common GL renderer, not served).
// Flyme sets up its GL draw functors here; this host draws no GL functors, so there is nothing to set up.
package com.meizu.common.renderer.effect;

import android.content.Context;

public class GLRenderer {

    private GLRenderer() {
    }

    public static void initialize(Context context, boolean enable) {
    }
}
