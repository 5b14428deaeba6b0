/*
 * Base for Robolectric UI tests. Before each test a fresh backend server starts and the app's
 * other services are initialised, and after each test the server stops. Subclasses drive screens
 * through the static helpers. Every click idles the main looper, so its posted work has run before
 * the next assertion.
 */
package com.cybebex.meishuang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.cybebex.meishuang.app.App;
import com.cybebex.meishuang.backend.BackendServer;
import com.cybebex.meishuang.utils.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public abstract class Ui {
    static final String P = "13800000000";
    BackendServer server;

    @Before public void up() {
        server = Backend.start();
        App.getInstance().initOther();
    }

    @After public void down() { server.stop(); }

    static <T extends Activity> T start(Class<T> c, Intent i) { return Robolectric.buildActivity(c, i).setup().get(); }

    static void click(Activity a, int id) { click(a.findViewById(id)); }

    static void click(View v) {
        v.performClick();
        // Without idling, work the click posts to the main looper would not yet have run when the
        // test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String s) { ((TextView) a.findViewById(id)).setText(s); }

    static String text(Activity a, int... ids) {
        String s = "";
        // Joins the texts in the order the ids are given, with no separator, so texts "ab" and
        // "cd" give "abcd".
        for (int id : ids) s += ((TextView) a.findViewById(id)).getText();
        return s;
    }

    static boolean in() { return AccountUtil.getInstance().isLogin(); }

    static String pref(String k) { return PreferenceHelper.getString(k, ""); }

    static void tip(String t) {
        Backend.waitFor(t, () -> ShadowToast.shownToastCount() > 0);
        // One comparison checks both the message and that exactly one toast was shown. For t =
        // "登录成功" it expects "登录成功1", while a second toast would give "...2". The reset lets the
        // next tip start counting from zero again.
        assertEquals(t + 1, ShadowToast.getTextOfLatestToast() + ShadowToast.shownToastCount());
        ShadowToast.reset();
    }
}
