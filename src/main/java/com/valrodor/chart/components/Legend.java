package com.valrodor.chart.components;

/**
 * The row of colour keys with the data set labels, drawn below the chart.
 */
public class Legend extends ComponentBase {
}
