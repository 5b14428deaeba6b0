// Stand-in for the KLog logging library, not the real one: writes through android.util.Log.
package com.socks.library;

import android.util.Log;

public class KLog {
  private static final String TAG = "KLog";

  public static void v(Object msg) { Log.v(TAG, String.valueOf(msg)); }

  public static void d(Object msg) { Log.d(TAG, String.valueOf(msg)); }

  public static void i(Object msg) { Log.i(TAG, String.valueOf(msg)); }

  public static void w(Object msg) { Log.w(TAG, String.valueOf(msg)); }

  public static void e(Object msg) { Log.e(TAG, String.valueOf(msg)); }

  public static void a(Object msg) { Log.wtf(TAG, String.valueOf(msg)); }
}
