/*
 * Drives the phone-binding screen opened with WeChat extras, from the phone checks on the code
 * button through the captcha gate to login, then checks the result event, the stored session and
 * the loaded profile. The event arrives through onEvent, registered on EventBus only around the
 * bind step.
 */
package com.cybebex.meishuang;

import static com.cybebex.meishuang.config.ConfigServerInterface.NUMVALIDATION;
import static com.cybebex.meishuang.R.id.*;
import static org.junit.Assert.*;

import android.content.Intent;
import com.cybebex.meishuang.Wxlog.*;
import com.cybebex.meishuang.module.self.act.*;
import com.cybebex.meishuang.stubs.CaptchaStandIn;
import com.cybebex.meishuang.utils.*;
import de.greenrobot.event.EventBus;
import org.junit.Test;

public class LinkPhoneTest extends Ui {
    /**
     * Read by the waitFor loop; volatile keeps a write from another thread visible there.
     */
    volatile WXLogResultEvent ev;

    public void onEvent(WXLogResultEvent e) { ev = e; }

    // phone tips, count-down, captcha past today's num, bind logs in (token as chat password, profile loads) and posts the event.
    @Test public void bindPhoneAfterWeChat() {
        String p = "13700000001", q = "13700000002";
        LinkPhoneAct a = start(LinkPhoneAct.class, new Intent()
                .putExtra("unionid", "wx1").putExtra("headimgurl", "w.png").putExtra("nickname", "微信客"));
        click(a, tv_get_code);
        tip("请输入手机号");
        type(a, et_phone, "1370000");
        click(a, tv_get_code);
        tip("请输入正确的手机号");
        type(a, et_phone, p);
        click(a, tv_get_code);
        tip("获取验证码成功");
        assertTrue(server.lastCode(p) != null && text(a, tv_get_code).endsWith("秒"));
        // One code request leaves NUMVALIDATION at 2; setting it to 4 puts the next request past
        // today's count, where the captcha comes in.
        assertEquals(2, PreferenceHelper.getInt(NUMVALIDATION, 0));
        PreferenceHelper.putInt(NUMVALIDATION, 4);
        CaptchaStandIn.pass = false;
        type(a, et_phone, q);
        click(a, tv_get_code);
        // Three seconds of wall time pass with CaptchaStandIn.pass false, after which no code may
        // have gone to the second number.
        long t = System.currentTimeMillis() + 3000;
        Backend.waitFor("captcha", () -> System.currentTimeMillis() > t);
        CaptchaStandIn.pass = true;
        assertNull(server.lastCode(q));
        click(a, tv_get_code);
        tip("获取验证码成功");
        EventBus.getDefault().register(this);
        type(a, et_msg_code, server.lastCode(q));
        click(a, tv_reset_pwd);
        Backend.waitFor("event", () -> ev != null);
        EventBus.getDefault().unregister(this);
        tip("登录成功");
        assertTrue(ev.isSuc && a.isFinishing() && in());
        assertEquals("微信客" + q, pref("username") + pref("phone"));
        // The token must be non-empty and equal to the stored pwd, the value used as chat
        // password.
        assertTrue(pref("token").length() > 0 && pref("pwd").equals(pref("token")));
        BaseInfoAct b = start(BaseInfoAct.class, null);
        Backend.waitFor("info", () -> text(b, tv_sex).length() > 0);
        assertEquals("男暂无地址", text(b, tv_sex, tv_address));
    }
}
