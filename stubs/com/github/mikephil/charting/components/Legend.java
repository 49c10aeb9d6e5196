// Stand-in for the chart library (not available here): the chart's legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
