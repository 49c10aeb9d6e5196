// Stand-in for the chart library (not available here): base of chart parts; the chart draws nothing, so only whether a part is enabled is kept.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setXOffset(float xOffset) {
    }

    /**
     * Ignored here, while the library keeps the size for its labels.
     */
    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }
}
