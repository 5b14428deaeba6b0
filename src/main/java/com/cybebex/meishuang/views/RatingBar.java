/*
 * Draws five stars side by side, each painted in a base colour and then overlaid in a second
 * colour clipped to the share of the rating that falls on it. Star size is the measured height;
 * drawing and touch both step by size plus gap. setStar clamps, notifies and redraws, and touches
 * go through it, so the listener hears code and touch changes alike.
 */
package com.cybebex.meishuang.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars, filled up to the rating (fractions allowed). Star size is the view's height (16dp when
 * wrap_content). Once an OnRatingChangeListener is set, a touch sets a whole-star rating; setStar tells it.
 */
public class RatingBar extends View {
    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float density;
    private float rating;
    private OnRatingChangeListener listener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setStar(float rating) {
        // Clamped to 0..5, so 7 becomes 5 and -1 becomes 0; the listener is told even when the
        // value did not change.
        this.rating = Math.max(0, Math.min(COUNT, rating));
        if (listener != null) listener.onRatingChange(this.rating);
        invalidate();
    }

    public float getStar() {
        return rating;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    private float gap() {
        return 4 * density;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The 16dp default is capped by an AT_MOST spec and replaced by an exact one. At density 2
        // the width is 5 * 32 + 4 * 8 = 192px.
        int size = resolveSize((int) (16 * density), heightSpec);
        setMeasuredDimension(resolveSize((int) (COUNT * size + (COUNT - 1) * gap()), widthSpec), size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight(), r = size / 2;
        for (int i = 0; i < COUNT; i++) {
            float left = i * (size + gap());
            star.reset();
            // Ten points 36 degrees apart, starting straight up at -90 degrees, alternate between
            // radius r and 0.45r.
            for (int k = 0; k < 10; k++) {
                double a = Math.toRadians(-90 + 36 * k);
                float rr = k % 2 == 0 ? r : r * 0.45f;
                float x = left + r + (float) (rr * Math.cos(a)), y = r + (float) (rr * Math.sin(a));
                if (k == 0) star.moveTo(x, y); else star.lineTo(x, y);
            }
            star.close();
            paint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(star, paint);
            // Rating 3.4 gives 1 for stars 0 to 2, 0.4 for star 3 and a negative share for star 4,
            // which skips the overlay.
            float fill = Math.min(1, rating - i);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, 0, left + size * fill, size);
                paint.setColor(Color.parseColor("#FFB400"));
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null || !isEnabled()) return false;
        // At height 32 and gap 8, x = 50 gives ceil(50 / 40) = 2; x = 0 gives 0, which the clamp
        // lifts to 1.
        int n = (int) Math.ceil(event.getX() / (getHeight() + gap()));
        n = Math.max(1, Math.min(COUNT, n));
        // Comparing with the current rating avoids notifying again on each move over the same
        // star.
        if (n != rating) setStar(n);
        if (event.getAction() == MotionEvent.ACTION_UP) performClick();
        return true;
    }
}
