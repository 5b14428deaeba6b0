package com.cybebex.meishuang.module.home.bean;

/** Event: switch MainActivity to tab index (0 首页, 1 服务, 2 订单, 3 我的). */
public class MainSelect {
  private final int index;

  public MainSelect(int index) { this.index = index; }

  public int getIndex() { return index; }
}
