/*
 * Holds one enabled switch, on by default, which the chart checks before drawing the component.
 */
package com.valrodor.chart.components;

/**
 * A part of a chart that can be turned off.
 */
public abstract class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
