/*
 * Holds one line's entries and label plus mutable drawing settings, each with a default, and
 * exposes them through ILineDataSet for the chart to read at draw time. Sizes are in dp, and the
 * chart converts them to pixels. Only setCubicIntensity checks its input, and the highlight
 * setters store nothing.
 */
package com.valrodor.chart.data;

import android.graphics.Color;

import com.valrodor.chart.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of one line with how it is drawn: curve mode, width, colour, circles at the points
 * and an optional fill below the line.
 */
public class LineDataSet implements ILineDataSet {

    /** How the points are joined. */
    public enum Mode {
        /** A cubic curve through the points, bent by the cubic intensity. */
        CUBIC_BEZIER,
        /** A curve that leaves and reaches each point horizontally. */
        HORIZONTAL_BEZIER
    }

    /**
     * When a list is given, this is the caller's list itself, so later edits to it change the line
     * at the next draw.
     */
    private final List<Entry> entries;
    private final String label;
    /**
     * The chart treats every mode other than HORIZONTAL_BEZIER, null included, as CUBIC_BEZIER.
     */
    private Mode mode = Mode.CUBIC_BEZIER;
    private float cubicIntensity = 0.2f;
    private boolean drawFilled = false;
    private boolean drawCircles = true;
    /**
     * The default sizes are a 1dp line and 4dp circles.
     */
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    /**
     * The line, circle and fill colours start out the same, so calling setColor alone leaves the
     * circles and the fill in the old colour.
     */
    private int circleColor = Color.rgb(140, 234, 255);
    private int color = Color.rgb(140, 234, 255);
    private int fillColor = Color.rgb(140, 234, 255);
    /**
     * The fill alpha, out of 255, is applied after the fill colour and replaces that colour's own
     * alpha.
     */
    private int fillAlpha = 85;

    public LineDataSet(List<Entry> entries, String label) {
        // A null list becomes an empty one, which the chart draws as nothing.
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    @Override
    public List<Entry> getEntries() {
        return entries;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    /** Bend of CUBIC_BEZIER lines, kept between 0.05 and 1. */
    public void setCubicIntensity(float intensity) {
        // For example, 1.5 is stored as 1, and 0 or any negative value is stored as 0.05.
        this.cubicIntensity = Math.max(0.05f, Math.min(1f, intensity));
    }

    @Override
    public float getCubicIntensity() {
        return cubicIntensity;
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    /**
     * The line width also sets how far the chart keeps points from the top and bottom edges,
     * unless the circles are larger.
     */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    /** Colour of the highlight shown for a touched point: the chart draws no highlight. */
    public void setHighLightColor(int color) {
    }

    /** Whether a touched point's highlight includes a horizontal line: the chart draws no highlight. */
    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    /** Alpha (0-255) of the fill below the line. */
    public void setFillAlpha(int alpha) {
        this.fillAlpha = alpha;
    }

    @Override
    public int getFillAlpha() {
        return fillAlpha;
    }
}
