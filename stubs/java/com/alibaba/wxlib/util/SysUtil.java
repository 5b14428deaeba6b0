// Stand-in for the Baichuan IM SysUtil, not the real library: one process, always the main one.
package com.alibaba.wxlib.util;

import android.app.Application;
import android.content.Context;

public class SysUtil {
  static Application application;

  public static void setApplication(Application app) {
    application = app;
  }

  public static boolean isTCMSServiceProcess(Context context) {
    return false;
  }

  public static boolean isMainProcess() {
    return true;
  }
}
