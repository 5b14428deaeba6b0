package com.cybebex.meishuang.module.home.action;

/** Switches the bottom navigation to a tab (0 home, 1 service, 2 orders, 3 me). */
public interface ChangeNavSelect {
  void changeSelectPosition(int position);
}
