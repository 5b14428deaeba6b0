package com.cybebex.meishuang.utils;

public class TypeConverUtils {
  public static String convertToString(Object value, String def) {
    return value == null ? def : String.valueOf(value);
  }
}
