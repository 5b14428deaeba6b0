/*
 * Attaches the views of a technician order detail screen to fields on the activity and routes
 * their clicks to its handler methods, then undoes both. The constructor finds each view by id
 * under a root view and stores it on the target. For clickable views it installs a debouncing
 * listener that calls the matching activity method, and it also keeps each such view in a private
 * field of this binding. unbind clears the activity's fields, then uses those private fields to
 * remove every listener. Construct once and unbind once; a second unbind throws.
 */
package com.cybebex.meishuang.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.views.RatingBar;

public class TechOrderDetailAct_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null here means the bindings are already gone.
     */
    private TechOrderDetailAct target;

    /**
     * One field for each view that received a click listener, fourteen in all, kept so unbind can
     * remove the listeners even from views that have no matching field on the activity.
     */
    private View view2131755398;
    private View view2131756767;
    private View view2131756804;
    private View view2131756812;
    private View view2131756814;
    private View view2131756775;
    private View view2131756776;
    private View view2131756769;
    private View view2131756777;
    private View view2131756803;
    private View view2131755560;
    private View view2131756768;
    private View view2131756785;
    private View view2131755387;

    @UiThread
    public TechOrderDetailAct_ViewBinding(TechOrderDetailAct target) {
        // Uses the window's decor view as the root, so call this only once the content view is
        // set, or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws an IllegalStateException naming the quoted field or method when
     * the id is missing or the view has the wrong class.
     */
    @UiThread
    public TechOrderDetailAct_ViewBinding(TechOrderDetailAct target, View source) {
        this.target = target;

        // Reused for every view that gets a listener: it is found as a plain View, cast for the
        // activity field if there is one, saved, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.open_switch, "field 'open_switch' and method 'openSwitch'");
        // castView checks the class separately from the lookup, so the view is first found untyped
        // and then cast for the field.
        target.open_switch = Utils.castView(view, R.id.open_switch, "field 'open_switch'", ImageView.class);
        view2131755398 = view;
        // Clicks pass through a debouncing listener before reaching openSwitch, so a rapid repeat
        // tap does not run the handler twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the constructor's target parameter captured by the listener, not
                // this.target, so nulling this.target alone would not stop clicks; this is why
                // unbind removes the listeners.
                target.openSwitch(p0);
            }
        });
        target.open_member = Utils.findRequiredViewAsType(source, R.id.open_member, "field 'open_member'", LinearLayout.class);
        target.nameUser = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'nameUser'", TextView.class);
        target.proName = Utils.findRequiredViewAsType(source, R.id.pro_name, "field 'proName'", TextView.class);
        target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", RatingBar.class);
        target.proIcon = Utils.findRequiredViewAsType(source, R.id.pro_icon, "field 'proIcon'", SimpleDraweeView.class);
        target.orderSnNum = Utils.findRequiredViewAsType(source, R.id.order_sn_num, "field 'orderSnNum'", TextView.class);
        target.orderTimGet = Utils.findRequiredViewAsType(source, R.id.order_time_get, "field 'orderTimGet'", TextView.class);
        target.pay_total = Utils.findRequiredViewAsType(source, R.id.pay_total, "field 'pay_total'", TextView.class);
        target.go_time = Utils.findRequiredViewAsType(source, R.id.go_time, "field 'go_time'", TextView.class);
        target.user_custom_address = Utils.findRequiredViewAsType(source, R.id.user_custom_address, "field 'user_custom_address'", TextView.class);
        target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", TextView.class);
        // Found without a class check and stored as a plain View, so any view type at this id is
        // accepted.
        target.pay_time_tag = Utils.findRequiredView(source, R.id.pay_time_tag, "field 'pay_time_tag'");
        target.order_name = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'order_name'", TextView.class);
        target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
        target.reason1 = Utils.findRequiredViewAsType(source, R.id.reason1, "field 'reason1'", TextView.class);
        target.reason2 = Utils.findRequiredViewAsType(source, R.id.reason2, "field 'reason2'", TextView.class);
        target.reason3 = Utils.findRequiredViewAsType(source, R.id.reason3, "field 'reason3'", TextView.class);
        // goOrderTracking is wired here and again to go_order_tracking below, so either view
        // reaches the same handler.
        view = Utils.findRequiredView(source, R.id.order_status, "field 'order_status' and method 'goOrderTracking'");
        target.order_status = Utils.castView(view, R.id.order_status, "field 'order_status'", TextView.class);
        view2131756767 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goOrderTracking(p0);
            }
        });
        // cutfee and the price and layout fields that follow are only looked up and stored; they
        // get no listener and need only nulling on unbind.
        target.cutfee = Utils.findRequiredViewAsType(source, R.id.cutfee, "field 'cutfee'", TextView.class);
        target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
        target.taxi_layout = Utils.findRequiredViewAsType(source, R.id.taxi_layout, "field 'taxi_layout'", LinearLayout.class);
        target.taxi_price = Utils.findRequiredViewAsType(source, R.id.taxi_price, "field 'taxi_price'", TextView.class);
        target.pro_price = Utils.findRequiredViewAsType(source, R.id.pro_price, "field 'pro_price'", TextView.class);
        target.pro_price_text = Utils.findRequiredViewAsType(source, R.id.pro_price_text, "field 'pro_price_text'", TextView.class);
        target.pro_price_total = Utils.findRequiredViewAsType(source, R.id.pro_price_total, "field 'pro_price_total'", TextView.class);
        target.service_price = Utils.findRequiredViewAsType(source, R.id.service_price, "field 'service_price'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        target.user_icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'user_icon'", SimpleDraweeView.class);
        target.pay_time = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'pay_time'", TextView.class);
        target.order_count = Utils.findRequiredViewAsType(source, R.id.order_count, "field 'order_count'", TextView.class);
        target.orderonlyAppointment = Utils.findRequiredViewAsType(source, R.id.order_only_appointment, "field 'orderonlyAppointment'", LinearLayout.class);
        target.order_star = Utils.findRequiredViewAsType(source, R.id.order_star, "field 'order_star'", LinearLayout.class);
        target.call_phone_customer_service = Utils.findRequiredViewAsType(source, R.id.call_phone_customer_service, "field 'call_phone_customer_service'", LinearLayout.class);
        target.pay_time_ll = Utils.findRequiredViewAsType(source, R.id.pay_time_ll, "field 'pay_time_ll'", LinearLayout.class);
        // The id is call_shop_ with a trailing underscore while the activity field is callShop;
        // renaming either side means changing this lookup to match.
        view = Utils.findRequiredView(source, R.id.call_shop_, "field 'callShop' and method 'callShop'");
        target.callShop = Utils.castView(view, R.id.call_shop_, "field 'callShop'", LinearLayout.class);
        view2131756804 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callShop(p0);
            }
        });
        target.order_cost_pay = Utils.findRequiredViewAsType(source, R.id.order_cost_pay, "field 'order_cost_pay'", LinearLayout.class);
        target.integral_ll_frist = Utils.findRequiredViewAsType(source, R.id.integral_ll_frist, "field 'integral_ll_frist'", LinearLayout.class);
        // Each button binding below follows the same order: find, cast, save, set listener; saving
        // the view is what lets unbind reach its listener later.
        view = Utils.findRequiredView(source, R.id.ok_to_pay, "field 'ok_to_pay' and method 'okToPay'");
        target.ok_to_pay = Utils.castView(view, R.id.ok_to_pay, "field 'ok_to_pay'", Button.class);
        view2131756812 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.okToPay(p0);
            }
        });
        target.to_pay = Utils.findRequiredViewAsType(source, R.id.to_pay, "field 'to_pay'", LinearLayout.class);
        target.bottom_action = Utils.findRequiredViewAsType(source, R.id.bottom_action, "field 'bottom_action'", LinearLayout.class);
        target.integral_ll = Utils.findRequiredViewAsType(source, R.id.integral_ll, "field 'integral_ll'", LinearLayout.class);
        target.pro_info = Utils.findRequiredViewAsType(source, R.id.pro_info, "field 'pro_info'", LinearLayout.class);
        // The handler is called by the name rightAcion exactly as spelled; renaming the activity
        // method requires the same change here.
        view = Utils.findRequiredView(source, R.id.right_action, "field 'right_action' and method 'rightAcion'");
        target.right_action = Utils.castView(view, R.id.right_action, "field 'right_action'", Button.class);
        view2131756814 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rightAcion(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.complaint_action, "field 'complaint_action' and method 'goCompplaintAct'");
        target.complaint_action = Utils.castView(view, R.id.complaint_action, "field 'complaint_action'", Button.class);
        view2131756775 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goCompplaintAct(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.refund_action, "field 'refund_action' and method 'refundAction'");
        target.refund_action = Utils.castView(view, R.id.refund_action, "field 'refund_action'", Button.class);
        view2131756776 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refundAction(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_order, "field 'cancel_order' and method 'cancelOrderBtnAction'");
        // cancel_order is an ImageView, not a Button, yet it is bound as a click target in the
        // same way.
        target.cancel_order = Utils.castView(view, R.id.cancel_order, "field 'cancel_order'", ImageView.class);
        view2131756769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelOrderBtnAction(p0);
            }
        });
        // The field and its handler share the name exceptional_technician_btn; the field is a
        // Button and the method receives the clicked view.
        view = Utils.findRequiredView(source, R.id.exceptional_technician_btn, "field 'exceptional_technician_btn' and method 'exceptional_technician_btn'");
        target.exceptional_technician_btn = Utils.castView(view, R.id.exceptional_technician_btn, "field 'exceptional_technician_btn'", Button.class);
        view2131756777 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exceptional_technician_btn(p0);
            }
        });
        target.open_member_hint = Utils.findRequiredViewAsType(source, R.id.open_member_hint, "field 'open_member_hint'", TextView.class);
        target.reward = Utils.findRequiredViewAsType(source, R.id.reward, "field 'reward'", ImageView.class);
        target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.remark_layout, "field 'remarkLayout'", LinearLayout.class);
        // Typed as BGARefreshLayout, so the layout must use that pull-to-refresh class at
        // refresh_layout.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", BGARefreshLayout.class);
        target.refund_hint = Utils.findRequiredViewAsType(source, R.id.refund_hint, "field 'refund_hint'", TextView.class);
        // From here on, five views get only a click handler and no activity field, so the private
        // field saved for each is the only reference unbind has to them.
        view = Utils.findRequiredView(source, R.id.contact_customer_service, "method 'contactCustomerService'");
        view2131756803 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contactCustomerService(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'goBack'");
        view2131755560 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack(p0);
            }
        });
        // This is the second view wired to goOrderTracking; the handler receives whichever view
        // was tapped as p0, so it can tell the two apart.
        view = Utils.findRequiredView(source, R.id.go_order_tracking, "method 'goOrderTracking'");
        view2131756768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goOrderTracking(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_shop_info, "method 'goShop'");
        view2131756785 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goShop(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_open_member, "method 'goOpenMember'");
        view2131755387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goOpenMember(p0);
            }
        });
    }

    /**
     * Must be called at most once, after the constructor; the annotation makes any override call
     * through to this.
     */
    @Override
    @CallSuper
    public void unbind() {
        TechOrderDetailAct target = this.target;
        // A second call finds the target already null and throws rather than clearing anything
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown, so the binding already counts as unbound while
        // fields and listeners are released.
        this.target = null;

        // Nulls each activity field the constructor set, including the nine that also carry
        // listeners; any newly bound field needs a matching line here.
        target.open_switch = null;
        target.open_member = null;
        target.nameUser = null;
        target.proName = null;
        target.rating_bar = null;
        target.proIcon = null;
        target.orderSnNum = null;
        target.orderTimGet = null;
        target.pay_total = null;
        target.go_time = null;
        target.user_custom_address = null;
        target.user_phone = null;
        target.pay_time_tag = null;
        target.order_name = null;
        target.reason = null;
        target.reason1 = null;
        target.reason2 = null;
        target.reason3 = null;
        target.order_status = null;
        target.cutfee = null;
        target.points = null;
        target.taxi_layout = null;
        target.taxi_price = null;
        target.pro_price = null;
        target.pro_price_text = null;
        target.pro_price_total = null;
        target.service_price = null;
        target.remark = null;
        target.user_icon = null;
        target.pay_time = null;
        target.order_count = null;
        target.orderonlyAppointment = null;
        target.order_star = null;
        target.call_phone_customer_service = null;
        target.pay_time_ll = null;
        target.callShop = null;
        target.order_cost_pay = null;
        target.integral_ll_frist = null;
        target.ok_to_pay = null;
        target.to_pay = null;
        target.bottom_action = null;
        target.integral_ll = null;
        target.pro_info = null;
        target.right_action = null;
        target.complaint_action = null;
        target.refund_action = null;
        target.cancel_order = null;
        target.exceptional_technician_btn = null;
        target.open_member_hint = null;
        target.reward = null;
        target.remarkLayout = null;
        target.mRefreshLayout = null;
        target.refund_hint = null;

        // Listener removal uses this binding's own saved views, since the activity fields were
        // just nulled and five of these views never had one; removing each listener drops its
        // captured reference to the activity.
        view2131755398.setOnClickListener(null);
        view2131755398 = null;
        view2131756767.setOnClickListener(null);
        view2131756767 = null;
        view2131756804.setOnClickListener(null);
        view2131756804 = null;
        view2131756812.setOnClickListener(null);
        view2131756812 = null;
        view2131756814.setOnClickListener(null);
        view2131756814 = null;
        view2131756775.setOnClickListener(null);
        view2131756775 = null;
        view2131756776.setOnClickListener(null);
        view2131756776 = null;
        view2131756769.setOnClickListener(null);
        view2131756769 = null;
        view2131756777.setOnClickListener(null);
        view2131756777 = null;
        view2131756803.setOnClickListener(null);
        view2131756803 = null;
        view2131755560.setOnClickListener(null);
        view2131755560 = null;
        view2131756768.setOnClickListener(null);
        view2131756768 = null;
        view2131756785.setOnClickListener(null);
        view2131756785 = null;
        // With this line all fourteen saved views are released; a view given a listener in the
        // constructor but left out here would keep calling into the activity after unbind.
        view2131755387.setOnClickListener(null);
        view2131755387 = null;
    }
}
