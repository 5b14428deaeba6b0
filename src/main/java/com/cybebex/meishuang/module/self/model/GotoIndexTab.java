package com.cybebex.meishuang.module.self.model;

/** Event: switch MainActivity to tab index. */
public class GotoIndexTab {
  private final int index;

  public GotoIndexTab(int index) { this.index = index; }

  public int getIndex() { return index; }
}
