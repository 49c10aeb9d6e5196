/*
 * Popup marker for an MPAndroidChart chart that shows the highlighted entry's x label and y value.
 * On each highlight refreshContent fills the text, the superclass then sizes the marker, and
 * getOffset places it centred above the touched point.
 */
package com.xs.healthtree.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.xs.healthtree.R;

import java.text.DecimalFormat;

@SuppressLint("ViewConstructor")
public class CustomerMarketMarkView extends MarkerView {
    private TextView tvContent;

    public CustomerMarketMarkView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        XAxis xAxis = getChartView().getXAxis();
        ValueFormatter formatter = xAxis.getValueFormatter();
        // x goes through the chart's x-axis formatter so the marker label matches the axis labels.
        String realX = formatter.getFormattedValue(e.getX(), xAxis);
        // Four fixed decimals: a y of 1.5 shows as 1.5000 and 2.34567 as 2.3457.
        DecimalFormat myformat = new DecimalFormat("0.0000");
        String formattedY = myformat.format(e.getY());
        tvContent.setText("指导价 " + realX + "：" + formattedY);
        // Called after setText so the superclass measures the marker with the new text.
        super.refreshContent(e, highlight);
    }
    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

}
