/*
 * Binds the eight views StytemMsgAct uses to its fields by id and clears them again in unbind. No
 * click listeners are attached here; the activity sets its own on the two rows.
 */
package com.cybebex.meishuang.module.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybebex.meishuang.R;

public class StytemMsgAct_ViewBinding implements Unbinder {
  private StytemMsgAct target;

  @UiThread
  public StytemMsgAct_ViewBinding(StytemMsgAct target) {
    // Searches from the window's decor view, so the content layout must already be in place, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StytemMsgAct_ViewBinding(StytemMsgAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different class than
    // the one given.
    target.tv_xt_msg_time = Utils.findRequiredViewAsType(source, R.id.tv_xt_msg_time, "field 'tv_xt_msg_time'", TextView.class);
    target.tv_xt_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_xt_msg_content, "field 'tv_xt_msg_content'", TextView.class);
    target.tv_xt_news_num = Utils.findRequiredViewAsType(source, R.id.tv_xt_news_num, "field 'tv_xt_news_num'", TextView.class);
    target.tv_order_msg_time = Utils.findRequiredViewAsType(source, R.id.tv_order_msg_time, "field 'tv_order_msg_time'", TextView.class);
    target.tv_order_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_order_msg_content, "field 'tv_order_msg_content'", TextView.class);
    target.tv_order_news_num = Utils.findRequiredViewAsType(source, R.id.tv_order_news_num, "field 'tv_order_news_num'", TextView.class);
    target.ll_stytem_msg = Utils.findRequiredViewAsType(source, R.id.ll_stytem_msg, "field 'll_stytem_msg'", LinearLayout.class);
    target.ll_order_msg = Utils.findRequiredViewAsType(source, R.id.ll_order_msg, "field 'll_order_msg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StytemMsgAct target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws rather than
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_xt_msg_time = null;
    target.tv_xt_msg_content = null;
    target.tv_xt_news_num = null;
    target.tv_order_msg_time = null;
    target.tv_order_msg_content = null;
    target.tv_order_news_num = null;
    target.ll_stytem_msg = null;
    target.ll_order_msg = null;
  }
}
