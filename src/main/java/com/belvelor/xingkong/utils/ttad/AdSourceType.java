/*
 * Maps each ad network to the numeric id that entries' source fields carry.
 */
package com.belvelor.xingkong.utils.ttad;

public enum AdSourceType {
    KSAdID(5), // 快手 sdk
    ChuandShanjiaAdID(1); // 穿山甲


    private int sourceId;

    AdSourceType(int sourceId) {
        this.sourceId = sourceId;
    }

    public int getSourceId() {
        return sourceId;
    }
}
