/*
 * Wraps a Dialog around an inflated layout with title, message, two buttons and a divider, set up
 * through chained calls. builder() must run first, as it creates the dialog and finds the views
 * every other method uses; setGone hides all parts so only those set later appear. Each button
 * runs its listener and then dismisses the dialog.
 */
package com.cybebex.meishuang.views.other;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cybebex.meishuang.R;

/** A plain confirm dialog: new AlertDialog(ctx).builder().setGone().setTitle(..).setMsg(..).setPositiveButton(..).show(). */
public class AlertDialog {
  private final Context context;
  private Dialog dialog;
  private TextView title, msg, positive, negative;
  private View line;

  public AlertDialog(Context context) {
    this.context = context;
  }

  public AlertDialog builder() {
    // Inflated with a null parent, so the root's layout params come only from setContentView.
    View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
    title = view.findViewById(R.id.alert_title);
    msg = view.findViewById(R.id.alert_msg);
    positive = view.findViewById(R.id.alert_pos);
    negative = view.findViewById(R.id.alert_neg);
    line = view.findViewById(R.id.alert_btn_line);
    dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(view);
    // A transparent window background leaves only the inflated layout's own drawing around the
    // content.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    return this;
  }

  /** Hides every part; each setter shows its own. */
  public AlertDialog setGone() {
    for (View v : new View[]{title, msg, positive, negative, line}) v.setVisibility(View.GONE);
    return this;
  }

  public AlertDialog setTitle(String text) {
    title.setText(text);
    title.setVisibility(View.VISIBLE);
    return this;
  }

  public AlertDialog setMsg(String text) {
    msg.setText(text);
    msg.setVisibility(View.VISIBLE);
    return this;
  }

  /** The dialog closes after the listener (which may be null) ran. */
  public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
    return button(positive, text, listener);
  }

  public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
    return button(negative, text, listener);
  }

  private AlertDialog button(TextView button, String text, View.OnClickListener listener) {
    button.setText(text);
    button.setVisibility(View.VISIBLE);
    button.setOnClickListener(v -> {
      if (listener != null) listener.onClick(v);
      dialog.dismiss();
    });
    // The divider shows only while both buttons are visible; it is recomputed on each button call,
    // so after setGone a single button leaves it hidden.
    line.setVisibility(positive.getVisibility() == View.VISIBLE && negative.getVisibility() == View.VISIBLE
        ? View.VISIBLE : View.GONE);
    return this;
  }

  public void show() {
    dialog.show();
  }
}
