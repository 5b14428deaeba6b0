// Stand-in for the Baichuan IM entry point (no IM service here), not the real library.
package com.alibaba.mobileim;

import android.app.Application;

public class YWAPI {
  static Application application;

  public static void init(Application app, String appKey) {
    application = app;
  }

  public static YWIMKit getIMKitInstance(String userId, String appKey) {
    return new YWIMKit(userId);
  }
}
