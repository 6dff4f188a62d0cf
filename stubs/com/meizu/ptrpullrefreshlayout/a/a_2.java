// Stand-in for com.meizu.ptrpullrefreshlayout.a.a_2 (Meizu pull-to-refresh library, not served; the
// name the code uses): a pull-to-refresh listener.
package com.meizu.ptrpullrefreshlayout.a;

public interface a_2 {
    void a();
}
