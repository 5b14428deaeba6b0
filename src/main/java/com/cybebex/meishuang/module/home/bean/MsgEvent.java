package com.cybebex.meishuang.module.home.bean;

/** Event: messages changed, reload the summaries. */
public class MsgEvent {
  private final String msg;

  public MsgEvent(String msg) { this.msg = msg; }

  public String getMsg() { return msg; }
}
