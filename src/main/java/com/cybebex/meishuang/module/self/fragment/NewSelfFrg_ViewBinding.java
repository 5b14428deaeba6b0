/*
 * Connects NewSelfFrg to its layout. Four view fields are looked up by id and assigned, and
 * fourteen views each get a debouncing click listener that calls the matching handler. Every
 * clicked view is also kept in a field of its own, so unbind can remove its listener and drop the
 * reference. The vipType button is both an assigned field and a click source.
 */
package com.cybebex.meishuang.module.self.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cybebex.meishuang.R;

public class NewSelfFrg_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null value marks the bindings as already released.
   */
  private NewSelfFrg target;

  /**
   * Each of these fields holds one view that got a click listener; it is set once in the
   * constructor and read only by unbind.
   */
  private View view2131755590;

  private View view2131756659;

  private View view2131756655;

  private View view2131756656;

  private View view2131756657;

  private View view2131756658;

  private View view2131756660;

  private View view2131756386;

  private View view2131756378;

  private View view2131756384;

  private View view2131756382;

  private View view2131756654;

  private View view2131756380;

  private View view2131755294;

  @UiThread
  public NewSelfFrg_ViewBinding(final NewSelfFrg target, View source) {
    this.target = target;

    // A single scratch variable is reused for each lookup, and each value is copied into its own
    // field before the next lookup overwrites it.
    View view;
    target.cir_header = Utils.findRequiredViewAsType(source, R.id.cir_header, "field 'cir_header'", SimpleDraweeView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // The button is found once as a plain View and then cast, because it serves both as the
    // vipType field and as the goVip click source; the text names both for the error message.
    view = Utils.findRequiredView(source, R.id.btn_vipType, "field 'vipType' and method 'goVip'");
    target.vipType = Utils.castView(view, R.id.btn_vipType, "field 'vipType'", Button.class);
    view2131755590 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through as the handler's View argument.
        target.goVip(p0);
      }
    });
    target.userIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral_user, "field 'userIntegral'", TextView.class);
    // From here on, views have only a click binding and no field, so the error text names just the
    // method.
    view = Utils.findRequiredView(source, R.id.my_order, "method 'goMyOrderAll'");
    view2131756659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyOrderAll(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_appointment, "method 'goMyOrder2Appointment'");
    view2131756655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyOrder2Appointment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_pay, "method 'goMyOrder2Pay'");
    view2131756656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyOrder2Pay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_completed, "method 'goMyOrder2Completed'");
    view2131756657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyOrder2Completed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_after_sales, "method 'goMyOrde2AfterSales'");
    view2131756658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyOrde2AfterSales(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_coupon, "method 'go2Coupon'");
    view2131756660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2Coupon(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exit, "method 'exitSystem'");
    view2131756386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitSystem(p0);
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
    view = Utils.findRequiredView(source, R.id.rl_faq, "method 'showFAQ'");
    view2131756384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFAQ(p0);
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
    view = Utils.findRequiredView(source, R.id.setting_action, "method 'showAPPSetting'");
    view2131756654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAPPSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_kefu, "method 'showMyService'");
    view2131756380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyService(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'goToAddress'");
    view2131755294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAddress(p0);
      }
    });
  }

  /**
   * Fields are cleared first and listeners second; calling unbind twice throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewSelfFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cir_header = null;
    target.tv_phone = null;
    target.vipType = null;
    target.userIntegral = null;

    // Removing each listener releases the anonymous listeners, which hold the fragment through the
    // captured target.
    view2131755590.setOnClickListener(null);
    view2131755590 = null;
    view2131756659.setOnClickListener(null);
    view2131756659 = null;
    view2131756655.setOnClickListener(null);
    view2131756655 = null;
    view2131756656.setOnClickListener(null);
    view2131756656 = null;
    view2131756657.setOnClickListener(null);
    view2131756657 = null;
    view2131756658.setOnClickListener(null);
    view2131756658 = null;
    view2131756660.setOnClickListener(null);
    view2131756660 = null;
    view2131756386.setOnClickListener(null);
    view2131756386 = null;
    view2131756378.setOnClickListener(null);
    view2131756378 = null;
    view2131756384.setOnClickListener(null);
    view2131756384 = null;
    view2131756382.setOnClickListener(null);
    view2131756382 = null;
    view2131756654.setOnClickListener(null);
    view2131756654 = null;
    view2131756380.setOnClickListener(null);
    view2131756380 = null;
    view2131755294.setOnClickListener(null);
    view2131755294 = null;
  }
}
