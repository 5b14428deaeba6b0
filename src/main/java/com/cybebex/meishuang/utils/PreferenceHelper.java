/*
 * Static wrappers over the default SharedPreferences of App.getContext(), looked up again on each
 * call. Writes use apply, so they reach disk in the background while reads in the same process see
 * them at once.
 */
package com.cybebex.meishuang.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cybebex.meishuang.app.App;

/** The app's default SharedPreferences. */
public class PreferenceHelper {
  private static SharedPreferences sp() {
    return PreferenceManager.getDefaultSharedPreferences(App.getContext());
  }

  public static String getString(String key, String def) {
    return sp().getString(key, def);
  }

  public static void putString(String key, String value) {
    sp().edit().putString(key, value).apply();
  }

  /**
   * Throws ClassCastException if the key holds a value of another type.
   */
  public static int getInt(String key, int def) {
    return sp().getInt(key, def);
  }

  public static void putInt(String key, int value) {
    sp().edit().putInt(key, value).apply();
  }

  public static boolean getBoolean(String key, boolean def) {
    return sp().getBoolean(key, def);
  }

  public static void putBoolean(String key, boolean value) {
    sp().edit().putBoolean(key, value).apply();
  }

  public static void remove(String key) {
    sp().edit().remove(key).apply();
  }
}
