package com.cybebex.meishuang.Wxlog;

/** Failed bind_mobile_login answer: result is not an object. */
public class LinkBean {
  private String msg;

  public String getMsg() { return msg; }
}
