// Stand-in for the UIWidget UIAlertView, not the real library: a wrapper over android.app.AlertDialog.
package com.aries.ui.widget.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

public class UIAlertView {
  private final AlertDialog.Builder builder;
  private final TextView message;
  private AlertDialog dialog;

  public UIAlertView(Context context) {
    builder = new AlertDialog.Builder(context);
    message = new TextView(context);
    int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
    message.setPadding(pad, pad, pad, pad);
    message.setTextSize(16);
    builder.setView(message);
  }

  public UIAlertView setTitle(CharSequence title) {
    builder.setTitle(title);
    return this;
  }

  public UIAlertView setMessage(CharSequence text, int gravity) {
    message.setText(text);
    message.setGravity(gravity);
    return this;
  }

  public UIAlertView setMessageTextColor(int color) {
    message.setTextColor(color);
    return this;
  }

  public UIAlertView setMinHeight(int px) {
    message.setMinHeight(px);
    return this;
  }

  public UIAlertView setNegativeButton(CharSequence text, DialogInterface.OnClickListener l) {
    builder.setNegativeButton(text, l);
    return this;
  }

  public UIAlertView setPositiveButton(CharSequence text, DialogInterface.OnClickListener l) {
    builder.setPositiveButton(text, l);
    return this;
  }

  public void show() {
    dialog = builder.create();
    dialog.show();
  }

  public void dismiss() {
    if (dialog != null) dialog.dismiss();
  }
}
