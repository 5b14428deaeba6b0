/*
 * Assigns TechnicianOrderListFra's refresh layout and list view fields from the views with
 * matching ids in source. unbind nulls both fields and clears target, throwing if it is called a
 * second time.
 */
package com.cybebex.meishuang.module.self.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cybebex.meishuang.R;

public class TechnicianOrderListFra_ViewBinding implements Unbinder {
  private TechnicianOrderListFra target;

  @UiThread
  public TechnicianOrderListFra_ViewBinding(TechnicianOrderListFra target, View source) {
    this.target = target;

    // Fails with the quoted field description if either view is missing or has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicianOrderListFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.lv_content = null;
  }
}
