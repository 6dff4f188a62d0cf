/*
 * Holds the chart's data sets together with the size and the on/off switch of the per-point value
 * labels; the chart reads all of them again at each draw.
 */
package com.valrodor.chart.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The data sets a chart draws, with how their values are labelled.
 */
public class ChartData<T> {

    private final List<T> dataSets;
    private float valueTextSize = 9f;
    private boolean drawValues = true;

    @SafeVarargs
    public ChartData(T... dataSets) {
        // Arrays.asList gives a fixed-size view of the argument array, so copying it into an
        // ArrayList yields a list that can grow and does not depend on that array.
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    /**
     * Returns the live list, so sets added to or removed from it appear at the next draw.
     */
    public List<T> getDataSets() {
        return dataSets;
    }

    /** Text size, in dp, of the value drawn at each point. */
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    /** Whether each point's y value is written next to it. */
    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
