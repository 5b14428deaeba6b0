/*
 * Holds the coupon answers of the my_coupon and hall requests: the base response plus datas, a
 * list of DatasBean in which every server value is a string.
 */
package com.cybebex.meishuang.module.self.model;

import com.cybebex.meishuang.base.BaseResponse;

import java.util.List;

public class CouponListBean extends BaseResponse {
  private List<DatasBean> datas;

  public List<DatasBean> getDatas() { return datas; }

  /** money off when the order reaches full; status "1" usable, "2" used, "3" expired; received "1" already claimed (hall). */
  public static class DatasBean {
    private String id;
    private String title;
    private String money;
    private String full;
    private String rule;
    private String end_time;
    private String status;
    private String received;
    /**
     * Screen state toggled through setShow, not part of the reply; being transient, it is left out
     * of Java serialization.
     */
    private transient boolean show;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getMoney() { return money; }
    public String getFull() { return full; }
    public String getRule() { return rule; }
    public String getEnd_time() { return end_time; }
    public String getStatus() { return status; }
    public String getReceived() { return received; }
    public boolean isShow() { return show; }
    public void setShow(boolean show) { this.show = show; }
  }
}
