// Stand-in for the base of the Meizu common GL renderer's draw functors (com.meizu.common.renderer,
// not served): a functor is either enabled or built disabled. No GL drawing happens on this host.
package com.meizu.common.renderer.functor;

public class DrawGLFunctor {

    private final boolean enabled;

    public DrawGLFunctor(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
