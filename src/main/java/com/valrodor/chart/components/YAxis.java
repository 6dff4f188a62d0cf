/*
 * Records which side a y axis is drawn on, fixed at construction; the chart creates one axis per
 * side.
 */
package com.valrodor.chart.components;

/**
 * A vertical axis, drawn on the left or the right side of the chart.
 */
public class YAxis extends AxisBase {

    private final boolean left;

    public YAxis(boolean left) {
        this.left = left;
    }

    public boolean isLeft() {
        return left;
    }
}
