/*
 * Binds ModifyNickNameAct's single text field from a root view and clears it on unbind. A missing
 * field throws when binding.
 */
package com.cybebex.meishuang.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cybebex.meishuang.R;

public class ModifyNickNameAct_ViewBinding implements Unbinder {
  private ModifyNickNameAct target;

  @UiThread
  public ModifyNickNameAct_ViewBinding(ModifyNickNameAct target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNickNameAct_ViewBinding(ModifyNickNameAct target, View source) {
    this.target = target;

    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNickNameAct target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_nickname = null;
  }
}
