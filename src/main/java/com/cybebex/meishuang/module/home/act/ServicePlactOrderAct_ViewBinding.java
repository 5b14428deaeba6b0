/*
 * Connects the order screen's layout to ServicePlactOrderAct. The constructor looks up each view
 * by id in the given root and stores it in the activity's matching field. For clickable views it
 * also installs a DebouncingOnClickListener that forwards the click to an activity method. Every
 * view that gets a listener is also kept in this object's own fields, because unbind needs them to
 * remove the listeners, even for views the activity has no field for. unbind must follow the
 * constructor exactly once: it clears the activity fields, then detaches every listener, so the
 * views stop holding references back to the activity.
 */
package com.cybebex.meishuang.module.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.views.RatingBar;

public class ServicePlactOrderAct_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled in unbind, which is how a
   * second unbind call is detected.
   */
  private ServicePlactOrderAct target;

  /**
   * This and the following View fields hold each view that got a click listener, so unbind can
   * call setOnClickListener(null) on it. Several of them, such as the agreement links, add, subt,
   * agree_description and ping_hint, are referenced nowhere else.
   */
  private View rlAddressNorView;

  private View rlAddressView;

  private View isChooseView;

  private View openMemberView;

  private View integralImgView;

  private View taxiHintView;

  private View tvSubmitView;

  private View openSwitchView;

  private View goServiceAgreementView;

  private View goPurchaseNotesView;

  private View goRefundAgreementView;

  private View goTaxiAgreementView;

  private View addView;

  private View subtView;

  private View agreeDescriptionView;

  private View pingHintView;

  @UiThread
  public ServicePlactOrderAct_ViewBinding(ServicePlactOrderAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicePlactOrderAct_ViewBinding(final ServicePlactOrderAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", LinearLayout.class);
    View view;
    // A view with both a field and a click method is looked up once with findRequiredView and then
    // cast, so the field, the stored View and the listener all belong to the same instance.
    view = Utils.findRequiredView(source, R.id.rl_address_nor, "field 'rl_address_nor' and method 'chooseAddress'");
    target.rl_address_nor = Utils.castView(view, R.id.rl_address_nor, "field 'rl_address_nor'", LinearLayout.class);
    rlAddressNorView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the one
    // just handled, which damps double taps before chooseAddress runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAddress(p0);
      }
    });
    // Both address rows call chooseAddress. The clicked View passed as the argument is the only
    // thing that differs between the two calls.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'chooseAddress'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", LinearLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAddress(p0);
      }
    });
    // Views without a click method are only looked up and assigned to the activity; this binding
    // keeps no second reference to them.
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tv_prince = Utils.findRequiredViewAsType(source, R.id.tv_prince, "field 'tv_prince'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.result_good_nums = Utils.findRequiredViewAsType(source, R.id.result_good_nums, "field 'result_good_nums'", TextView.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.couponMoney = Utils.findRequiredViewAsType(source, R.id.coupon_money, "field 'couponMoney'", TextView.class);
    target.tv_cost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tv_cost'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_consignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tv_consignee'", TextView.class);
    target.tv_consignee_phone = Utils.findRequiredViewAsType(source, R.id.tv_consignee_phone, "field 'tv_consignee_phone'", TextView.class);
    target.tv_consignee_address = Utils.findRequiredViewAsType(source, R.id.tv_consignee_address, "field 'tv_consignee_address'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    // The view with id is_choose is exposed to the activity as isChooseImageView, while its
    // listener reference is stored here as isChooseView.
    view = Utils.findRequiredView(source, R.id.is_choose, "field 'isChooseImageView' and method 'changeChoose'");
    target.isChooseImageView = Utils.castView(view, R.id.is_choose, "field 'isChooseImageView'", ImageView.class);
    isChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeChoose(p0);
      }
    });
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    // openMember and integralDescription take no argument, so the clicked View p0 is not
    // forwarded.
    view = Utils.findRequiredView(source, R.id.open_member, "field 'openMember' and method 'openMember'");
    target.openMember = Utils.castView(view, R.id.open_member, "field 'openMember'", ConstraintLayout.class);
    openMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_img, "field 'integralImg' and method 'integralDescription'");
    target.integralImg = Utils.castView(view, R.id.integral_img, "field 'integralImg'", ImageView.class);
    integralImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.integralDescription();
      }
    });
    target.chooseCouponAction = Utils.findRequiredViewAsType(source, R.id.choose_coupon_action, "field 'chooseCouponAction'", LinearLayout.class);
    target.total_discounts = Utils.findRequiredViewAsType(source, R.id.total_discounts, "field 'total_discounts'", TextView.class);
    target.fare_num = Utils.findRequiredViewAsType(source, R.id.fare_num, "field 'fare_num'", TextView.class);
    target.fare_hint = Utils.findRequiredViewAsType(source, R.id.fare_hint, "field 'fare_hint'", TextView.class);
    target.fare_price = Utils.findRequiredViewAsType(source, R.id.fare_price, "field 'fare_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.taxi_hint, "field 'taxi_hint' and method 'fareDescription'");
    target.taxi_hint = Utils.castView(view, R.id.taxi_hint, "field 'taxi_hint'", ImageView.class);
    taxiHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fareDescription();
      }
    });
    // tv_submit is cast to TextView, so castView throws if the layout gives that id a different
    // view class.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submitFront'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitFront(p0);
      }
    });
    // open_switch is a CheckBox whose change is routed through a click listener. CompoundButton
    // toggles its checked state before calling the click listener, so openSwitch sees the new
    // state.
    view = Utils.findRequiredView(source, R.id.open_switch, "field 'open_switch' and method 'openSwitch'");
    target.open_switch = Utils.castView(view, R.id.open_switch, "field 'open_switch'", CheckBox.class);
    openSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSwitch(p0);
      }
    });
    // From here on, views have a click method but no activity field. The stored View is the only
    // reference that lets unbind detach the listener.
    view = Utils.findRequiredView(source, R.id.go_service_agreement, "method 'go2ServiceAgreement'");
    goServiceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2ServiceAgreement(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_purchase_notes, "method 'goServiceAgreement'");
    goPurchaseNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goServiceAgreement(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_refund_agreement, "method 'goRefundAgreement'");
    goRefundAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRefundAgreement(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_taxi_agreement, "method 'goTaxiAgreement'");
    goTaxiAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTaxiAgreement(p0);
      }
    });
    // add and subt are separate views, each wired to its own method, and both receive the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subt, "method 'subt'");
    subtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subt(p0);
      }
    });
    // agree_description and ping_hint call no-argument methods, so p0 is discarded.
    view = Utils.findRequiredView(source, R.id.agree_description, "method 'jumpDescription'");
    agreeDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpDescription();
      }
    });
    view = Utils.findRequiredView(source, R.id.ping_hint, "method 'insuranceDescription'");
    pingHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insuranceDescription();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local, then nulls the field. A repeated unbind therefore sees null and
    // throws instead of clearing twice.
    ServicePlactOrderAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears only the fields the constructor assigned on the activity; views bound solely for
    // clicks are released below.
    target.rl_time = null;
    target.rl_address_nor = null;
    target.rl_address = null;
    target.iv_header = null;
    target.tv_name = null;
    target.ratingbar = null;
    target.tv_prince = null;
    target.tv_unit = null;
    target.result_good_nums = null;
    target.tv_service_name = null;
    target.couponMoney = null;
    target.tv_cost = null;
    target.tv_time = null;
    target.tv_consignee = null;
    target.tv_consignee_phone = null;
    target.tv_consignee_address = null;
    target.et_remark = null;
    target.isChooseImageView = null;
    target.points = null;
    target.openMember = null;
    target.integralImg = null;
    target.chooseCouponAction = null;
    target.total_discounts = null;
    target.fare_num = null;
    target.fare_hint = null;
    target.fare_price = null;
    target.taxi_hint = null;
    target.tvSubmit = null;
    target.open_switch = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the activity, so leaving them attached would keep it reachable from any view that outlives
    // it.
    rlAddressNorView.setOnClickListener(null);
    rlAddressNorView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    isChooseView.setOnClickListener(null);
    isChooseView = null;
    openMemberView.setOnClickListener(null);
    openMemberView = null;
    integralImgView.setOnClickListener(null);
    integralImgView = null;
    taxiHintView.setOnClickListener(null);
    taxiHintView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    openSwitchView.setOnClickListener(null);
    openSwitchView = null;
    goServiceAgreementView.setOnClickListener(null);
    goServiceAgreementView = null;
    goPurchaseNotesView.setOnClickListener(null);
    goPurchaseNotesView = null;
    goRefundAgreementView.setOnClickListener(null);
    goRefundAgreementView = null;
    goTaxiAgreementView.setOnClickListener(null);
    goTaxiAgreementView = null;
    addView.setOnClickListener(null);
    addView = null;
    subtView.setOnClickListener(null);
    subtView = null;
    agreeDescriptionView.setOnClickListener(null);
    agreeDescriptionView = null;
    pingHintView.setOnClickListener(null);
    pingHintView = null;
  }
}
