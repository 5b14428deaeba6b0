/*
 * Assigns UnuseCouponFrg's refresh layout, RecyclerView and empty-view fields from the views with
 * matching ids in source. unbind nulls all three and clears target, and a second unbind throws
 * because target is already null.
 */
package com.cybebex.meishuang.module.self.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybebex.meishuang.R;

public class UnuseCouponFrg_ViewBinding implements Unbinder {
  private UnuseCouponFrg target;

  @UiThread
  public UnuseCouponFrg_ViewBinding(UnuseCouponFrg target, View source) {
    this.target = target;

    // Each lookup fails with its quoted field description if the view is missing or has another
    // type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.dataList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'dataList'", RecyclerView.class);
    target.emptyViewCoupon = Utils.findRequiredViewAsType(source, R.id.empty_view_coupon, "field 'emptyViewCoupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnuseCouponFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.dataList = null;
    target.emptyViewCoupon = null;
  }
}
