/*
 * Checks the profile screens against the local backend after logging in: server values replacing
 * cached ones, a head picture upload, nickname, address and sex edits, and password changes. Each
 * test moves between screens through next(), which asserts which activity a click started and then
 * launches it. The address test drives the three linked NumberPickers through pick(). Edits are
 * checked by restarting BaseInfoAct, so the values shown come back from the server.
 */
package com.cybebex.meishuang;

import static android.Manifest.permission.*;
import static com.cybebex.meishuang.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.*;
import com.cybebex.meishuang.module.self.act.*;
import com.cybebex.meishuang.utils.PreferenceHelper;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ProfileTest extends Ui {
    @Before public void go() throws Exception { Backend.login(server, P, "123456"); }

    /**
     * Clicks the view, asserts that the started intent targets class c, and launches c with that
     * same intent so any extras reach it.
     */
    static <T extends Activity> T next(Activity a, int id, Class<T> c) {
        click(a, id);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return start(c, i);
    }

    /**
     * NumberPicker.setValue does not call the change listener, so the private listener is read by
     * reflection and called by hand; this is what refills the next picker. Returns the next
     * picker's choices joined, e.g. province index 2 gives 杭州市宁波市.
     */
    static String pick(NumberPicker[] p, int i, int v) throws Exception {
        p[i].setValue(v);
        Field f = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        f.setAccessible(true);
        ((NumberPicker.OnValueChangeListener) f.get(p[i])).onValueChange(p[i], 0, v);
        return String.join("", p[i + 1].getDisplayedValues());
    }

    // the server's values replace the cached ones; a picked image is uploaded as the new head.
    @Test public void profileAndHead() {
        // A stale cached name that the loaded profile must overwrite.
        PreferenceHelper.putString("username", "旧名");
        BaseInfoAct a;
        synchronized (server.api()) { // the address row does nothing before the profile has come
            a = start(BaseInfoAct.class, null);
            click(a, rl_address);
        }
        // The early tap on the address row started nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
        Backend.waitFor("info", () -> text(a, tv_sex).length() > 0);
        assertEquals("女小爽北京市 北京市 朝阳区小爽", text(a, tv_sex, tv_nickname, tv_address) + pref("username"));
        // Grants the storage and camera permissions first, so tapping the head goes straight to
        // the picker.
        shadowOf(a.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, CAMERA, READ_EXTERNAL_STORAGE);
        click(a, cir_header);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri u = Uri.parse("content://m/me.png");
        // Three zero bytes are enough as picked image content; the test checks only that an upload
        // happened.
        shadowOf(a.getContentResolver()).registerInputStream(u, new ByteArrayInputStream(new byte[3]));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(u));
        // The upload is done once the stored head URL points under the server's upload/head_1_
        // path.
        Backend.waitFor("head", () -> pref("head").startsWith(server.url() + "upload/head_1_"));
    }

    // nickname over 6 refused; address picker lists the DB, saves the ids (kept when saved unpicked); sex saved; both read back.
    @Test public void nicknameAddressSex() throws Exception {
        ActivityController<BaseInfoAct> c = Robolectric.buildActivity(BaseInfoAct.class).setup();
        BaseInfoAct a = c.get();
        Backend.waitFor("info", () -> text(a, tv_sex).length() > 0);
        ModifyNickNameAct n = next(a, rl_nickname, ModifyNickNameAct.class);
        // Seven characters, one more than the limit.
        type(n, et_nickname, "一二三四五六七");
        click(n, public_title_right);
        tip("昵称最长不超过6个字符");
        ModifyAddressAct m = next(a, rl_address, ModifyAddressAct.class);
        int[] ids = {tv_provice, tv_city, tv_arrea};
        assertEquals("北京市北京市朝阳区", text(m, ids));
        click(m, ll_modify);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup r = (ViewGroup) shadowOf(d).getView();
        NumberPicker[] p = new NumberPicker[3];
        for (int i = 0; i < 3; i++) p[i] = (NumberPicker) r.getChildAt(i);
        assertEquals("北京市上海市浙江省广东省", String.join("", p[0].getDisplayedValues()));
        // Province 2 then city 1; the district picker needs only setValue, since nothing cascades
        // from it.
        assertEquals("杭州市宁波市", pick(p, 0, 2));
        assertEquals("海曙区鄞州区", pick(p, 1, 1));
        p[2].setValue(1);
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("浙江省宁波市鄞州区", text(m, ids));
        click(m, public_title_right);
        tip("修改成功");
        ModifySexAct s = next(a, rl_sex, ModifySexAct.class);
        Backend.waitFor("sex", () -> s.<RadioGroup>findViewById(sex_group).getCheckedRadioButtonId() == sex_female);
        click(s, sex_male);
        click(s, public_title_right);
        tip("修改成功");
        assertTrue(m.isFinishing() && s.isFinishing());
        // Pausing, stopping and restarting the same BaseInfoAct makes it reload, so the sex and
        // address below come from the server.
        c.pause().stop().restart();
        Backend.waitFor("男", () -> "男".equals(text(a, tv_sex)));
        assertEquals("浙江省 宁波市 鄞州区", text(a, tv_address));
        ModifyAddressAct k = next(a, rl_address, ModifyAddressAct.class);
        assertEquals("浙江省宁波市鄞州区", text(k, ids));
        click(k, public_title_right); // saved without the picker: the same ids
        tip("修改成功");
        // Clears the shown address, so the value after the next restart can only come from the
        // server.
        type(a, tv_address, "");
        c.pause().stop().restart();
        Backend.waitFor("info", () -> text(a, tv_address).length() > 0);
        assertEquals("浙江省 宁波市 鄞州区", text(a, tv_address));
    }

    // checks in order, one tip each, then a saved change that logs in.
    @Test public void changePassword() throws Exception {
        ModifyPwdAct a = start(ModifyPwdAct.class, null);
        // Each row is old, new, confirm, expected tip. An empty confirm gets the same tip as an
        // empty new password, and a wrong old password only fails at the server.
        String[][] steps = {{"", "", "", "请输入旧密码"}, {"1", "", "", "请输入新密码"}, {"1", "ab", "", "请输入新密码"},
                {"1", "ab", "ac", "两次密码不一致"}, {"1", "ab", "ab", "旧密码错误"}, {"123456", "abcdef", "abcdef", "密码修改成功"}};
        for (String[] st : steps) {
            assertFalse(a.isFinishing());
            type(a, et_old_pwd, st[0]);
            type(a, et_new_pwd_1, st[1]);
            type(a, et_new_pwd_2, st[2]);
            click(a, btn_submit);
            tip(st[3]);
        }
        assertTrue(a.isFinishing());
        // Logging in with the new password proves the change was saved.
        Backend.login(server, P, "abcdef");
    }
}
