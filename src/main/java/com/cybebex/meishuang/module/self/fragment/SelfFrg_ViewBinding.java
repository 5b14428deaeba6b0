/*
 * Connects SelfFrg to its inflated layout and undoes that connection on unbind. The constructor
 * assigns the header image and text fields, then attaches a click listener to each of the ten rows
 * that forwards to the matching SelfFrg method. The numbered fields keep each clickable view so
 * that unbind can detach its listener later. Any missing id makes a lookup throw, with the quoted
 * description naming the field or method in the error.
 */
package com.cybebex.meishuang.module.self.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cybebex.meishuang.R;

public class SelfFrg_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null means the bindings are already cleared.
   */
  private SelfFrg target;

  /**
   * This and the other numbered view fields are kept only so unbind can remove their listeners;
   * the constructor never reads them.
   */
  private View view2131756753;

  private View view2131756374;

  private View view2131756372;

  private View view2131756376;

  private View view2131756386;

  private View view2131756382;

  private View view2131756384;

  private View view2131756370;

  private View view2131756378;

  private View view2131756380;

  @UiThread
  public SelfFrg_ViewBinding(final SelfFrg target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts the view, and fails if the view with that id has another
    // type.
    target.cir_header = Utils.findRequiredViewAsType(source, R.id.cir_header, "field 'cir_header'", SimpleDraweeView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // The local view is reused for every row; the field assignment after each lookup keeps the
    // reference past the constructor.
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'showAPPSetting'");
    view2131756753 = view;
    // The debouncing listener drops a click that arrives before the previous click has been reset,
    // so a fast double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAPPSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_integral, "method 'showMyIntegral'");
    view2131756374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyIntegral(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_balance, "method 'showMyBalance'");
    view2131756372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyBalance(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_order, "method 'showMyOrder'");
    view2131756376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyOrder(p0);
      }
    });
    // The logout row only opens the confirmation dialog; SelfFrg's dialog listener does the actual
    // logout.
    view = Utils.findRequiredView(source, R.id.rl_exit, "method 'exitSystem'");
    view2131756386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitSystem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'showAboutUs'");
    view2131756382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAboutUs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_faq, "method 'showFAQ'");
    view2131756384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFAQ(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fwzx, "method 'showMyCenterService'");
    view2131756370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyCenterService(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_comment, "method 'showMyCommentAct'");
    view2131756378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyCommentAct(p0);
      }
    });
    // Last of the ten rows; unbind must clear exactly the same set of views registered here.
    view = Utils.findRequiredView(source, R.id.rl_my_kefu, "method 'showMyService'");
    view2131756380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyService(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfFrg target = this.target;
    // A second unbind throws instead of silently doing nothing; target is cleared at once so the
    // check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cir_header = null;
    target.tv_phone = null;

    // Each listener captures target, so removing the listeners stops these views from keeping the
    // fragment reachable after unbind.
    view2131756753.setOnClickListener(null);
    view2131756753 = null;
    view2131756374.setOnClickListener(null);
    view2131756374 = null;
    view2131756372.setOnClickListener(null);
    view2131756372 = null;
    view2131756376.setOnClickListener(null);
    view2131756376 = null;
    view2131756386.setOnClickListener(null);
    view2131756386 = null;
    view2131756382.setOnClickListener(null);
    view2131756382 = null;
    view2131756384.setOnClickListener(null);
    view2131756384 = null;
    view2131756370.setOnClickListener(null);
    view2131756370 = null;
    view2131756378.setOnClickListener(null);
    view2131756378 = null;
    view2131756380.setOnClickListener(null);
    view2131756380 = null;
  }
}
