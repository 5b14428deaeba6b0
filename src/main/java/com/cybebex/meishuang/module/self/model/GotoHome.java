package com.cybebex.meishuang.module.self.model;

/** Event: go to the 首页 tab when true. */
public class GotoHome {
  private final boolean gotoHome;

  public GotoHome(boolean gotoHome) { this.gotoHome = gotoHome; }

  public boolean isGotoHome() { return gotoHome; }
}
