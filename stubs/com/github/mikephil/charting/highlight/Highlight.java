// Stand-in for the chart library (not available here): a selected point.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
