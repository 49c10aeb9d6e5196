/*
 * Water-level gauge drawn on a Canvas inside a circle. setProgressNum animates the level from
 * where it currently is to the clamped target, while advancing a phase that shifts the sine wave,
 * and each frame redraws. onDraw clips to the circle, fills the background and paints one or two
 * closed wave paths from the level down to the bottom.
 */
package com.xs.healthtree.View.WaveView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round water-level progress: the level rises to the given percentage over the given time while
 * the wave (and an optional second, lighter wave) moves along.
 */
public class WaveProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circle = new Path();
    private final Path wave = new Path();
    private boolean drawSecondWave;
    /**
     * Fill percentage from 0 to 100, as last drawn.
     */
    private float progress;
    private float phase;
    private ValueAnimator animator;

    public WaveProgressView(Context context) {
        super(context);
    }

    public WaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawSecondWave(boolean drawSecondWave) {
        this.drawSecondWave = drawSecondWave;
        invalidate();
    }

    public void setProgressNum(float progressNum, int time) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the level reached so far, so a call that interrupts a running animation
        // continues smoothly instead of jumping back.
        final float from = progress;
        final float to = Math.max(0, Math.min(100, progressNum));
        animator = ValueAnimator.ofFloat(0f, 1f);
        // time must not be negative, because ValueAnimator rejects negative durations.
        animator.setDuration(time);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                progress = from + (to - from) * f;
                // The phase runs from 0 to 4 pi, so the wave moves two full periods during the
                // animation and stops moving when it ends.
                phase = f * 4 * (float) Math.PI;
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float r = Math.min(w, h) / 2f;
        circle.reset();
        circle.addCircle(w / 2f, h / 2f, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        canvas.drawColor(Color.parseColor("#E8F7EC"));
        // Y of the water surface, measured from the top: 25 percent in a 200 px view gives 150.
        float level = h * (1 - progress / 100f);
        if (drawSecondWave) {
            paint.setColor(Color.parseColor("#8024BE4E"));
            // Drawn first so the solid wave covers it, with a quarter-period offset and a
            // half-transparent color.
            canvas.drawPath(buildWave(w, h, level, phase + (float) Math.PI / 2), paint);
        }
        paint.setColor(Color.parseColor("#24BE4E"));
        canvas.drawPath(buildWave(w, h, level, phase), paint);
        canvas.restore();
    }

    /**
     * Returns the shared wave path, so each result must be drawn before the next call rebuilds it.
     */
    private Path buildWave(int w, int h, float level, float offset) {
        // The amplitude is a twentieth of the height, 10 px at 200 px. The sine spans one full
        // period across the width, sampled every 4 px.
        float amplitude = h / 20f;
        wave.reset();
        // The path starts and ends on the bottom edge, so closing it fills everything below the
        // surface.
        wave.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            wave.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / w + offset));
        }
        wave.lineTo(w, h);
        wave.close();
        return wave;
    }
}
