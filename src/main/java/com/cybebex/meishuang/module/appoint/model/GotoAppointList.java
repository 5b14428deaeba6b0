package com.cybebex.meishuang.module.appoint.model;

/** Event: go to the 订单 tab when true. */
public class GotoAppointList {
  private final boolean flag;

  public GotoAppointList(boolean flag) { this.flag = flag; }

  public boolean isFlag() { return flag; }
}
