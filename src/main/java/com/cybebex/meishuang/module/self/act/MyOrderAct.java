/*
 * Shows the order list by placing a new AppointmentFra into order_container under a fixed title.
 * All the list logic lives in that fragment, so this screen only hosts it.
 */
package com.cybebex.meishuang.module.self.act;

import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;
import com.cybebex.meishuang.module.appoint.fragment.AppointmentFra;

/** My orders: the orders tab's AppointmentFra in its own screen. */
public class MyOrderAct extends BaseActivity {
  @Override
  protected int getChildInflateLayout() {
    return R.layout.act_my_order;
  }

  @Override
  protected void initViews() {
    setTitleMiddleText("我的订单");
    showTitleLeftBtn();
    getSupportFragmentManager().beginTransaction().replace(R.id.order_container, new AppointmentFra()).commit();
  }
}
