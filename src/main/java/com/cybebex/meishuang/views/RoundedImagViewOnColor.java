/*
 * Clips the image's drawing to a rounded rectangle the size of the view, with a 6dp radius fixed
 * at construction; the path is rebuilt on every draw, so size changes are followed.
 */
package com.cybebex.meishuang.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** An ImageView drawn with rounded corners (6dp). */
public class RoundedImagViewOnColor extends AppCompatImageView {
  private final Path clip = new Path();
  private final float radius;

  public RoundedImagViewOnColor(Context context, AttributeSet attrs) {
    super(context, attrs);
    radius = 6 * getResources().getDisplayMetrics().density;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    clip.reset();
    clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
    canvas.save();
    canvas.clipPath(clip);
    super.onDraw(canvas);
    canvas.restore();
  }
}
