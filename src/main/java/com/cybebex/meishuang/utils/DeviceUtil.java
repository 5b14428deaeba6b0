/*
 * Keeps only the application context of whatever context is passed.
 */
package com.cybebex.meishuang.utils;

import android.content.Context;

public class DeviceUtil {
  private static Context context;

  public static void setContext(Context ctx) {
    context = ctx.getApplicationContext();
  }
}
