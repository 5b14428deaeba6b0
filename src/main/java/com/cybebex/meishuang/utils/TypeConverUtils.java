package com.cybebex.meishuang.utils;

import java.util.Locale;

public class TypeConverUtils {
  public static String convertToString(Object value, String def) {
    return value == null ? def : String.valueOf(value);
  }

  /** The number in s, or 0 when there is none. */
  public static double toDouble(String s) {
    try {
      return Double.parseDouble(s);
    } catch (RuntimeException e) {
      return 0;
    }
  }

  /** An amount with two decimals, e.g. "12.50". */
  public static String money(double v) {
    return String.format(Locale.US, "%.2f", v);
  }
}
