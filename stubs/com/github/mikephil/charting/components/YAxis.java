// Stand-in for the chart library (not available here): a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART }

    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    /**
     * Ignored here; the library can draw a zero line.
     */
    public void setDrawZeroLine(boolean draw) {
    }
}
