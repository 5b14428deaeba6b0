// Stand-in for Umeng's UMConfigure (the real SDK does not work here): init only records the settings.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
  public static final int DEVICE_TYPE_PHONE = 1;
  static boolean inited;

  public static void init(Context context, int deviceType, String pushSecret) {
    inited = true;
  }
}
