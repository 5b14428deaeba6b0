/*
 * ButterKnife binding that looks up the four annotated views of LinkPhoneAct by id, failing if an
 * id is missing or has the wrong type, and nulls them again on unbind.
 */
package com.cybebex.meishuang.Wxlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybebex.meishuang.R;

public class LinkPhoneAct_ViewBinding implements Unbinder {
  private LinkPhoneAct target;

  @UiThread
  public LinkPhoneAct_ViewBinding(LinkPhoneAct target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkPhoneAct_ViewBinding(LinkPhoneAct target, View source) {
    this.target = target;

    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_msg_code = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'et_msg_code'", EditText.class);
    target.tv_reset_pwd = Utils.findRequiredViewAsType(source, R.id.tv_reset_pwd, "field 'tv_reset_pwd'", TextView.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkPhoneAct target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_msg_code = null;
    target.tv_reset_pwd = null;
    target.tv_get_code = null;
  }
}
