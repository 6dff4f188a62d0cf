// Stand-in for com.meizu.ptrpullrefreshlayout.d_2 (Meizu pull-to-refresh library, not served; the name
// the code uses): the UI handler a PtrFrameLayout tells about the header's states and moves.
package com.meizu.ptrpullrefreshlayout;

import com.meizu.ptrpullrefreshlayout.l.a_2;

public interface d_2 {

    /** The header is back at the top and the frame is idle again (reset). */
    void a(PtrFrameLayout frame);

    /** The header moved; status is one of PtrFrameLayout.PTR_STATUS_*. */
    void b(PtrFrameLayout frame, boolean isUnderTouch, byte status, a_2 indicator);

    /** The refresh begins (loading). */
    void c(PtrFrameLayout frame);

    /** The refresh is complete. */
    void d(PtrFrameLayout frame);

    /** A pull leaves the top (prepare). */
    void e(PtrFrameLayout frame);
}
