/*
 * Lists what LineChart reads from each data set at draw time: entries, label, curve mode and
 * intensity, and the fill, circle and colour settings. LineDataSet implements it.
 */
package com.valrodor.chart.interfaces.datasets;

import com.valrodor.chart.data.Entry;
import com.valrodor.chart.data.LineDataSet;

import java.util.List;

/**
 * What a line chart reads from a data set to draw it.
 */
public interface ILineDataSet {

    List<Entry> getEntries();

    String getLabel();

    LineDataSet.Mode getMode();

    float getCubicIntensity();

    boolean isDrawFilledEnabled();

    boolean isDrawCirclesEnabled();

    /** Line width in dp. */
    float getLineWidth();

    /** Circle radius in dp. */
    float getCircleRadius();

    int getCircleColor();

    int getColor();

    int getFillColor();

    int getFillAlpha();
}
