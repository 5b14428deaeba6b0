/*
 * Feeds hand-built UMessage objects to the push agent's deliver and checks what the app does with
 * them. Custom messages with stype 1 to 7 must start the matching MP3 asset, with an alert dialog
 * from stype 6 on. A displayed notification must open StytemMsgAct when its intent is sent. A
 * notification-type message must post exactly one MsgEvent, which the test object counts by
 * subscribing to the EventBus itself.
 */
package com.cybebex.meishuang.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.cybebex.meishuang.Backend;
import com.cybebex.meishuang.module.home.act.StytemMsgAct;
import com.cybebex.meishuang.module.home.act.WebViewAct;
import com.cybebex.meishuang.module.home.bean.MsgEvent;
import com.cybebex.meishuang.utils.PreferenceHelper;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private int events;

    /**
     * greenrobot EventBus 2 finds subscriber methods by the public name onEvent and the event's
     * parameter type, so this method must keep that name and signature.
     */
    public void onEvent(MsgEvent e) {
        events++;
    }

    // Custom messages play their stype's sound (6 also the pay hint); a click shows a notification opening StytemMsgAct; getNotification posts MsgEvent.
    @Test
    public void pushHandlers() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // A one-element array lets the create listener hand the shadow of the most recently
        // created player out of the lambda.
        ShadowMediaPlayer[] p = {null};
        // Gives every data source default media info, which Robolectric's shadow player needs
        // before it will prepare and play that source.
        ShadowMediaPlayer.setMediaInfoProvider(d -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((m, s) -> p[0] = s);
        // Turns a file-descriptor source into the string of its offset, so each asset is
        // identified by where it starts in the APK. The assertion below builds its expected value
        // the same way from openFd.
        DataSource.setFileDescriptorTransform((fd, off) -> "" + off);
        Robolectric.buildActivity(WebViewAct.class).setup();
        app.initOther();
        // Waits until the deviceid preference has been written, which the test uses as the sign
        // that push setup finished.
        Backend.waitFor("push init", () -> PreferenceHelper.getString("deviceid", null) != null);
        PushAgent push = PushAgent.getInstance(app);
        // Indexed by stype minus one: stype 1 expects complaint.mp3 and stype 7 expects
        // new_order.mp3.
        String[] sounds = {"complaint", "newcomment", "order_cancel", "withdrawdeposit", "paysuccess", "place_pay", "new_order"};
        for (int i = 1; i < 8; i++) {
            push.deliver(msg(UMessage.DISPLAY_TYPE_CUSTOM, "{\"stype\":" + i + "}"), false);
            shadowOf(getMainLooper()).idle();
            assertEquals(DataSource.toDataSource("" + app.getAssets().openFd(sounds[i - 1] + ".mp3").getStartOffset()), p[0].getDataSource());
            assertEquals(ShadowMediaPlayer.State.STARTED, p[0].getState());
            // getLatestAlertDialog is not cleared between rounds, so this holds for stype 7 as
            // long as stype 6 showed a dialog.
            assertEquals(i > 5, ShadowAlertDialog.getLatestAlertDialog() != null);
        }
        assertEquals("待支付订单", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        push.deliver(msg(null, "{\"stype\":2,\"title\":\"新评价\"}"), true);
        // Takes the first notification posted; its title has to come from the title field of the
        // custom JSON.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("新评价", shadowOf(n).getContentTitle());
        // Sending the content intent starts its activity, which Robolectric records as the
        // application's next started activity.
        n.contentIntent.send();
        assertEquals(StytemMsgAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Registering only around this one delivery counts just its events. Nothing idles the
        // looper before unregistering, so the MsgEvent must be posted during deliver itself.
        EventBus.getDefault().register(this);
        push.deliver(msg(UMessage.DISPLAY_TYPE_NOTIFICATION, ""), false);
        EventBus.getDefault().unregister(this);
        assertEquals(1, events);
    }

    private static UMessage msg(String type, String custom) {
        UMessage m = new UMessage();
        m.display_type = type;
        m.custom = custom;
        return m;
    }
}
