// Stand-in for com.meizu.ptrpullrefreshlayout.a.b_2 (Meizu pull-to-refresh library, not served; the
// name the code uses): a listener of the header's offset.
package com.meizu.ptrpullrefreshlayout.a;

public interface b_2 {
    void a(int offset);
}
