/*
 * View binding for StytemOrderListActivity in ButterKnife's generated form: it looks up the list
 * and the refresh layout by id and assigns them to the activity's fields. unbind() clears both
 * fields and the stored target. A second unbind throws.
 */
package com.cybebex.meishuang.module.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cybebex.meishuang.R;

/** Hand-written binding (no annotation processor here) for StytemOrderListActivity's two views. */
public class StytemOrderListActivity_ViewBinding implements Unbinder {
  private StytemOrderListActivity target;

  @UiThread
  public StytemOrderListActivity_ViewBinding(StytemOrderListActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StytemOrderListActivity_ViewBinding(StytemOrderListActivity target, View source) {
    this.target = target;
    // Throws if the id is missing or the view has another type; the description string names the
    // field in that message.
    target.lv_msg = Utils.findRequiredViewAsType(source, R.id.lv_msg, "field 'lv_msg'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StytemOrderListActivity target = this.target;
    // Guards against unbinding twice: the target is nulled on the first call, so the second one
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Clears the activity's fields so the views are not kept reachable through it after unbinding.
    target.lv_msg = null;
    target.mRefreshLayout = null;
  }
}
