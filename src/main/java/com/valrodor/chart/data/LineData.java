/*
 * Fixes ChartData to line data sets and passes the given sets on to it.
 */
package com.valrodor.chart.data;

import com.valrodor.chart.interfaces.datasets.ILineDataSet;

/**
 * The lines of a line chart.
 */
public class LineData extends ChartData<ILineDataSet> {

    public LineData(ILineDataSet... dataSets) {
        super(dataSets);
    }
}
