/*
 * Tests the technician detail screen, reached from a home row or opened by "sid", together with
 * its comment list. Each test boots a backend through boot(). The helpers shared with OrderTest
 * launch a screen and run the main looper, then read it compactly: tx joins texts with spaces, vis
 * joins visibility codes, ex condenses a started intent, and dlg reads the shown dialog's title. A
 * single string assertion covers many views at once. What the screen allows depends on who is
 * logged in when a button is tapped: a guest, a non-member (13800000000) or a member
 * (13900000000).
 */
package com.cybebex.meishuang;

import static com.cybebex.meishuang.Backend.*;
import static com.cybebex.meishuang.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.cybebex.meishuang.app.App;
import com.cybebex.meishuang.backend.BackendServer;
import com.cybebex.meishuang.module.shop.act.*;
import com.cybebex.meishuang.module.technician.act.*;
import com.cybebex.meishuang.utils.PreferenceHelper;

import java.nio.file.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailTest {
    BackendServer s;

    @Before public void up() { s = boot(); }

    @After public void down() { s.stop(); }

    /**
     * Sets isShowE and calls initOther before the server starts, so every test gets the same app
     * setup.
     */
    static BackendServer boot() { PreferenceHelper.putBoolean("isShowE", true); App.getInstance().initOther(); return start(); }

    /**
     * Runs every task already due on the main looper without moving the clock forward.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static <T extends Activity> T open(Class<T> c, Intent i) { T a = Robolectric.buildActivity(c, i).setup().get(); idle(); return a; }

    static View f(Object v, int id) { return v instanceof View ? ((View) v).findViewById(id) : ((Activity) v).findViewById(id); }

    /**
     * With ids a and b, gives "A B"; with no ids it returns null.
     */
    static String tx(Object v, int... ids) { String r = null; for (int id : ids) r = (r == null ? "" : r + " ") + ((TextView) f(v, id)).getText(); return r; }

    /**
     * Joins Android's visibility codes, VISIBLE 0, INVISIBLE 4 and GONE 8, so "80" means the first
     * view is gone and the second visible.
     */
    static String vis(Object v, int... ids) { String r = ""; for (int id : ids) r += f(v, id).getVisibility(); return r; }

    /**
     * Drops the package from the class name, then adds each extra after a space; a missing key
     * adds "null".
     */
    static String ex(Intent i, String... keys) { String r = i.getComponent().getClassName().replaceAll(".*\\.", ""); for (String k : keys) r += " " + i.getExtras().get(k); return r; }

    /**
     * Returns null when the click started nothing.
     */
    static Intent tap(Activity a, int id) { a.findViewById(id).performClick(); idle(); return shadowOf(a).getNextStartedActivity(); }

    /**
     * For clicks whose start waits on a network answer; peek keeps the intent queued until the
     * wait ends.
     */
    static Intent await(Activity a) { waitFor("", () -> shadowOf(a).peekNextStartedActivity() != null); return shadowOf(a).getNextStartedActivity(); }

    static View row(RecyclerView rv, int i) { waitFor("", () -> rv.findViewHolderForAdapterPosition(i) != null); return rv.findViewHolderForAdapterPosition(i).itemView; }

    /**
     * Gives "" when the latest dialog is hidden or has no alert_title view.
     */
    static String dlg() { Dialog d = ShadowDialog.getLatestDialog(); View t = d.isShowing() ? d.findViewById(alert_title) : null; return t == null ? "" : "" + ((TextView) t).getText(); }

    /**
     * Waits for the name, which appears only once the technician has loaded.
     */
    static Activity shop(Object i) { var a = open(TechnicianDetailsAty.class, i instanceof Intent ? (Intent) i : new Intent().putExtra("sid", "" + i)); waitFor("", () -> tx(a, name_shop).length() > 0); return a; }

    /**
     * Reads which drawable resource the sex icon was made from.
     */
    static int sex(Activity a) { return shadowOf(((ImageView) a.findViewById(sex)).getDrawable()).getCreatedFromResId(); }

    // home row -> details: fields, marks, photos, header, dial, comments, service, VIP check
    @Test public void homeRowOpensShopDetails() throws Exception {
        var m = open(MainActivity.class, null);
        // Home row 2 opens technician 1.
        row(m.findViewById(load_more_list), 2).performClick();
        var a = shop(shadowOf(m).getNextStartedActivity());
        assertEquals("张技师 已接326单 4.8 可服务 用户评价（3）", tx(a, name_shop, service_time, tv_cen, service_text, comm_count));
        assertEquals(R.mipmap.tech_woman, sex(a));
        assertTrue(tx(a, tech_info).startsWith("从业八年"));
        // As a guest, everything is visible except shop_phone, which is GONE.
        assertEquals("00000080", vis(a, shop, unit, real_name, tech_info, pic_item, third_icon, shop_phone, open_vip));
        assertEquals(2, ((ListView) a.findViewById(evaluation_list)).getAdapter().getCount());
        assertEquals(4, tap(a, image2).getStringArrayListExtra("picPathList").size());
        assertEquals("PhotoPicActivity 0", ex(tap(a, image1), "index"));
        assertEquals("ShowAty " + s.url() + "img/t1.png", ex(tap(a, cir_header), "Icon"));
        assertEquals("ServiceEvaluateActivity 1 11", ex(tap(a, goto_evaluation), "sid", "shop_address_id"));
        ListView sl = a.findViewById(service_list);
        sl.performItemClick(sl.getAdapter().getView(2, null, sl), 2, 2);
        assertEquals("ServiceDetailActivity 1 103 11", ex(shadowOf(a).getNextStartedActivity(), "id", "serviceId", "shop_address_id"));
        // a guest goes to login, a non-member gets the membership dialog, a member sees photos and the phone
        assertEquals("LoginNewActivity LoginNewActivity", ex(tap(a, third_icon)) + " " + ex(tap(a, check_photo)));
        login(s, "13800000000", "123456");
        // A logged-in non-member gets the 开通会员 dialog, dismissed so the next tap can show its own.
        for (int id : new int[] {third_icon, check_photo}) {
            tap(a, id);
            waitFor("", () -> dlg().equals("开通会员"));
            ShadowDialog.getLatestDialog().dismiss();
        }
        // The phone stays hidden for a non-member even on a freshly loaded screen.
        assertEquals("80", vis(shop(1), shop_phone, open_vip));
        login(s, "13900000000", "123456");
        // After the member logs in, the same screen loaded earlier now opens PicActivity, so the
        // check happens at tap time.
        for (int id : new int[] {third_icon, check_photo}) {
            a.findViewById(id).performClick();
            assertEquals("PicActivity 1 11", ex(await(a), "sid", "shop_address_id"));
        }
        assertEquals("tel:13700000001", tap(shop(1), shop_phone).getDataString());
    }

    // rules: 2, 1, 0 photos, no phone, resting, male, no intro, 1 or 0 comments
    @Test public void layoutsFollowTheShopsData() {
        var a = shop(2);
        // Technician 2: the photo icon is INVISIBLE, phone, intro and unit are GONE, and the real
        // name and VIP entry are shown.
        assertEquals("0488800", vis(a, pic_item, third_icon, shop_phone, tech_info, unit, real_name, open_vip));
        assertEquals("PhotoPicActivity 1", ex(tap(a, image2), "index"));
        // A tap on the invisible icon starts nothing.
        assertNull(tap(a, third_icon));
        assertEquals("LoginNewActivity", ex(tap(a, open_vip)));
        assertEquals(R.mipmap.tech_man, sex(a));
        assertEquals("休息中 用户评价（1）", tx(a, service_text, comm_count));
        a = shop(3);
        // Technician 3 has no comments, so comm_item is GONE, and with a single photo the second
        // image starts nothing.
        assertEquals("048", vis(a, pic_item, third_icon, comm_item));
        assertNull(tap(a, image2));
        a = shop(4);
        assertEquals("88", vis(a, pic_item, shop));
    }

    // comments with count; load-more asks 20 more; an empty answer ends loading
    @Test public void commentsPageByTwenty() throws Exception {
        var f = Files.createTempFile("s", ".json");
        // Copies the seed and puts 22 extra comments at the start of its comments array; "$0"
        // keeps the matched text in front of them.
        Files.writeString(f, Files.readString(Path.of("stubs/resources/backend-seed.json")).replaceFirst("\"comments\": \\[", "$0" + "{\"content\":\"c\",\"time\":\"2020\"},".repeat(22)));
        s.stop();
        // Stops the default server and points the app's "url" preference at one serving the edited
        // seed.
        PreferenceHelper.putString("url", (s = new BackendServer(f.toString()).start()).url());
        var a = open(ServiceEvaluateActivity.class, new Intent().putExtra("sid", "1").putExtra("shop_address_id", "11"));
        RecyclerView rv = a.findViewById(goods_evaluate);
        waitFor("", () -> rv.getAdapter().getItemCount() == 20);
        // 22 added plus the 3 already seeded gives 25 in total, while the first page holds 20.
        assertEquals("(25)", tx(a, evaluate_num));
        a.onLoadMore(a.findViewById(evaluate_fresh));
        // Loading more asks for the next 20 and gets the last 5, so the list ends at 25.
        waitFor("", () -> rv.getAdapter().getItemCount() == 25);
        var e = open(ServiceEvaluateActivity.class, new Intent().putExtra("sid", "3").putExtra("shop_address_id", "31"));
        // Technician 3 has no comments, so the empty answer sets the refresh layout's private
        // no-more-data flag, read by reflection.
        waitFor("", () -> ReflectionHelpers.<Boolean>getField(e.findViewById(evaluate_fresh), "mFooterNoMoreData"));
    }
}
