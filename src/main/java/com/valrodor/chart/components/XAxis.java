package com.valrodor.chart.components;

/**
 * The horizontal axis, drawn below the lines.
 */
public class XAxis extends AxisBase {
}
