/*
 * Binds ModifyPwdAct's three password fields and its submit button from a view tree, and unbinds
 * them. The constructor looks up each required view and fails with a message naming the field if
 * one is missing. The submit click goes through a debouncing listener to changePassword. unbind
 * clears the target's fields and the listener, and may run only once.
 */
package com.cybebex.meishuang.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cybebex.meishuang.R;

public class ModifyPwdAct_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this also marks the bindings as already cleared.
   */
  private ModifyPwdAct target;

  private View viewSubmit;

  @UiThread
  public ModifyPwdAct_ViewBinding(ModifyPwdAct target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdAct_ViewBinding(final ModifyPwdAct target, View source) {
    this.target = target;

    target.et_old_pwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'et_old_pwd'", EditText.class);
    target.et_new_pwd_1 = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_1, "field 'et_new_pwd_1'", EditText.class);
    target.et_new_pwd_2 = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_2, "field 'et_new_pwd_2'", EditText.class);
    // Kept so unbind can remove the listener from the same button.
    viewSubmit = Utils.findRequiredView(source, R.id.btn_submit, "method 'changePassword'");
    viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdAct target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_old_pwd = null;
    target.et_new_pwd_1 = null;
    target.et_new_pwd_2 = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
