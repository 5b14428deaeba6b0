package com.cybebex.meishuang.module.shop.act;

import com.cybebex.meishuang.module.technician.act.TechnicianDetailsAty;

/** Details screen opened from a shop banner (stype 2). */
public class ShopDetailAct extends TechnicianDetailsAty {
  public static final String SID = "sid";
}

