/*
 * Matches the condition text of the preview answer to a constant; value() gives the text the
 * server sends.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * What the forty-day preview holds, as the "condition" text of FortyPreVIewResponse sends it.
 */
public enum FortyPreCondition {
    /** The next three days are forecast. */
    NORMAL("normal"),
    /** A temperature change and expected precipitation. */
    TEMPERATURE_CHANGE_AND_PRECIPITATION("temperature_change_and_precipitation"),
    /** Expected precipitation only. */
    PRECIPITATION_ONLY("precipitation_only"),
    /** A temperature change only. */
    TEMPERATURE_CHANGE_ONLY("temperature_change_only");

    /**
     * Match against value(), not name(). name() is upper case, so NORMAL.name() is "NORMAL" while
     * the server text is "normal".
     */
    private final String value;

    FortyPreCondition(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
