// Stand-in for the chart library (not available here): kinds of chart gestures.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    /**
     * Fewer values than the library's enum, which also lists zoom, rotate and tap gestures.
     */
    public enum ChartGesture { NONE, DRAG, FLING }
}
