/*
 * Reads the signed-in user from default preferences on every call, so nothing is cached here.
 * Login means a non-empty uid, and clearUserInfo removes the seven keys in KEYS.
 */
package com.cybebex.meishuang.utils;

/** The signed-in user, kept in preferences. */
public class AccountUtil {
  private static final AccountUtil INSTANCE = new AccountUtil();
  private static final String[] KEYS = {"uid", "token", "username", "head", "phone", "pwd", "usertype"};

  public static AccountUtil getInstance() {
    return INSTANCE;
  }

  public boolean isLogin() {
    return !getUid().isEmpty();
  }

  public String getUid() {
    return PreferenceHelper.getString("uid", "");
  }

  public String getToken() {
    return PreferenceHelper.getString("token", "");
  }

  public void clearUserInfo() {
    for (String key : KEYS) PreferenceHelper.remove(key);
  }
}
