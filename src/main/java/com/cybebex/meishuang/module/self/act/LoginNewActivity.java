/*
 * Logs a user in with phone and SMS code, or with phone and password, switching between the two
 * forms on one screen. Both paths check the number with phone (11 digits) and the agreement box
 * with agreed, then call SelfDataTool with the shared loginCallBack. On success it stores the
 * account fields in preferences, logs into the IM service with the phone and token, and finishes
 * with RESULT_OK. The code form is shown first, and a 60-second timer locks the send-code button
 * until it finishes; onDestroy cancels it.
 */
package com.cybebex.meishuang.module.self.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.android.volley.VolleyError;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;
import com.cybebex.meishuang.base.BaseResponse;
import com.cybebex.meishuang.module.self.factory.SelfDataTool;
import com.cybebex.meishuang.module.self.model.RegisterResult;
import com.cybebex.meishuang.net.VolleyCallBack;
import com.cybebex.meishuang.utils.PreferenceHelper;
import com.cybebex.meishuang.utils.Tips;
import com.cybebex.meishuang.utils.TypeConverUtils;

/** Login by SMS code (which also registers a new phone) or by password. */
public class LoginNewActivity extends BaseActivity {
  @BindView(R.id.cb_login) CheckBox cb;
  @BindView(R.id.login_action) Button login_action;
  @BindView(R.id.send_sms_code_action) TextView send_sms_code_action;
  @BindView(R.id.sms_code_view) LinearLayout sms_code_view;
  @BindView(R.id.pgone_num) EditText pgone_num;
  @BindView(R.id.sms_code_et) EditText sms_code_et;
  @BindView(R.id.clear_phone) ImageView clear_phone;
  @BindView(R.id.password_login) TextView passwordLogin;
  @BindView(R.id.password_login_hint) View passwordLoginHint;
  @BindView(R.id.login_phone) TextView loginPhone;
  @BindView(R.id.login_phone_hint) View loginPhoneHint;
  @BindView(R.id.login_password_layout) LinearLayout loginPasswordLayout;
  @BindView(R.id.login_phone_layout) LinearLayout loginPhoneLayout;
  @BindView(R.id.register_action) TextView registerAction;
  @BindView(R.id.show_gone_pwd) ImageView showGonePWD;
  @BindView(R.id.password_et) EditText passwordEt;
  @BindView(R.id.pwd_login_account) EditText account;
  @BindView(R.id.pwd_login_action) Button loginByPwd;
  /**
   * true shows the password as plain text, false masks it; it starts false.
   */
  private boolean pwdShown;
  /**
   * Created in initViews and started by sendCode, so it must not be used before initViews runs.
   */
  private CountDownTimer timer;

  @Override
  protected boolean isUseDefaultTitleLayout() {
    return false;
  }

  @Override
  protected int getChildInflateLayout() {
    return R.layout.act_login_new;
  }

  @Override
  protected void initViews() {
    clear_phone.setOnClickListener(v -> pgone_num.setText(""));
    send_sms_code_action.setOnClickListener(v -> sendCode());
    login_action.setOnClickListener(v -> {
      String phone = phone(pgone_num);
      // phone and agreed each show their own tip; because of the short-circuit, an invalid number
      // is reported and the agreement box is not checked, so only one tip appears.
      if (phone == null || !agreed()) return;
      String code = sms_code_et.getText().toString().trim();
      if (code.isEmpty()) {
        Tips.instance.tipShort("请输入验证码");
        return;
      }
      // The phone number is captured here so loginCallBack stores the same number that was sent.
      SelfDataTool.getInstance().loginByCode(true, this, phone, code, loginCallBack(phone));
    });
    // 60 000 ms in total, ticking every 1 000 ms; integer division shows whole seconds, so 45 500
    // ms left displays "45秒".
    timer = new CountDownTimer(60 * 1000, 1000) {
      @Override
      public void onTick(long left) {
        // Disabled on every tick, so the button stays locked until onFinish turns it back on.
        send_sms_code_action.setEnabled(false);
        send_sms_code_action.setText(left / 1000 + "秒");
      }

      @Override
      public void onFinish() {
        send_sms_code_action.setEnabled(true);
        send_sms_code_action.setText("重新获取");
      }
    };
    // Opens in SMS-code mode; passing null is fine because the method ignores its view.
    doPhoneLoginAction(null);
  }

  /** The trimmed phone number, or null (with a tip) when it is not 11 digits. */
  private String phone(EditText et) {
    // Trimmed first, so outer spaces are allowed, but the whole rest must be exactly 11 digits:
    // "12345678901" passes, while "1234567890" or "1234567890a" gets the second tip.
    String phone = et.getText().toString().trim();
    if (phone.isEmpty()) Tips.instance.tipShort("请输入手机号");
    else if (!phone.matches("\\d{11}")) Tips.instance.tipShort("请输入正确的手机号");
    else return phone;
    // Reached after either tip, so a null return always means the user has already been told why.
    return null;
  }

  private boolean agreed() {
    // Reads the box twice; both reads give the same value on the UI thread.
    if (!cb.isChecked()) Tips.instance.tipShort("请先阅读并同意用户协议和隐私政策");
    return cb.isChecked();
  }

  private void sendCode() {
    String phone = phone(pgone_num);
    if (phone == null) return;
    // The countdown starts before the request returns, so the button stays locked for the full
    // minute even when sending fails.
    timer.start();
    SelfDataTool.getInstance().getCode(true, this, phone, "1", new VolleyCallBack<BaseResponse>() {
      @Override
      public void loadSucceed(BaseResponse o) {
        Tips.instance.tipShort(o.isSucc() ? "验证码已发送" : o.getError());
      }

      @Override
      public void loadFailed(VolleyError error) {
        Tips.instance.tipShort("验证码发送失败");
      }
    });
  }

  /**
   * Shared by the code and password paths; phone is the number from whichever form was used.
   */
  private VolleyCallBack<RegisterResult> loginCallBack(final String phone) {
    return new VolleyCallBack<RegisterResult>() {
      @Override
      public void loadSucceed(RegisterResult r) {
        if (!r.isSucc()) {
          Tips.instance.tipShort(r.getError());
          return;
        }
        // Each account field is written under its own key, with "" passed to convertToString as
        // the fallback value.
        PreferenceHelper.putString("uid", TypeConverUtils.convertToString(r.getUid(), ""));
        PreferenceHelper.putString("token", TypeConverUtils.convertToString(r.getToken(), ""));
        PreferenceHelper.putString("username", TypeConverUtils.convertToString(r.getNick(), ""));
        PreferenceHelper.putString("head", TypeConverUtils.convertToString(r.getHead(), ""));
        PreferenceHelper.putString("usertype", TypeConverUtils.convertToString(r.getType(), ""));
        PreferenceHelper.putString("phone", phone);
        // The IM password is the user's token, as in LinkPhoneAct and MainActivity.
        PreferenceHelper.putString("pwd", PreferenceHelper.getString("token", ""));
        // Runs after the preference writes because it reads "pwd" back. Its callbacks are empty,
        // so the IM login's result does not affect the app login, which completes straight after.
        YWAPI.getIMKitInstance(phone, "YOUR_BAICHUAN_APP_KEY").getLoginService()
            .login(YWLoginParam.createLoginParam(phone, PreferenceHelper.getString("pwd", "")), new IWxCallback() {
              @Override
              public void onSuccess(Object... objects) {
              }

              @Override
              public void onError(int i, String s) {
              }

              @Override
              public void onProgress(int i) {
              }
            });
        Tips.instance.tipShort("登录成功");
        // Lets a caller that started this screen for a result tell that login succeeded.
        setResult(RESULT_OK);
        finish();
      }

      @Override
      public void loadFailed(VolleyError error) {
        // Only a request failure shows this tip; a server refusal shows r.getError() above.
        Tips.instance.tipShort("登录失败，请检查网络");
      }
    };
  }

  @OnClick(R.id.pwd_login_action)
  public void loginAction(View view) {
    String phone = phone(account);
    // The password form reads its own account field, not the phone field of the code form, with
    // the same checks in the same order.
    if (phone == null || !agreed()) return;
    String pwd = passwordEt.getText().toString().trim();
    if (pwd.isEmpty()) {
      Tips.instance.tipShort("请输入密码");
      return;
    }
    SelfDataTool.getInstance().loginByPwd(true, this, phone, pwd, loginCallBack(phone));
  }

  @OnClick(R.id.show_gone_pwd)
  public void showGonePwd(View view) {
    pwdShown = !pwdShown;
    passwordEt.setTransformationMethod(pwdShown ? HideReturnsTransformationMethod.getInstance()
        : PasswordTransformationMethod.getInstance());
    // Moves the cursor back to the end of the text after the transformation changes.
    passwordEt.setSelection(passwordEt.getText().length());
    showGonePWD.setImageResource(pwdShown ? R.mipmap.login_eye_open : R.mipmap.login_eye_close);
  }

  /** SMS-code login registers a phone that has no account yet. */
  @OnClick(R.id.register_action)
  public void registerAction(View view) {
    // Only switches to the code form and explains; the account is created on the server by code
    // login itself.
    doPhoneLoginAction(view);
    Tips.instance.tipShort("输入手机号获取验证码，登录即注册");
  }

  /** A forgotten password is replaced by SMS-code login; it can be changed in 设置 afterwards. */
  @OnClick(R.id.forget_pwd)
  public void goToForgetPwd(View view) {
    // Copies the number typed in the password form into the code form so the user need not type it
    // again.
    pgone_num.setText(account.getText());
    doPhoneLoginAction(view);
    Tips.instance.tipShort("请使用验证码登录");
  }

  @OnClick(R.id.phone_login)
  public void doPhoneLoginAction(View view) {
    switchMode(true);
  }

  @OnClick(R.id.account_login)
  public void doAccountLoginAction(View view) {
    switchMode(false);
  }

  /**
   * true shows the code form, the hint under the phone tab and the highlight colour on that tab;
   * the other hint turns INVISIBLE, which keeps its space so the tabs don't shift.
   */
  private void switchMode(boolean sms) {
    loginPhoneLayout.setVisibility(sms ? View.VISIBLE : View.GONE);
    loginPasswordLayout.setVisibility(sms ? View.GONE : View.VISIBLE);
    loginPhoneHint.setVisibility(sms ? View.VISIBLE : View.INVISIBLE);
    passwordLoginHint.setVisibility(sms ? View.INVISIBLE : View.VISIBLE);
    loginPhone.setTextColor(sms ? 0xFFFE2763 : Color.GRAY);
    passwordLogin.setTextColor(sms ? Color.GRAY : 0xFFFE2763);
  }

  @OnClick(R.id.use_agree_)
  public void toUseAgreement(View view) {
    openPage("2", "用户协议");
  }

  @OnClick(R.id.privacy_agree_)
  public void toPrivacyAgreement(View view) {
    openPage("3", "隐私政策");
  }

  /**
   * "2" and "3" are the codes CommonWebViewAct maps to its built-in agreement and privacy pages.
   */
  private void openPage(String url, String title) {
    startActivity(new Intent(this, CommonWebViewAct.class).putExtra(CommonWebViewAct.Url, url)
        .putExtra(CommonWebViewAct.TITLE, title));
  }

  @OnClick(R.id.back_action)
  public void goBack(View view) {
    finish();
  }

  @Override
  protected void onDestroy() {
    // Cancelled so no further tick updates the button after the screen is gone; the null check
    // covers a destroy that happens before initViews.
    if (timer != null) timer.cancel();
    super.onDestroy();
  }
}
