/*
 * Exercises the login screen against the local backend: SMS login with a wrong and then the sent
 * code, a nickname change seen in preferences and on the profile, and password login with the
 * agreement check, visibility toggle and switches between the password and SMS layouts. Each step
 * acts on views by id and checks the toast, visibility or stored preference that follows.
 */
package com.cybebex.meishuang;

import static com.cybebex.meishuang.R.id.*;
import static org.junit.Assert.*;

import android.text.method.*;
import android.widget.EditText;
import com.cybebex.meishuang.module.self.act.*;
import org.junit.Test;

public class LoginTest extends Ui {
    /**
     * isShown needs the view and every ancestor visible, so it tells which login layout is active.
     */
    static boolean shown(LoginNewActivity a, int id) { return a.findViewById(id).isShown(); }

    // Issue 3: SMS login by outbox code (a wrong one refused); new nickname saved and shown on the profile.
    @Test public void smsLoginThenNickname() {
        LoginNewActivity a = start(LoginNewActivity.class, null);
        type(a, pgone_num, P);
        click(a, send_sms_code_action);
        tip("验证码已发送");
        assertTrue(text(a, send_sms_code_action).endsWith("秒"));
        // Ticks the agreement box before the first login attempt.
        click(a, cb_login);
        type(a, sms_code_et, "x");
        click(a, login_action);
        tip("验证码错误");
        assertFalse(in());
        type(a, sms_code_et, server.lastCode(P));
        click(a, login_action);
        tip("登录成功");
        assertTrue(a.isFinishing() && in());
        // One concatenation checks four preferences: uid 1, the seeded nickname, the server's head
        // image URL and the phone.
        assertEquals("1小爽" + server.url() + "img/u1.png" + P, pref("uid") + pref("username") + pref("head") + pref("phone"));
        ModifyNickNameAct m = start(ModifyNickNameAct.class, null);
        assertEquals("小爽", text(m, et_nickname));
        type(m, et_nickname, "新名字");
        click(m, public_title_right);
        tip("修改成功");
        assertTrue(m.isFinishing());
        BaseInfoAct b = start(BaseInfoAct.class, null);
        Backend.waitFor("info", () -> text(b, tv_sex).length() > 0);
        // Both the stored username and the profile's nickname field must carry the new name.
        assertEquals("新名字新名字", pref("username") + text(b, tv_nickname));
    }

    // clear phone, agreement, password wrong/right, show/hide, forget/register to SMS mode, back.
    @Test public void passwordLoginAndControls() {
        LoginNewActivity a = start(LoginNewActivity.class, null);
        type(a, pgone_num, P);
        click(a, clear_phone);
        assertEquals("", text(a, pgone_num));
        click(a, account_login);
        assertTrue(shown(a, login_password_layout) && !shown(a, login_phone_layout));
        type(a, pwd_login_account, P);
        type(a, password_et, "654321");
        click(a, pwd_login_action);
        tip("请先阅读并同意用户协议和隐私政策");
        click(a, cb_login);
        click(a, pwd_login_action);
        tip("密码错误");
        assertFalse(in());
        EditText pw = a.findViewById(password_et);
        click(a, show_gone_pwd);
        // assertSame works because both transformation methods are singletons; each tap flips
        // between them.
        assertSame(HideReturnsTransformationMethod.getInstance(), pw.getTransformationMethod());
        click(a, show_gone_pwd);
        assertSame(PasswordTransformationMethod.getInstance(), pw.getTransformationMethod());
        click(a, forget_pwd);
        tip("请使用验证码登录");
        // Forgetting the password switches to SMS mode and keeps the typed phone.
        assertTrue(shown(a, login_phone_layout) && P.equals(text(a, pgone_num)));
        click(a, account_login);
        click(a, register_action);
        tip("输入手机号获取验证码，登录即注册");
        assertTrue(shown(a, login_phone_layout) && !shown(a, login_password_layout));
        click(a, account_login);
        type(a, password_et, "123456");
        click(a, pwd_login_action);
        tip("登录成功");
        assertTrue(a.isFinishing() && in());
        // A fresh screen checks that the back control finishes it.
        LoginNewActivity b = start(LoginNewActivity.class, null);
        click(b, back_action);
        assertTrue(b.isFinishing());
    }
}
