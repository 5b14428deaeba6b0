/*
 * ButterKnife binding for AppraiseAct: the constructor fills its four view fields from the layout,
 * and unbind nulls them again.
 */
package com.cybebex.meishuang.module.self.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.views.RatingBar;

public class AppraiseAct_ViewBinding implements Unbinder {
  private AppraiseAct target;

  @UiThread
  public AppraiseAct_ViewBinding(AppraiseAct target) {
    // Uses the activity window's decor view as the root for all the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppraiseAct_ViewBinding(AppraiseAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.user_icon_pass = Utils.findRequiredViewAsType(source, R.id.user_icon_pass, "field 'user_icon_pass'", SimpleDraweeView.class);
    target.user_nike_name = Utils.findRequiredViewAsType(source, R.id.user_nike_name, "field 'user_nike_name'", TextView.class);
    target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", RatingBar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppraiseAct target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_icon_pass = null;
    target.user_nike_name = null;
    target.rating_bar = null;
    target.content = null;
  }
}
