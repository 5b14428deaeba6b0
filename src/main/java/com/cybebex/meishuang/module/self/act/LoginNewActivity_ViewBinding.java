/*
 * Wires a LoginNewActivity to its layout through Butter Knife's Unbinder contract. The constructor
 * finds each required view under a root view and writes it into the activity's fields. For nine
 * clickable views it also keeps the view in a private field and attaches a debouncing listener
 * that forwards the click to the matching activity method. unbind reverses this: it empties the
 * activity fields, detaches those nine listeners and drops the kept views. It works once per
 * binding, and a second call throws.
 */
package com.cybebex.meishuang.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybebex.meishuang.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LoginNewActivity target;

  /**
   * This field and the eight like it keep the clickable views so unbind can remove their
   * listeners. Four of them back no activity field and are reachable only from here.
   */
  private View view2131756542;

  private View view2131756539;

  private View view2131756541;

  private View view2131756544;

  private View view2131756545;

  private View view2131755316;

  private View view2131756522;

  private View view2131756525;

  private View view2131756540;

  @UiThread
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window. The activity's
    // content view must already be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted field description when
    // the id is absent or the view has another type. A layout change that drops or retypes one of
    // these views fails here, at bind time.
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'cb'", CheckBox.class);
    target.login_action = Utils.findRequiredViewAsType(source, R.id.login_action, "field 'login_action'", Button.class);
    target.send_sms_code_action = Utils.findRequiredViewAsType(source, R.id.send_sms_code_action, "field 'send_sms_code_action'", TextView.class);
    target.sms_code_view = Utils.findRequiredViewAsType(source, R.id.sms_code_view, "field 'sms_code_view'", LinearLayout.class);
    target.pgone_num = Utils.findRequiredViewAsType(source, R.id.pgone_num, "field 'pgone_num'", EditText.class);
    target.sms_code_et = Utils.findRequiredViewAsType(source, R.id.sms_code_et, "field 'sms_code_et'", EditText.class);
    target.clear_phone = Utils.findRequiredViewAsType(source, R.id.clear_phone, "field 'clear_phone'", ImageView.class);
    target.passwordLogin = Utils.findRequiredViewAsType(source, R.id.password_login, "field 'passwordLogin'", TextView.class);
    // Both hint views are bound as plain View, with no type check.
    target.passwordLoginHint = Utils.findRequiredView(source, R.id.password_login_hint, "field 'passwordLoginHint'");
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", TextView.class);
    target.loginPhoneHint = Utils.findRequiredView(source, R.id.login_phone_hint, "field 'loginPhoneHint'");
    target.loginPasswordLayout = Utils.findRequiredViewAsType(source, R.id.login_password_layout, "field 'loginPasswordLayout'", LinearLayout.class);
    target.loginPhoneLayout = Utils.findRequiredViewAsType(source, R.id.login_phone_layout, "field 'loginPhoneLayout'", LinearLayout.class);
    // A single lookup serves both the field and the click method, and the description names both
    // so a failure message points at either use.
    view = Utils.findRequiredView(source, R.id.register_action, "field 'registerAction' and method 'registerAction'");
    target.registerAction = Utils.castView(view, R.id.register_action, "field 'registerAction'", TextView.class);
    view2131756542 = view;
    // The listener passes the clicked view on to the activity method. The debouncing base ignores
    // a further click that arrives before clicks are re-enabled, so a quick double tap calls
    // registerAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_gone_pwd, "field 'showGonePWD' and method 'showGonePwd'");
    target.showGonePWD = Utils.castView(view, R.id.show_gone_pwd, "field 'showGonePWD'", ImageView.class);
    view2131756539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGonePwd(p0);
      }
    });
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.pwd_login_account, "field 'account'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd_login_action, "field 'loginByPwd' and method 'loginAction'");
    target.loginByPwd = Utils.castView(view, R.id.pwd_login_action, "field 'loginByPwd'", Button.class);
    view2131756541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginAction(p0);
      }
    });
    // Bound only for its click. The activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.use_agree_, "method 'toUseAgreement'");
    view2131756544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUseAgreement(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_agree_, "method 'toPrivacyAgreement'");
    view2131756545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPrivacyAgreement(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_action, "method 'goBack'");
    view2131755316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login, "method 'doPhoneLoginAction'");
    view2131756522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPhoneLoginAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_login, "method 'doAccountLoginAction'");
    view2131756525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAccountLoginAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'goToForgetPwd'");
    view2131756540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToForgetPwd(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginNewActivity target = this.target;
    // A second unbind, or one after a failed clear, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Empties every activity field that the constructor filled, so the activity no longer holds
    // views after unbinding.
    target.cb = null;
    target.login_action = null;
    target.send_sms_code_action = null;
    target.sms_code_view = null;
    target.pgone_num = null;
    target.sms_code_et = null;
    target.clear_phone = null;
    target.passwordLogin = null;
    target.passwordLoginHint = null;
    target.loginPhone = null;
    target.loginPhoneHint = null;
    target.loginPasswordLayout = null;
    target.loginPhoneLayout = null;
    target.registerAction = null;
    target.showGonePWD = null;
    target.passwordEt = null;
    target.account = null;
    target.loginByPwd = null;

    // Each listener still holds the activity it was created with, so each one is removed here.
    // Without this, a later click would still call into the activity.
    view2131756542.setOnClickListener(null);
    view2131756542 = null;
    view2131756539.setOnClickListener(null);
    view2131756539 = null;
    view2131756541.setOnClickListener(null);
    view2131756541 = null;
    view2131756544.setOnClickListener(null);
    view2131756544 = null;
    view2131756545.setOnClickListener(null);
    view2131756545 = null;
    view2131755316.setOnClickListener(null);
    view2131755316 = null;
    view2131756522.setOnClickListener(null);
    view2131756522 = null;
    view2131756525.setOnClickListener(null);
    view2131756525 = null;
    view2131756540.setOnClickListener(null);
    view2131756540 = null;
  }
}
