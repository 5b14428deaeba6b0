/*
 * ButterKnife binding for BaseInfoAct: it assigns four view fields and attaches debounced click
 * listeners that call the activity's @OnClick methods. The avatar view is both a field and a click
 * target. unbind nulls the fields and removes every listener it set.
 */
package com.cybebex.meishuang.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cybebex.meishuang.R;

public class BaseInfoAct_ViewBinding implements Unbinder {
  private BaseInfoAct target;

  /**
   * These four fields keep the clicked views so unbind can detach their listeners after the target
   * is released.
   */
  private View view2131755287;

  private View view2131755288;

  private View view2131755291;

  private View view2131755294;

  @UiThread
  public BaseInfoAct_ViewBinding(BaseInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseInfoAct_ViewBinding(final BaseInfoAct target, View source) {
    this.target = target;

    View view;
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // The avatar is looked up once as a plain View, then cast for the field and reused for its
    // click listener.
    view = Utils.findRequiredView(source, R.id.cir_header, "field 'cir_header' and method 'changeHeaderIcon'");
    target.cir_header = Utils.castView(view, R.id.cir_header, "field 'cir_header'", SimpleDraweeView.class);
    view2131755287 = view;
    // DebouncingOnClickListener ignores a rapid second tap until the first click has been handled
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeHeaderIcon(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'changeNikeName'");
    view2131755288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeNikeName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'changeSex'");
    view2131755291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSex(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'changeAddress'");
    view2131755294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAddress(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfoAct target = this.target;
    // Calling unbind twice throws instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_nickname = null;
    target.tv_sex = null;
    target.tv_address = null;
    target.cir_header = null;

    // Removing the listeners drops their references to the activity before the view references are
    // cleared.
    view2131755287.setOnClickListener(null);
    view2131755287 = null;
    view2131755288.setOnClickListener(null);
    view2131755288 = null;
    view2131755291.setOnClickListener(null);
    view2131755291 = null;
    view2131755294.setOnClickListener(null);
    view2131755294 = null;
  }
}
