// Stand-in for com.meizu.ptrpullrefreshlayout.b_2 (Meizu pull-to-refresh library, not served; the name
// the code uses): the refresh handler a PtrFrameLayout calls when a pull is released past the
// refresh offset.
package com.meizu.ptrpullrefreshlayout;

public abstract class b_2 {

    /** The refresh begins. */
    public abstract void a(PtrFrameLayout frame);
}
