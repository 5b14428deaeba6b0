/*
 * Runs the order flows end to end in Robolectric against a local backend that each test boots and
 * logs into as the 13800000000 account. A test books a service through the order form, acts on
 * orders from their detail screens, reloads the order list pages and writes a review. The static
 * helpers read the order ListView, open detail screens by order number and answer the dialogs
 * behind the detail buttons. The shared launch, tap and wait helpers come from ShopDetailTest and
 * Backend. PayStandIn.paid is static and decides how the pay step ends, so it is put back to false
 * after each test.
 */
package com.cybebex.meishuang;

import static com.cybebex.meishuang.Backend.*;
import static com.cybebex.meishuang.R.id.*;
import static com.cybebex.meishuang.ShopDetailTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.cybebex.meishuang.backend.BackendServer;
import com.cybebex.meishuang.config.ConfigServerInterface;
import com.cybebex.meishuang.module.home.act.ServicePlactOrderAct;
import com.cybebex.meishuang.module.self.act.*;
import com.cybebex.meishuang.module.shop.act.ServiceDetailActivity;
import com.cybebex.meishuang.stubs.PayStandIn;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    BackendServer s;

    /**
     * Logs in before each test, so every screen opened below loads as a signed-in user.
     */
    @Before public void up() throws Exception { s = boot(); login(s, "13800000000", "123456"); }

    /**
     * Resets the static pay flag, because orderDetailActions sets it to true and a later test
     * would otherwise see payments succeed.
     */
    @After public void down() { s.stop(); PayStandIn.paid = false; }

    /**
     * Finds the first lv_content in the activity, waits until it has rows, then builds row i from
     * the adapter with no recycled view. The row is not attached to the list, but its click
     * handlers work.
     */
    static View order(MainActivity m, int i) { ListView l = m.findViewById(lv_content); waitFor("", () -> l.getCount() > 0); return l.getAdapter().getView(i, null, l); }

    /**
     * Clears the static isOrder flag before launching MainActivity, so every call starts from the
     * same value.
     */
    static MainActivity orders() { ConfigServerInterface.isOrder = false; return open(MainActivity.class, null); }

    static TechOrderDetailAct detail(Object i) {
        // A number is turned into an "order_sn" extra, so detail(42) and detail("42") open the
        // same order.
        var a = open(TechOrderDetailAct.class, i instanceof Intent ? (Intent) i : new Intent().putExtra("order_sn", "" + i));
        // An empty order_status means the order has not loaded yet, so callers never act on a
        // blank screen.
        waitFor("", () -> tx(a, order_status).length() > 0);
        return a;
    }

    /**
     * Taps a detail button and answers its dialog. A null text picks the first list item;
     * otherwise the text goes into the dialog's EditText and the positive button is pressed. It
     * returns only once the status line reads the new status followed by " >".
     */
    static void pick(TechOrderDetailAct a, int id, String text, String status) {
        tap(a, id);
        var d = getLatestAlertDialog();
        if (text == null) shadowOf(d).clickOnItem(0);
        else { ((EditText) shadowOf(d).getView()).setText(text); d.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); }
        waitFor(status, () -> tx(a, order_status).equals(status + " >"));
    }

    // price, count, points, member, entries, address, checks, submit -> listed under 订单
    @Test public void bookServiceLandsOnOrdersTab() {
        var d = open(ServiceDetailActivity.class, new Intent().putExtra("id", "1")
                .putExtra("serviceId", "101").putExtra("shop_address_id", "11").putExtra("isSuccessService", "1"));
        var o = open(ServicePlactOrderAct.class, tap(d, service_detail_book));
        // The points line appears only after the account's points have loaded; 1200 points may
        // take ¥12.00 off.
        waitFor("", () -> tx(o, points).equals("共1200爽豆，可抵扣¥12.00"));
        // The starting cost is the ¥128 price plus 20: 128 + 20 = 148.00.
        assertEquals("中式足疗 ¥128 1 ¥148.00", tx(o, tv_service_name, tv_prince, result_good_nums, tv_cost));
        tap(o, add);
        // With two items: 2 × 128 + 20 = 276.00.
        assertEquals("2 ¥276.00", tx(o, result_good_nums, tv_cost));
        // The second subtract at count 1 keeps the count at 1.
        tap(o, subt);
        tap(o, subt);
        tap(o, open_switch);
        // Turning the points switch on takes off the ¥12: 148 − 12 = 136.00.
        assertEquals("1 ¥136.00", tx(o, result_good_nums, tv_cost));
        assertEquals("OpenVipAty", ex(tap(o, open_member)));
        tap(o, integral_img);
        assertEquals("爽豆说明", dlg());
        assertTrue(ex(tap(o, go_refund_agreement), CommonWebViewAct.Url).endsWith("refund_agreement.html"));
        tap(o, tv_submit);
        assertEquals("请选择服务地址", getTextOfLatestToast());
        // Hands the address picker's own launch intent to MyAddressAct, then feeds its result back
        // to the order form as if the picker had returned.
        var pick = tap(o, rl_address_nor);
        var m = open(MyAddressAct.class, pick);
        row(m.findViewById(self_list), 0).performClick();
        shadowOf(o).receiveResult(pick, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        assertEquals("王小爽", tx(o, tv_consignee));
        tap(o, tv_submit);
        assertEquals("请阅读并同意服务协议", getTextOfLatestToast());
        tap(o, is_choose);
        // A plain click with no idle, because submitting goes to the server and await below waits
        // for the activity it starts.
        o.findViewById(tv_submit).performClick();
        var main = open(MainActivity.class, await(o));
        // Child 2 of the bottom bar is selected, and row 0 of the list shows the new order at the
        // points-reduced total.
        assertTrue(((ViewGroup) main.findViewById(nav_layout)).getChildAt(2).isSelected());
        assertEquals("中式足疗 待付款 实付 ¥136.00", tx(order(main, 0), tv_order_service, tv_order_status, tv_order_total));
    }

    // rows open their details; pay (unpaid), cancel and every other handler
    @Test public void orderDetailActions() {
        var m = orders();
        order(m, 0).performClick();
        // Row 0 is a shop order and opens ShopOrderDetailAct; row 1 opens the technician detail
        // through detail().
        var sh = open(ShopOrderDetailAct.class, shadowOf(m).getNextStartedActivity());
        waitFor("", () -> tx(sh, tv_order_no).equals("MS2024050805"));
        assertEquals("悦美美甲店 法式美甲 待付款 ¥128.00", tx(sh, tv_shop_name, tv_service_name, tv_type, tv_order_all_money));
        order(m, 1).performClick();
        var a = detail(shadowOf(m).getNextStartedActivity());
        // PayStandIn.paid is still false, so paying ends with the not-completed toast.
        tap(a, ok_to_pay);
        assertEquals("支付未完成", getTextOfLatestToast());
        pick(a, cancel_order, null, "已取消");
        var b = detail("MS2024050603");
        assertEquals("tel:13700000001", tap(b, call_shop_).getDataString());
        assertNotNull(tap(b, contact_customer_service));
        assertEquals("TechnicianDetailsAty 1", ex(tap(b, go_shop_info), "sid"));
        assertEquals("OpenVipAty", ex(tap(b, go_open_member)));
        tap(b, go_order_tracking);
        assertEquals("订单跟踪", dlg());
        // From here payment succeeds, so entering 5 in the reward dialog moves the order to 待服务
        // and shows the reward view (visibility "0").
        PayStandIn.paid = true;
        pick(b, exceptional_technician_btn, "5", "待服务");
        waitFor("", () -> vis(b, reward).equals("0"));
        pick(b, refund_action, null, "售后中");
        // Reuses a for the completed order MS2024050101, whose complaint moves it to after-sales
        // just as the refund did for b.
        pick(a = detail("MS2024050101"), complaint_action, "技师迟到了", "售后中");
        tap(a, back);
        assertTrue(a.isFinishing());
    }

    // rows show again once the page's view is rebuilt; a refresh to an empty page empties the list
    @Test public void orderListsStayRight() {
        var m = orders();
        // Waits for the first list to fill before switching pages.
        order(m, 0);
        android.support.v4.view.ViewPager p = m.findViewById(order_pager);
        for (int i : new int[] {4, 0, 2}) { p.setCurrentItem(i); idle(); } // 全部 -> 售后 -> 全部 rebuilds 全部's view
        order(m, 0);
        // Cancels both listed orders on the server; the list itself only changes after the refresh
        // below.
        for (var sn : new String[] {"MS2024050802", "MS2024050805"}) pick(detail(sn), cancel_order, null, "已取消");
        // Finds the page 2 fragment of viewpager, then page 2 of its order_pager, through the
        // "android:switcher:<viewId>:<position>" tags that the pager adapter gives its fragments.
        ListView l = m.getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewpager + ":2").getChildFragmentManager()
            .findFragmentByTag("android:switcher:" + order_pager + ":2").getView().findViewById(lv_content);
        ((cn.bingoogolapple.refreshlayout.BGARefreshLayout) l.getParent()).beginRefreshing();
        waitFor("empty", () -> l.getCount() == 0);
    }

    // 评价 only on an unreviewed completed order -> AppraiseAct; checks refuse; a draft is restored; the review is saved
    @Test public void appraiseCompletedOrder() {
        var m = orders();
        var r = order(m, 5);
        // vis gives 8 (GONE) for row 4 and 0 (VISIBLE) for row 5, so only row 5 offers 评价.
        assertEquals("80", vis(order(m, 4), tv_order_appraise) + vis(r, tv_order_appraise));
        r.findViewById(tv_order_appraise).performClick();
        var i = shadowOf((MainActivity) r.getContext()).getNextStartedActivity();
        // shopStar and content are empty strings, which is why three spaces sit between the name
        // and the order id.
        assertEquals("AppraiseAct " + s.url() + "img/t1.png 张技师   MS2024050101", ex(i, "shopIcon", "shopName", "shopStar", "content", "id"));
        var a = open(AppraiseAct.class, i);
        assertEquals("张技师", tx(a, user_nike_name));
        TextView c = a.findViewById(content);
        var t = "技师手法专业，服务很周到，下次还来";
        c.setText("太短了");
        tap(a, present_action);
        assertEquals("评价至少输入10个字", getTextOfLatestToast());
        c.setText(t);
        tap(a, present_action);
        assertEquals("请给商家打分", getTextOfLatestToast());
        // A down touch at x = 70 in the rating bar sets the rating that later reads as 4 stars.
        a.findViewById(rating_bar).dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 70, 5, 0));
        tap(a, back);
        // Cancelling the leave dialog still finishes the screen and keeps the typed text and the
        // rating as a draft for this order id.
        ShadowDialog.getLatestDialog().findViewById(btn_cancel).performClick();
        assertTrue(a.isFinishing());
        assertEquals("", tx(open(AppraiseAct.class, new Intent().putExtra("id", "MS2")), content)); // another order's draft
        var b = open(AppraiseAct.class, i);
        assertEquals(t, tx(b, content));
        // Submits without rating again, so the restored draft must carry the rating too; without
        // it the 打分 toast would appear.
        tap(b, present_action);
        waitFor("", b::isFinishing);
        // A successful submit clears the draft, so reopening the same order starts empty.
        assertEquals("", tx(open(AppraiseAct.class, i), content));
        assertEquals("我的评价：4星  " + t, tx(detail("MS2024050101"), order_star_text));
    }
}
