package com.cybebex.meishuang.module.technician.act;

/** Details screen opened from a banner (stype 1); holds the extra names. */
public class TechnicianActDetail extends TechnicianDetailsAty {
  public static final String SID = "sid", PROVINCE = "province", AREA = "area", ADDRESS = "address";
}
