package com.cybebex.meishuang.utils;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

/** Back pressed twice within 2 s on the same screen exits; the first press only tells so. */
public class ExitUtils {
  private static final ExitUtils INSTANCE = new ExitUtils();
  private long lastPress = -1;
  private int lastContext;

  public static ExitUtils getInstance() {
    return INSTANCE;
  }

  public boolean isExit(Context context) {
    long now = SystemClock.uptimeMillis();
    int id = System.identityHashCode(context);
    if (lastPress >= 0 && id == lastContext && now - lastPress <= 2000) {
      lastPress = -1;
      return true;
    }
    lastPress = now;
    lastContext = id;
    Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
    return false;
  }
}
