package com.cybebex.meishuang.utils;

public class StringUtils {
  public static boolean isEmpty(String s) {
    return s == null || s.length() == 0;
  }

  /** Also true for blank text and the text "null". */
  public static boolean isEmptyOrNull(String s) {
    return s == null || s.trim().isEmpty() || "null".equalsIgnoreCase(s.trim());
  }
}
