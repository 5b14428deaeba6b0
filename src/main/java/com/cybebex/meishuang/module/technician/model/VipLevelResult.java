package com.cybebex.meishuang.module.technician.model;

import com.cybebex.meishuang.base.BaseResponse;

/** data: VIP level (0 none); price: yearly VIP price; vip_end: end date ("" none). */
public class VipLevelResult extends BaseResponse {
  private int data;
  private String price;
  private String vip_end;

  public int getData() { return data; }
  public String getPrice() { return price; }
  public String getVip_end() { return vip_end; }
}
