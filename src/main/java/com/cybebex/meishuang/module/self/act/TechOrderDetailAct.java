/*
 * Shows one technician-service order, identified by the "order_sn" extra, and offers the actions
 * its status allows. load fetches the detail and passes it to show, which stores it in order and
 * shows or hides each section by status. load runs on every onResume and on pull-to-refresh. It
 * also runs after each cancel, refund, complaint or tip request that gets a response, and after a
 * paid payment. Several handlers that read order return early while it is still null, which is the
 * case before the first successful load.
 */
package com.cybebex.meishuang.module.self.act;

import static com.cybebex.meishuang.utils.StringUtils.isEmpty;
import static com.cybebex.meishuang.utils.TypeConverUtils.money;
import static com.cybebex.meishuang.utils.TypeConverUtils.toDouble;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.android.volley.VolleyError;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;
import com.cybebex.meishuang.base.BaseResponse;
import com.cybebex.meishuang.module.appoint.factory.ApponintmentDataTool;
import com.cybebex.meishuang.module.self.model.OrderResult;
import com.cybebex.meishuang.module.shop.act.ServiceDetailActivity;
import com.cybebex.meishuang.module.technician.act.TechnicianDetailsAty;
import com.cybebex.meishuang.net.VolleyCallBack;
import com.cybebex.meishuang.stubs.PayStandIn;
import com.cybebex.meishuang.utils.PreferenceHelper;
import com.cybebex.meishuang.utils.RefreshUtils;
import com.cybebex.meishuang.utils.Tips;
import com.cybebex.meishuang.views.RatingBar;
import com.cybebex.meishuang.views.other.AlertDialog;
import com.facebook.drawee.view.SimpleDraweeView;


import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * One technician-service order (extra "order_sn"): status, service, costs and the actions its status
 * allows (pay, cancel, refund, complaint, tip, evaluate or book again).
 */
public class TechOrderDetailAct extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    ImageView open_switch, cancel_order, reward;
    LinearLayout open_member, taxi_layout, orderonlyAppointment, order_star, call_phone_customer_service, pay_time_ll, callShop,
            order_cost_pay, integral_ll_frist, to_pay, bottom_action, integral_ll, pro_info, remarkLayout;
    TextView nameUser, proName, orderSnNum, orderTimGet, pay_total, go_time, user_custom_address, user_phone, order_name, reason,
            reason1, reason2, reason3, order_status, cutfee, points, taxi_price, pro_price, pro_price_text, pro_price_total,
            service_price, remark, pay_time, order_count, open_member_hint, refund_hint;
    View pay_time_tag;
    RatingBar rating_bar;
    SimpleDraweeView proIcon, user_icon;
    Button ok_to_pay, right_action, complaint_action, refund_action, exceptional_technician_btn;
    BGARefreshLayout mRefreshLayout;

    /**
     * Read once from the intent; load and the cancel, refund, complaint and tip requests all use
     * this value.
     */
    private String orderSn;
    /**
     * The last loaded order; it stays null until the first successful load, which is why the
     * handlers that read it check for null first.
     */
    private OrderResult.OrderBean order;

    @Override
    protected boolean isUseDefaultTitleLayout() {
        return false;
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.activity_tech_order_detail;
    }

    @Override
    protected void initViews() {
        orderSn = getIntent().getStringExtra("order_sn");
        // Only the refresh delegate and header are set up here; the first load happens in
        // onResume.
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on other screens, such as a review sent
        // from AppraiseAct.
        load();
    }

    private void load() {
        // The refresh header is ended in both callbacks, so a pull-to-refresh ends whether the
        // request succeeds or fails.
        ApponintmentDataTool.getInstance().getOrderDetail(false, this, orderSn, new VolleyCallBack<OrderResult>() {
            @Override
            public void loadSucceed(OrderResult r) {
                RefreshUtils.endLoading(mRefreshLayout);
                if (r.getData() == null) Tips.instance.tipShort(r.getError());
                else show(r.getData());
            }

            @Override
            public void loadFailed(VolleyError error) {
                RefreshUtils.endLoading(mRefreshLayout);
            }
        });
    }

    private void show(OrderResult.OrderBean o) {
        order = o;
        // A null or empty status becomes "0". That hides every status-gated section except the
        // bottom action bar, which shows for anything but "2". The contains calls test
        // single-character codes: status "2" matches "12", and "4" matches "45".
        String st = isEmpty(o.getStatus()) ? "0" : o.getStatus();
        order_status.setText(o.getStatus_text() + " >");
        visible(cancel_order, "12".contains(st));
        visible(orderonlyAppointment, "1".equals(st));
        // The reason block shows for statuses 4 and 5, and the texts below pick cancellation or
        // after-sales wording for it.
        visible(findViewById(R.id.reason_layout), "45".contains(st));
        // Status 5 labels the reason as a cancellation, with a note that points and coupons were
        // returned. Any other status, in practice 4, gets after-sales wording and a
        // pending-progress note.
        reason.setText("5".equals(st) ? "取消原因" : "售后原因");
        reason1.setText(o.getReason());
        reason2.setText("处理进度");
        reason3.setText("5".equals(st) ? "订单已取消，爽豆与优惠券已退回" : "商家处理中，请耐心等待");
        visible(refund_hint, "1".equals(st));
        nameUser.setText(o.getName());
        user_phone.setText(o.getPhone());
        user_custom_address.setText(o.getAddress());
        go_time.setText(o.getService_time());
        user_icon.setImageURI(o.getShop_head());
        order_name.setText(o.getShop_name());
        rating_bar.setStar((float) toDouble(o.getCen()));
        // The reward icon shows once the order carries a tip above zero.
        visible(reward, toDouble(o.getReward()) > 0);
        proIcon.setImageURI(o.getService_img());
        proName.setText(o.getService_name());
        pro_price.setText("¥" + o.getPrice());
        pro_price_text.setText("/" + o.getUnit());
        order_count.setText("x" + o.getNum());
        service_price.setText("¥" + money(toDouble(o.getPrice()) * toDouble(o.getNum())));
        // The taxi fare row shows only for a fare above zero, but its text is set either way.
        visible(taxi_layout, toDouble(o.getTaxi_price()) > 0);
        taxi_price.setText("¥" + money(toDouble(o.getTaxi_price())));
        visible(integral_ll, toDouble(o.getPoints()) > 0);
        // Points are valued at 100 per ¥1: 250 points show money(2.5) followed by "（250爽豆）".
        points.setText("-¥" + money(toDouble(o.getPoints()) / 100) + "（" + o.getPoints() + "爽豆）");
        cutfee.setText("-¥" + money(toDouble(o.getCutfee())));
        pro_price_total.setText("¥" + o.getPay_total());
        // pay_total is used twice, as the order total in the cost details and as the amount due in
        // the to-pay bar.
        pay_total.setText("待支付 ¥" + o.getPay_total());
        orderSnNum.setText(o.getOrder_sn());
        orderTimGet.setText(o.getAdd_time());
        visible(pay_time_ll, !isEmpty(o.getPay_time()));
        pay_time.setText(o.getPay_time());
        visible(remarkLayout, !isEmpty(o.getRemark()));
        remark.setText(o.getRemark());
        // The review row shows only when is_comment is "1"; its text is built even when the row is
        // hidden.
        visible(order_star, "1".equals(o.getIs_comment()));
        ((TextView) findViewById(R.id.order_star_text)).setText("我的评价：" + o.getStar() + "星  " + o.getComment());
        // For status "2" only the to-pay bar shows and the bottom bar is hidden. Any other status
        // shows the bottom bar, with refund for status 1, and complaint and tip for statuses 1 and
        // 3.
        visible(to_pay, "2".equals(st));
        visible(bottom_action, !"2".equals(st));
        visible(refund_action, "1".equals(st));
        visible(complaint_action, "13".contains(st));
        visible(exceptional_technician_btn, "13".contains(st));
        // Uses the same test as rightAcion, so the label always matches where the button leads.
        right_action.setText("3".equals(st) && !"1".equals(o.getIs_comment()) ? "去评价" : "再次预约");
    }

    private static void visible(View v, boolean show) {
        v.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides the cost details. */
    public void openSwitch(View v) {
        // The new state is the inverse of the current visibility, so each tap flips the cost
        // details and the arrow icon together.
        boolean show = order_cost_pay.getVisibility() != View.VISIBLE;
        visible(order_cost_pay, show);
        open_switch.setImageResource(show ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
    }

    public void okToPay(View v) {
        if (order == null) return;
        // Pays with the loaded order's own number and server total; a paid result reloads to pick
        // up the new status.
        PayStandIn.pay(this, order.getOrder_sn(), order.getPay_total(), (paid, msg) -> {
            Tips.instance.tipShort(msg);
            if (paid) load();
        });
    }

    public void cancelOrderBtnAction(View v) {
        chooseReason("取消原因", new String[]{"计划有变，不需要了", "预约时间不合适", "其他原因"}, true);
    }

    public void refundAction(View v) {
        chooseReason("退款原因", new String[]{"技师未按时上门", "不想要了", "其他原因"}, false);
    }

    /**
     * cancel picks cancelOrder or refundOrder; either way the chosen reason text is sent as it is,
     * and the result goes through done().
     */
    private void chooseReason(String title, final String[] reasons, final boolean cancel) {
        if (order == null) return;
        new android.app.AlertDialog.Builder(this).setTitle(title).setItems(reasons, (d, w) -> {
            if (cancel) ApponintmentDataTool.getInstance().cancelOrder(true, this, orderSn, reasons[w], done());
            else ApponintmentDataTool.getInstance().refundOrder(true, this, orderSn, reasons[w], done());
        }).setNegativeButton("取消", null).show();
    }

    public void goCompplaintAct(View v) {
        // The trimmed complaint text is sent without a length check, so an empty entry is sent as
        // "".
        input("投诉商家", "请填写投诉内容", InputType.TYPE_CLASS_TEXT, text ->
                ApponintmentDataTool.getInstance().complaintOrder(true, this, orderSn, text, done()));
    }

    /** Tip: paid through the billing stand-in first, then recorded on the order. */
    public void exceptional_technician_btn(View v) {
        // The typed amount is passed as a string to PayStandIn.pay and then to rewardOrder.
        // rewardOrder runs only after a paid result, so a tip that was not paid is never recorded.
        input("打赏技师", "打赏金额（元）", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, money ->
                PayStandIn.pay(this, orderSn, money, (paid, msg) -> {
                    if (paid) ApponintmentDataTool.getInstance().rewardOrder(true, this, orderSn, money, done());
                    else Tips.instance.tipShort(msg);
                }));
    }

    private interface Input {
        void onText(String text);
    }

    /**
     * Builds a one-field dialog; then receives the trimmed text only when 确定 is tapped, and the
     * text may be empty.
     */
    private void input(String title, String hint, int type, final Input then) {
        final EditText et = new EditText(this);
        et.setHint(hint);
        et.setInputType(type);
        new android.app.AlertDialog.Builder(this).setTitle(title).setView(et).setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> then.onText(et.getText().toString().trim())).show();
    }

    /**
     * Shared result handler: it shows 操作成功 or the server error, then reloads whatever the outcome.
     * Transport failures show nothing and do not reload.
     */
    private VolleyCallBack<BaseResponse> done() {
        return new VolleyCallBack<BaseResponse>() {
            @Override
            public void loadSucceed(BaseResponse r) {
                Tips.instance.tipShort(r.isSucc() ? "操作成功" : r.getError());
                load();
            }

            @Override
            public void loadFailed(VolleyError error) {
            }
        };
    }

    public void rightAcion(View v) {
        if (order == null) return;
        // A completed order (status 3) without a review opens AppraiseAct with the shop details
        // and any earlier comment. Any other order opens the service detail page so the user can
        // book again.
        if ("3".equals(order.getStatus()) && !"1".equals(order.getIs_comment())) {
            startActivity(new Intent(this, AppraiseAct.class).putExtra("shopIcon", order.getShop_head())
                    .putExtra("shopName", order.getShop_name()).putExtra("shopStar", order.getStar())
                    .putExtra("content", order.getComment()).putExtra(AppraiseAct.ID, order.getOrder_sn()));
        } else {
            startActivity(new Intent(this, ServiceDetailActivity.class).putExtra("id", order.getSid())
                    .putExtra("serviceId", order.getService_id()).putExtra("shop_address_id", order.getShop_address_id()));
        }
    }

    public void callShop(View v) {
        if (order == null) return;
        // ACTION_DIAL only fills in the number in the dialer; the user still places the call.
        if (isEmpty(order.getShop_phone())) Tips.instance.tipShort("商家暂未留下电话");
        else startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.getShop_phone())));
    }

    public void contactCustomerService(View v) {
        // Passes the stored "phone" preference, or "" when it is missing, to getIMKitInstance, and
        // opens its chat screen for the customer-service contact.
        startActivity(YWAPI.getIMKitInstance(PreferenceHelper.getString("phone", ""), "YOUR_BAICHUAN_APP_KEY")
                .getChattingActivityIntent(new EServiceContact("美爽o2o", 0)));
    }

    public void goShop(View v) {
        if (order == null) return;
        // city comes from preferences and defaults to an empty string.
        startActivity(new Intent(this, TechnicianDetailsAty.class).putExtra("sid", order.getSid())
                .putExtra("shopAddressId", order.getShop_address_id()).putExtra("city", PreferenceHelper.getString("city", "")));
    }

    public void goOpenMember(View v) {
        startActivity(new Intent(this, OpenVipAty.class));
    }

    public void goOrderTracking(View v) {
        if (order == null) return;
        // When the payment time is empty, the tracking message shows 未支付 instead.
        new AlertDialog(this).builder().setGone().setTitle("订单跟踪").setMsg("下单时间：" + order.getAdd_time()
                + "\n支付时间：" + (isEmpty(order.getPay_time()) ? "未支付" : order.getPay_time())
                + "\n服务时间：" + order.getService_time() + "\n当前状态：" + order.getStatus_text())
                .setPositiveButton("知道了", null).show();
    }

    public void goBack(View v) {
        finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        load();
    }

    /**
     * Returning false turns off load-more, since this page shows a single order.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }
}
