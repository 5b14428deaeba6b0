/*
 * Pages change only from code: touches are neither intercepted nor consumed, so a swipe never
 * moves the pager, and the one-argument setCurrentItem jumps to its page without a smooth scroll.
 */
package com.cybebex.meishuang.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager that pages only through code, without swiping or animation. */
public class NoScrollViewPager extends ViewPager {
  public NoScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return false;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return false;
  }

  @Override
  public void setCurrentItem(int item) {
    super.setCurrentItem(item, false);
  }
}
