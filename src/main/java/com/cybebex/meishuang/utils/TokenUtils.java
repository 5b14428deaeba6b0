/*
 * Instance wrapper returning the stored token through AccountUtil.
 */
package com.cybebex.meishuang.utils;

public class TokenUtils {
  public String getToken() {
    return AccountUtil.getInstance().getToken();
  }
}
