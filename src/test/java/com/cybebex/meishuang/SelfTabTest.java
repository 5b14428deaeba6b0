/*
 * Covers the 我的 tab and the screens it opens, against a fresh local backend with the 13800000000
 * account logged in. Tests move by clicking and reading ShadowActivity's next started intent; go()
 * asserts the target class and returns the intent, and start() launches it when the screen itself
 * is checked. list() waits for a RecyclerView's data to reach an exact size and row() reads its
 * laid-out rows, so row() is used only after list(). Pages that show web content are checked by
 * fetching their URL with OkHttp and finding the title in the body.
 */
package com.cybebex.meishuang;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static com.android.volley.RequestQueue.RequestEvent.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.alibaba.mobileim.ChattingStubActivity;
import com.android.volley.RequestQueue;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybebex.meishuang.backend.BackendServer;
import com.cybebex.meishuang.module.self.act.*;
import com.cybebex.meishuang.module.self.fragment.SelfFrg;
import com.cybebex.meishuang.module.self.model.AddressListBean.AddressBean;
import com.cybebex.meishuang.module.self.model.CouponListBean.DatasBean;
import com.cybebex.meishuang.net.RequestHelper;
import com.cybebex.meishuang.utils.AccountUtil;
import com.cybebex.meishuang.utils.PreferenceHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SelfTabTest {
    private BackendServer server;

    /**
     * Sets isShowE before logging in, so every test begins from the same preference.
     */
    @Before public void setUp() throws Exception {
        server = Backend.start();
        PreferenceHelper.putBoolean("isShowE", true);
        Backend.login(server, "13800000000", "123456");
    }

    @After public void tearDown() { server.stop(); }

    /**
     * Advances the paused main looper by 50 ms, running posted tasks and any delayed by up to 50
     * ms.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); }

    static void click(View v) { v.performClick(); idle(); }

    /**
     * Accepts an Activity or a View as the root, so the same call reads screens and list rows.
     */
    static String text(Object o, int id) {
        return ((TextView) (o instanceof Activity ? ((Activity) o).findViewById(id) : ((View) o).findViewById(id))).getText().toString();
    }

    static <T extends Activity> T start(Class<T> c, Intent i) { return Robolectric.buildActivity(c, i).setup().get(); }

    /**
     * Clicks, then checks only the target class; the returned intent has not been started.
     */
    static Intent go(Activity a, int id, Class<?> c) {
        click(a.findViewById(id));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Waits until the adapter exists and holds exactly n items, then idles once so the rows are
     * laid out before row() reads view holders.
     */
    static BaseQuickAdapter list(Activity a, int id, int n) {
        RecyclerView rv = a.findViewById(id);
        Backend.waitFor("rows", () -> rv.getAdapter() != null && ((BaseQuickAdapter) rv.getAdapter()).getData().size() == n);
        idle();
        return (BaseQuickAdapter) rv.getAdapter();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row not yet laid out, so callers reach
     * here only after list().
     */
    static View row(Activity a, int id, int i) {
        return ((RecyclerView) a.findViewById(id)).findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Checks the title extra, then really fetches the page URL from the local backend and expects
     * the title in its HTML.
     */
    static void page(Intent i, String title) throws Exception {
        assertEquals(title, i.getStringExtra(CommonWebViewAct.TITLE));
        Request r = new Request.Builder().url(i.getStringExtra(CommonWebViewAct.Url)).build();
        assertTrue(new OkHttpClient().newCall(r).execute().body().string().contains(title));
    }

    static void press(int b) { click(ShadowAlertDialog.getLatestAlertDialog().getButton(b)); }

    /**
     * Child 3 of the bottom bar is the 我的 tab; the header name being filled shows that the user
     * info has loaded.
     */
    MainActivity meTab() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(((ViewGroup) a.findViewById(R.id.nav_layout)).getChildAt(3));
        Backend.waitFor("header", () -> text(a, R.id.tv_phone).length() > 0);
        return a;
    }

    // the 我的 tab shows the user; each entry opens its screen with the user's data.
    @Test
    public void meTabShowsUserAndOpensEachScreen() throws Exception {
        MainActivity a = meTab();
        assertEquals("小爽", text(a, R.id.tv_phone));
        assertEquals("爽豆 1200", text(a, R.id.tv_integral_user));
        assertEquals("立即开通", text(a, R.id.btn_vipType));
        // The head picture's controller refers to the user's image path.
        assertTrue(((SimpleDraweeView) a.findViewById(R.id.cir_header)).getController().toString().contains("img/u1.png"));
        // The coupon screen holds two lists, with 1 and 3 coupons.
        Activity c = start(CouponAty.class, go(a, R.id.rl_my_coupon, CouponAty.class));
        list(c, R.id.data_list, 1);
        list(c, R.id.rv_dataList, 3);
        c = start(MyCommentAct.class, go(a, R.id.rl_my_comment, MyCommentAct.class));
        list(c, R.id.self_list, 2);
        // Row 0 has one photo; row 1 has none, and its photo strip is GONE.
        View r0 = row(c, R.id.self_list, 0), r1 = row(c, R.id.self_list, 1);
        assertEquals("手法很专业，力度刚好，下次还约。", text(r0, R.id.comment_content));
        assertEquals(1, ((RecyclerView) r0.findViewById(R.id.comment_photos)).getAdapter().getItemCount());
        assertEquals(View.GONE, r1.findViewById(R.id.comment_photos).getVisibility());
        list(start(FaqActivity.class, go(a, R.id.rl_faq, FaqActivity.class)), R.id.self_list, 4);
        // AboutUs starts a web page itself, so its started intent goes to page().
        page(shadowOf(start(AboutUs.class, go(a, R.id.rl_about, AboutUs.class))).getNextStartedActivity(), "关于我们");
        c = start(SettingAct.class, go(a, R.id.setting_action, SettingAct.class));
        go(c, R.id.set_base_info, BaseInfoAct.class);
        go(c, R.id.set_modify_pwd, ModifyPwdAct.class);
        go(a, R.id.rl_my_kefu, ChattingStubActivity.class);
        go(a, R.id.btn_vipType, OpenVipAty.class);
        // Launched with the intent from the tab's address entry, tapping a row leaves the screen
        // open, unlike the launch with no intent in faqToggleAndAddressAddAndChoose, which returns
        // the row.
        c = start(MyAddressAct.class, go(a, R.id.rl_address, MyAddressAct.class));
        list(c, R.id.self_list, 1);
        click(row(c, R.id.self_list, 0));
        assertFalse(c.isFinishing());
        click(a.findViewById(R.id.my_order_pay));
        // The pay shortcut opens order page 2.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.order_pager)).getCurrentItem());
    }

    // Type 2: 立即续费; 我再想想 keeps the account, 确认退出 clears it and goes to 首页.
    @Test
    public void memberRenewsAndExitDialog() throws Exception {
        // Logs in a second time as 13900000000, whose account shows the renew label.
        Backend.login(server, "13900000000", "123456");
        MainActivity a = meTab();
        assertEquals("立即续费", text(a, R.id.btn_vipType));
        ViewPager pager = a.findViewById(R.id.viewpager);
        click(a.findViewById(R.id.rl_exit));
        // Cancelling leaves the user logged in and on tab 3.
        press(BUTTON_NEGATIVE);
        assertTrue(AccountUtil.getInstance().isLogin());
        assertEquals(3, pager.getCurrentItem());
        click(a.findViewById(R.id.rl_exit));
        // Confirming logs out and moves both the pager and the bottom bar back to the first tab.
        press(BUTTON_POSITIVE);
        assertFalse(AccountUtil.getInstance().isLogin());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((ViewGroup) a.findViewById(R.id.nav_layout)).getChildAt(0).isSelected());
    }

    /**
     * Taps the rule toggle in row tap, then expects only row open to show its rule, where -1 means
     * none. The loop covers 1 row for data_list and 3 for rv_dataList, matching the counts that
     * list() waited for.
     */
    static void rule(Activity c, int id, int tap, int open) {
        click(row(c, id, tap).findViewById(R.id.coupon_rule));
        for (int i = 0; i < (id == R.id.data_list ? 1 : 3); i++)
            assertEquals(i == open ? View.VISIBLE : View.GONE, row(c, id, i).findViewById(R.id.use_rule).getVisibility());
    }

    // Coupon rules open one at a time, also after a reload; a failed answer shows the empty view.
    @Test
    public void couponRulesAndFailure() throws Exception {
        ActivityController<CouponAty> ctl = Robolectric.buildActivity(CouponAty.class).setup();
        Activity c = ctl.get();
        BaseQuickAdapter u = list(c, R.id.data_list, 1), l = list(c, R.id.rv_dataList, 3);
        rule(c, R.id.data_list, 0, 0);
        rule(c, R.id.rv_dataList, 0, 0);
        // Pausing and resuming reloads both lists; the wait holds the adapters from before, so it
        // checks that the reloaded first items come back closed.
        ctl.pause().resume();
        Backend.waitFor("reload", () -> !((DatasBean) u.getItem(0)).isShow() && !((DatasBean) l.getItem(0)).isShow());
        idle();
        rule(c, R.id.data_list, 0, 0);
        rule(c, R.id.rv_dataList, 0, 0);
        // Opening row 1 closes row 0, and tapping row 1 again closes it, so at most one rule is
        // open.
        rule(c, R.id.rv_dataList, 1, 1);
        rule(c, R.id.rv_dataList, 1, -1);
        assertEquals("满80元可用", text(row(c, R.id.rv_dataList, 1), R.id.use_rule));
        String token = PreferenceHelper.getString("token", "");
        PreferenceHelper.putString("token", "bad");
        int[] open = {0}; // requests queued and not yet answered to the app (both events come on the main thread)
        RequestQueue.RequestEventListener count = (r, e) -> {
            if (e == REQUEST_QUEUED) open[0]++;
            else if (e == REQUEST_FINISHED) open[0]--;
        };
        // The request queue is a private static field of RequestHelper, read by reflection so the
        // listener can count requests still in flight.
        Field f = RequestHelper.class.getDeclaredField("queue");
        f.setAccessible(true);
        RequestQueue queue = (RequestQueue) f.get(null);
        queue.addRequestEventListener(count);
        ActivityController<CouponAty> bad = Robolectric.buildActivity(CouponAty.class).setup();
        ViewPager p = bad.get().findViewById(R.id.coupon_pager);
        for (int e : new int[] {0, 1})
            Backend.waitFor("empty", () -> p.getChildAt(e).findViewById(R.id.empty_view_coupon).getVisibility() == View.VISIBLE);
        // Waits for every bad-token request to finish, so none can answer after the token is
        // restored and hide the lists again.
        Backend.waitFor("every bad-token answer", () -> open[0] == 0);
        queue.removeRequestEventListener(count);
        PreferenceHelper.putString("token", token); // a later success shows the list again
        // Resuming reloads with the restored token, and each page must show its list and hide the
        // empty view.
        bad.pause().resume();
        for (int e : new int[] {0, 1})
            Backend.waitFor("list", () -> p.getChildAt(e).findViewById(R.id.empty_view_coupon).getVisibility() == View.GONE
                    && p.getChildAt(e).findViewById(R.id.refresh_view).getVisibility() == View.VISIBLE);
    }

    // FAQ rows expand and collapse; an address is added and the tapped one returned.
    @Test
    public void faqToggleAndAddressAddAndChoose() {
        Activity q = start(FaqActivity.class, null);
        list(q, R.id.self_list, 4);
        // Two taps on the same row's header first open and then close its content.
        for (int vis : new int[] {View.VISIBLE, View.GONE}) {
            click(row(q, R.id.self_list, 0).findViewById(R.id.faq_layout));
            assertEquals(vis, row(q, R.id.self_list, 0).findViewById(R.id.faq_content).getVisibility());
        }
        Activity c = start(MyAddressAct.class, null);
        list(c, R.id.self_list, 1);
        // The title's right button opens the add dialog; its three fields are filled before
        // confirming.
        click(c.findViewById(R.id.public_title_right));
        String[] in = {"张三", "13811112222", "上海市浦东新区1号"};
        int[] ids = {R.id.et_address_name, R.id.et_address_phone, R.id.et_address_detail};
        for (int i = 0; i < 3; i++) ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(ids[i])).setText(in[i]);
        press(BUTTON_POSITIVE);
        // The list grows from 1 to 2 only after the server has saved the new address.
        list(c, R.id.self_list, 2);
        // When launched with no intent, tapping a row finishes the screen with RESULT_OK and the
        // chosen AddressBean.
        click(row(c, R.id.self_list, 1));
        assertTrue(c.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        assertEquals("上海市浦东新区1号", ((AddressBean) shadowOf(c).getResultIntent().getSerializableExtra(MyAddressAct.ADDRESS)).getAddress());
    }

    // SelfFrg in a caller's activity: header, figures, pages, chat, settings, exit.
    @Test
    public void selfFrgInPlainActivity() throws Exception {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches SelfFrg at once into the activity's content view, with no
        // MainActivity around it.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SelfFrg.getInstance()).commitNow();
        Backend.waitFor("header", () -> text(a, R.id.tv_phone).equals("小爽"));
        Activity v = start(MyIntegralAct.class, go(a, R.id.rl_integral, MyIntegralAct.class));
        Backend.waitFor("score", () -> text(v, R.id.self_value).equals("爽豆 1200"));
        Activity m = start(MyMoneyAct.class, go(a, R.id.rl_balance, MyMoneyAct.class));
        Backend.waitFor("balance", () -> text(m, R.id.self_value).equals("余额 ¥50.00"));
        Activity o = start(MyOrderAct.class, go(a, R.id.rl_my_order, MyOrderAct.class));
        ListView lv = o.findViewById(R.id.lv_content);
        // The order screen lists 10 orders.
        Backend.waitFor("orders", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 10);
        // Here the about and FAQ entries open CommonWebViewAct directly, unlike the 我的 tab in
        // MainActivity, where they go through AboutUs and FaqActivity.
        page(go(a, R.id.rl_about, CommonWebViewAct.class), "关于我们");
        page(go(a, R.id.rl_faq, CommonWebViewAct.class), "常见问题");
        page(shadowOf(start(FWZXAct.class, go(a, R.id.rl_fwzx, FWZXAct.class))).getNextStartedActivity(), "服务中心");
        go(a, R.id.rl_my_comment, MyCommentAct.class);
        go(a, R.id.rl_my_kefu, ChattingStubActivity.class);
        go(a, R.id.tv_setting, SettingAct.class);
        click(a.findViewById(R.id.rl_exit));
        press(BUTTON_POSITIVE);
        assertFalse(AccountUtil.getInstance().isLogin());
    }
}
