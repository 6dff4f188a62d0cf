// Stand-in for com.meizu.ptrpullrefreshlayout.l.a_2 (Meizu pull-to-refresh library, not served; the
// name the code uses): where the header is, and the offsets a pull is measured against.
package com.meizu.ptrpullrefreshlayout.l;

public class a_2 {

    private int currentPos;
    private int offsetToRefresh;
    private int offsetToKeepHeader;

    public void setCurrentPos(int pos) {
        currentPos = pos;
    }

    public void setOffsets(int offsetToRefresh, int offsetToKeepHeader) {
        this.offsetToRefresh = offsetToRefresh;
        this.offsetToKeepHeader = offsetToKeepHeader;
    }

    public int getOffsetToRefresh() {
        return offsetToRefresh;
    }

    /** The current offset of the header, 0 at the top. */
    public int c() {
        return currentPos;
    }

    /** The offset the header is held at while loading. */
    public int g() {
        return offsetToKeepHeader;
    }

    /** Whether the pull is past the offset that starts a refresh on release. */
    public boolean t() {
        return currentPos >= offsetToRefresh;
    }
}
