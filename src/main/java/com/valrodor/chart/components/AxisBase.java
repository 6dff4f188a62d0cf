/*
 * Holds three on/off switches for the axis line, grid lines and labels, shared by XAxis and YAxis
 * on top of the enabled switch from ComponentBase. All three start on, the chart reads them at
 * each draw, and each one matters only while the axis itself is enabled.
 */
package com.valrodor.chart.components;

/**
 * An axis: its line, its grid lines and its labels, each of which can be turned off.
 */
public abstract class AxisBase extends ComponentBase {

    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }
}
