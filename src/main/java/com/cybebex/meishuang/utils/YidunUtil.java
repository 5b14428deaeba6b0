package com.cybebex.meishuang.utils;

import android.content.Context;

import com.cybebex.meishuang.stubs.CaptchaStandIn;

/** Image captcha before an SMS code is sent; the service is the stand-in in stubs/. */
public class YidunUtil {
  public interface YidunListener {
    void success();

    void fail();
  }

  public static void makeVertify(Context context, YidunListener listener) {
    CaptchaStandIn.verify(context, passed -> {
      if (passed) listener.success();
      else listener.fail();
    });
  }
}
