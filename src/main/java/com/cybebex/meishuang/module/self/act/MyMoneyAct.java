/*
 * Reuses MyIntegralAct's layout and user-info request, changing only the title and showing the
 * money field as the value.
 */
package com.cybebex.meishuang.module.self.act;

import com.cybebex.meishuang.module.self.model.RegisterResult;

/** My balance. */
public class MyMoneyAct extends MyIntegralAct {
  @Override
  protected String pageTitle() {
    return "我的余额";
  }

  @Override
  protected String value(RegisterResult r) {
    return "余额 ¥" + r.getMoney();
  }
}
