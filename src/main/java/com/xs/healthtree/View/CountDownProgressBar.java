/*
 * Circular countdown drawn on a Canvas. setDuration starts a linear ValueAnimator from 0 to 1.
 * Each frame stores the value in fraction, reports it as a percentage and redraws. onDraw turns
 * the same fraction into the white arc's sweep and the seconds still left. Calling setDuration
 * again, or detaching the view, cancels the running animator, and a cancelled run does not report
 * finishing.
 */
package com.xs.healthtree.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Round countdown: a ring fills over the given duration while the remaining seconds show in the
 * middle; the listeners get the progress (0-100) and the end.
 */
public class CountDownProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    private int duration;
    /**
     * Share of the duration already elapsed, from 0 to 1. The animator writes it and onDraw reads
     * it.
     */
    private float fraction;

    public interface OnFinishListener {
        void onFinish();
    }

    public interface onProgressListener {
        void onProgress(int progress);
    }

    public CountDownProgressBar(Context context) {
        super(context);
    }

    public CountDownProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDuration(int duration, final OnFinishListener finishListener, final onProgressListener progressListener) {
        this.duration = duration;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        // Negative durations are clamped to 0, because ValueAnimator rejects negative values.
        animator.setDuration(Math.max(duration, 0));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                if (progressListener != null) {
                    // The value is truncated, so the listener sees 0 to 100 and gets 100 only on
                    // the final frame; for example, 0.999 gives 99.
                    progressListener.onProgress((int) (fraction * 100));
                }
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // One flag per run. A cancel also ends the animation, so onAnimationEnd needs this
            // flag to know the run was cancelled and skip onFinish.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && finishListener != null) {
                    finishListener.onFinish();
                }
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
        // The ring is a twelfth of the width thick, and the oval is inset by half of that so the
        // stroke stays inside the view. A 120 px view gets a 10 px stroke on an oval from 5 to
        // 115.
        float stroke = getWidth() / 12f;
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#66000000"));
        canvas.drawOval(oval, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.WHITE);
        // The arc starts at 12 o'clock (-90 degrees) and sweeps clockwise by the elapsed share.
        canvas.drawArc(oval, -90, 360 * fraction, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(getHeight() / 3f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Rounded up so the label keeps showing the current second until it has fully passed. For
        // 60000 ms at fraction 0.51, 29.4 s are left and the label shows 30s. It reaches 0s only
        // at the very end.
        int left = (int) Math.ceil(duration * (1 - fraction) / 1000f);
        // Shifting the baseline by half of descent plus ascent centres the glyphs vertically
        // instead of sitting them on the centre line.
        canvas.drawText(left + "s", getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
