// Stand-in for the image-captcha service behind YidunUtil (not usable here): the check passes unless
// test code sets pass = false; the answer comes on the main thread as the service's would.
package com.cybebex.meishuang.stubs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class CaptchaStandIn {
  public static boolean pass = true;

  public interface Listener { void onResult(boolean passed); }

  public static void verify(Context context, final Listener listener) {
    final boolean ok = pass;
    new Handler(Looper.getMainLooper()).post(() -> listener.onResult(ok));
  }
}
