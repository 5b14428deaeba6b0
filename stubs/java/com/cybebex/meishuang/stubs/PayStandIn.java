// Stand-in for the WeChat-pay billing SDK (not usable here): answers unpaid unless test code sets paid.
package com.cybebex.meishuang.stubs;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class PayStandIn {
  public static boolean paid = false;

  public interface Callback { void onResult(boolean paid, String message); }

  public static void pay(Activity activity, String orderId, String amount, final Callback cb) {
    final boolean ok = paid;
    new Handler(Looper.getMainLooper()).post(() -> {
      if (cb != null) cb.onResult(ok, ok ? "支付成功" : "支付未完成");
    });
  }
}
