// Stand-in for the KProgressHUD library, not the real one: a small dialog with a spinner and a label.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
  public enum Style { SPIN_INDETERMINATE }

  private final Dialog dialog;
  private final LinearLayout box;
  private final TextView label;
  private final float density;

  private KProgressHUD(Context context) {
    density = context.getResources().getDisplayMetrics().density;
    dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    box = new LinearLayout(context);
    box.setOrientation(LinearLayout.VERTICAL);
    box.setGravity(Gravity.CENTER);
    GradientDrawable bg = new GradientDrawable();
    bg.setColor(0xCC000000);
    bg.setCornerRadius(10 * density);
    box.setBackground(bg);
    box.addView(new ProgressBar(context));
    label = new TextView(context);
    label.setTextColor(Color.WHITE);
    label.setGravity(Gravity.CENTER);
    box.addView(label);
    dialog.setContentView(box);
    if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new GradientDrawable());
  }

  public static KProgressHUD create(Context context) {
    return new KProgressHUD(context);
  }

  /**
   * The style argument is ignored in this stub, which always shows the default spinner; in
   * KProgressHUD, setStyle chooses which progress indicator the HUD shows.
   */
  public KProgressHUD setStyle(Style style) {
    return this;
  }

  public KProgressHUD setLabel(String text) {
    label.setText(text);
    return this;
  }

  public KProgressHUD setCancellable(boolean cancellable) {
    dialog.setCancelable(cancellable);
    return this;
  }

  public KProgressHUD setSize(int widthDp, int heightDp) {
    box.setMinimumWidth((int) (widthDp * density));
    box.setMinimumHeight((int) (heightDp * density));
    return this;
  }

  public KProgressHUD show() {
    if (!dialog.isShowing()) dialog.show();
    return this;
  }

  public boolean isShowing() {
    return dialog.isShowing();
  }

  public void dismiss() {
    Runnable r = () -> {
      if (dialog.isShowing()) dialog.dismiss();
    };
    if (Looper.myLooper() == Looper.getMainLooper()) r.run();
    else new Handler(Looper.getMainLooper()).post(r);
  }
}
