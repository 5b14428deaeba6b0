package com.cybebex.meishuang.base;

/** Every backend answer carries succ and, when it failed, error. */
public class BaseResponse {
  public boolean succ;
  public String error;

  public boolean isSucc() {
    return succ;
  }

  public String getError() {
    return error;
  }
}
