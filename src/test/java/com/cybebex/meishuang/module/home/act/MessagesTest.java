/*
 * Robolectric tests of the message screens against the local backend. The first test covers
 * StytemMsgAct's system and order summaries and their unread badges, then the
 * StytemOrderListActivity it opens. The second covers load-more paging in that list. settle()
 * waits until every shown dialog has closed, which the tests take as all answers having arrived,
 * and then advances the main looper by one second. Each test starts its own server, and tearDown
 * stops it.
 */
package com.cybebex.meishuang.module.home.act;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cybebex.meishuang.Backend;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.backend.BackendServer;
import com.cybebex.meishuang.module.appoint.factory.ApponintmentDataTool;
import com.cybebex.meishuang.utils.PreferenceHelper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private BackendServer server;
    /**
     * Kept in a field so that more() can page the list the current test opened.
     */
    private StytemOrderListActivity l;

    @After
    public void tearDown() {
        server.stop();
    }

    // Summaries with badges; rows open their lists; isdetails "1" opens WebViewAct; leaving a list reloads the counts.
    @Test
    public void summariesListsDetailsAndReload() throws Exception {
        server = Backend.start();
        Backend.login(server, "13800000000", "123456");
        ActivityController<StytemMsgAct> c = Robolectric.buildActivity(StytemMsgAct.class).setup();
        StytemMsgAct a = c.get();
        settle();
        // The expected texts and counts come from the seed data: two unread system messages and
        // one unread order message, joined here with single spaces.
        assertEquals("服务升级通知 2024-05-06 12:00 2 订单待支付 2024-05-08 18:00 1", t(a.tv_xt_msg_content) + " " + t(a.tv_xt_msg_time)
                + " " + t(a.tv_xt_news_num) + " " + t(a.tv_order_msg_content) + " " + t(a.tv_order_msg_time) + " " + t(a.tv_order_news_num));
        a.ll_order_msg.performClick();
        // getNextStartedActivity removes the intent it returns, so consuming the order row's
        // intent here leaves the system row's intent as the next one.
        assertEquals("2", shadowOf(a).getNextStartedActivity().getStringExtra("op"));
        a.ll_stytem_msg.performClick();
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(StytemOrderListActivity.class.getName(), it.getComponent().getClassName());
        // Building the list from the captured intent passes on its extras. In this test it is the
        // system list, whose title is checked next.
        ActivityController<StytemOrderListActivity> lc = Robolectric.buildActivity(StytemOrderListActivity.class, it).setup();
        l = lc.get();
        settle();
        assertEquals("系统消息", t(l.findViewById(R.id.public_title_middle)));
        assertEquals(3, l.lv_msg.getCount());
        // Row 0 starts nothing, while row 1 opens WebViewAct with its message id "2".
        l.lv_msg.performItemClick(null, 0, 0);
        assertNull(shadowOf(l).getNextStartedActivity());
        l.lv_msg.performItemClick(null, 1, 1);
        it = shadowOf(l).getNextStartedActivity();
        assertEquals(WebViewAct.class.getName(), it.getComponent().getClassName());
        assertEquals("2", it.getStringExtra("id"));
        assertEquals(View.VISIBLE, a.tv_xt_news_num.getVisibility());
        // Destroying the list and settling lets StytemMsgAct reload its counts. The system badge
        // then hides, while the order count stays 1 because that list was never built.
        lc.pause().stop().destroy();
        settle();
        assertEquals(View.GONE, a.tv_xt_news_num.getVisibility());
        assertEquals("1", t(a.tv_order_news_num));
        c.pause().stop().destroy();
    }

    // Load-more asks the next page; an empty page keeps the index.
    @Test
    public void listPages() throws Exception {
        // Adds 38 order messages (op "2", ids 10 to 47) at the front of the seed's messages array.
        // The trailing comma keeps the seed's own entries after them valid JSON.
        StringBuilder m = new StringBuilder("\"messages\": [");
        for (int i = 10; i < 48; i++) m.append("{\"id\":\"" + i + "\",\"uid\":\"1\",\"op\":\"2\",\"time\":\"2024\",\"isdetails\":\"0\",\"isread\":\"1\"},");
        // A temporary copy keeps the shared seed file unchanged; it is removed when the JVM exits.
        File f = File.createTempFile("seed", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), new String(Files.readAllBytes(Paths.get(getClass().getResource("/backend-seed.json").toURI())), UTF_8)
                .replace("\"messages\": [", m).getBytes(UTF_8));
        // The server starts from the custom seed rather than through Backend.start, so the app's
        // url preference is pointed at it by hand.
        server = new BackendServer(f.getPath()).start();
        PreferenceHelper.putString("url", server.url());
        Backend.login(server, "13800000000", "123456");
        l = Robolectric.buildActivity(StytemOrderListActivity.class, new Intent().putExtra("op", "2")).setup().get();
        settle();
        assertEquals("订单消息", t(l.findViewById(R.id.public_title_middle)));
        // Pages hold 20 rows: the first load shows 20 and one load-more brings the list to 40.
        more(20, 40);
        // A third load adds nothing, so the server holds 40 order messages; the list keeps its
        // count, and the next load asks for the same page again.
        more(40, 40);
        // Cancelling an order through the app's own data tool gives the server one more order
        // message, so the next load-more raises the count from 40 to 41.
        ApponintmentDataTool.getInstance().cancelOrder(true, l, "MS2024050802", "x", null);
        more(40, 41);
    }

    /**
     * Settles, checks the row count, asks for the next page, then settles again before checking
     * the new count.
     */
    private void more(int before, int after) {
        settle();
        assertEquals(before, l.lv_msg.getCount());
        l.mRefreshLayout.beginLoadingMore();
        settle();
        assertEquals(after, l.lv_msg.getCount());
    }

    private static void settle() {
        Backend.waitFor("answers", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // idleFor also moves the paused looper's clock forward, so tasks posted with delays of up
        // to one second run as well.
        shadowOf(getMainLooper()).idleFor(1, SECONDS);
    }

    private static String t(View v) {
        return ((TextView) v).getText().toString();
    }
}
