/*
 * Renders a list of Water items as round, labelled bubbles laid out by index, and talks to the
 * rest of the app through the default EventBus. setWaters rebuilds all the bubbles. A tap posts a
 * ClickItemEvent with the tapped view and that item's values. While attached, the view is
 * subscribed, so a later RemoveViewEvent carrying that same view removes the bubble.
 */
package com.xs.healthtree.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xs.healthtree.Event.ClickItemEvent;
import com.xs.healthtree.Event.RemoveViewEvent;
import com.xs.healthtree.model.Water;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 树上的果子: one round bubble per Water, four to a row. A tap posts ClickItemEvent with the
 * bubble's view; a RemoveViewEvent for that view takes the bubble off the tree.
 */
public class WaterView extends FrameLayout {

    public WaterView(Context context) {
        super(context);
    }

    public WaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWaters(List<Water> waters) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (64 * density);
        for (int i = 0; i < waters.size(); i++) {
            final Water water = waters.get(i);
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(10);
            tv.setTextColor(Color.WHITE);
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            // Types red and red_share get the red fill; every other type gets the green one.
            bg.setColor(Color.parseColor("red".equals(water.getType()) || "red_share".equals(water.getType()) ? "#E94B3C" : "#24BE4E"));
            tv.setBackground(bg);
            tv.setText(label(water));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ClickItemEvent(v, water.getAid(), water.getNumber(), water.getType(), water.getBrand()));
                }
            });
            LayoutParams lp = new LayoutParams(size, size);
            // Four columns 80 dp apart and rows 76 dp apart; odd indexes drop a further 16 dp to
            // stagger the bubbles. Index 5 sits 80 dp from the left and 92 dp down.
            lp.leftMargin = (i % 4) * (int) (80 * density);
            lp.topMargin = (i / 4) * (int) (76 * density) + (i % 2) * (int) (16 * density);
            addView(tv, lp);
        }
    }

    /**
     * getType must not be null here, because a switch on a null String throws
     * NullPointerException.
     */
    private String label(Water water) {
        // red shows the number above the brand, red_share only the brand, vip the brand tag, and
        // any other type just the number.
        switch (water.getType()) {
            case "red":
                return water.getNumber() + "\n" + water.getBrand();
            case "red_share":
                return water.getBrand();
            case "vip":
                return water.getBrandTag();
            default:
                return water.getNumber();
        }
    }

    @Subscribe
    public void onEvent(RemoveViewEvent event) {
        // Every attached WaterView receives the event, so only the one that actually holds the
        // view removes it.
        if (event.getView() != null && event.getView().getParent() == this) {
            removeView(event.getView());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Guarded because EventBus register throws when the same subscriber is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
