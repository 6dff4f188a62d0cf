/*
 * Holds the corner text, which starts empty; the chart skips the description when its text is null
 * or empty.
 */
package com.valrodor.chart.components;

/**
 * A text drawn in the bottom right corner of the chart.
 */
public class Description extends ComponentBase {

    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
