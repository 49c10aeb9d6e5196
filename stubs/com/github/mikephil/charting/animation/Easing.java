// Stand-in for the chart library (not available here): easing curves of chart animations.
package com.github.mikephil.charting.animation;

public enum Easing {
    EaseInSine
}
