/*
 * Shows toasts from any thread: on the main thread at once, otherwise by posting to a Handler
 * bound to the main looper. Null or empty messages are dropped without a toast.
 */
package com.cybebex.meishuang.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cybebex.meishuang.app.App;

/** Toasts from any thread. */
public class Tips {
  public static final Tips instance = new Tips();
  private final Handler main = new Handler(Looper.getMainLooper());

  public void tipShort(String msg) {
    show(msg, Toast.LENGTH_SHORT);
  }

  public void tipShort(int resId) {
    // An unknown resource id makes getString throw before any thread check.
    show(App.getContext().getString(resId), Toast.LENGTH_SHORT);
  }

  public void tipLong(String msg) {
    show(msg, Toast.LENGTH_LONG);
  }

  private void show(String msg, int length) {
    if (msg == null || msg.isEmpty()) return;
    if (Looper.myLooper() == Looper.getMainLooper()) {
      Toast.makeText(App.getContext(), msg, length).show();
    } else {
      main.post(() -> Toast.makeText(App.getContext(), msg, length).show());
    }
  }
}
