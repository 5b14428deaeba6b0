/*
 * Fills AllCouponFrg's three view fields with views looked up by id in the given layout, and sets
 * them back to null on unbind.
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

public class AllCouponFrg_ViewBinding implements Unbinder {
  private AllCouponFrg target;

  @UiThread
  public AllCouponFrg_ViewBinding(AllCouponFrg target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.dataList = Utils.findRequiredViewAsType(source, R.id.rv_dataList, "field 'dataList'", RecyclerView.class);
    target.emptyViewCoupon = Utils.findRequiredViewAsType(source, R.id.empty_view_coupon, "field 'emptyViewCoupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCouponFrg target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.dataList = null;
    target.emptyViewCoupon = null;
  }
}
