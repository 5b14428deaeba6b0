/*
 * Binds ModifyAddressAct's region row and its three name labels from a root view, then clears them
 * on unbind. A missing view or one of the wrong type throws at bind time, naming the field.
 */
package com.cybebex.meishuang.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybebex.meishuang.R;

public class ModifyAddressAct_ViewBinding implements Unbinder {
  private ModifyAddressAct target;

  @UiThread
  public ModifyAddressAct_ViewBinding(ModifyAddressAct target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyAddressAct_ViewBinding(ModifyAddressAct target, View source) {
    this.target = target;

    target.ll_modify = Utils.findRequiredViewAsType(source, R.id.ll_modify, "field 'll_modify'", LinearLayout.class);
    target.tv_provice = Utils.findRequiredViewAsType(source, R.id.tv_provice, "field 'tv_provice'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_arrea = Utils.findRequiredViewAsType(source, R.id.tv_arrea, "field 'tv_arrea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyAddressAct target = this.target;
    // Unbinding a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_modify = null;
    target.tv_provice = null;
    target.tv_city = null;
    target.tv_arrea = null;
  }
}
