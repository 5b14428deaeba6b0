/*
 * Holds the answer of a service-list request as Gson fills it: category tabs in tps and one page
 * of services in sers. Values come from JSON keys with the same names and are read only through
 * getters. SersBean also serves as the payload of ServiceDetailBean, so one service looks the same
 * in the list and in its detail.
 */
package com.cybebex.meishuang.module.technician.model;

import com.cybebex.meishuang.base.BaseResponse;

import java.util.List;

/** Service list: tps the category tabs (first is 全部, id ""), sers one page of services. */
public class NewServiceBean extends BaseResponse {
  /**
   * Stays null when the answer has no such key, because Gson leaves absent fields at their
   * default, so check it before iterating.
   */
  private List<TpsBean> tps;
  private List<SersBean> sers;

  public List<TpsBean> getTps() { return tps; }
  public List<SersBean> getSers() { return sers; }

  public static class TpsBean {
    private String id;
    private String title;

    public String getId() { return id; }
    public String getTitle() { return title; }
  }

  /** A service (id) offered by a shop/technician (sid) at a shop address; also the service detail. */
  public static class SersBean {
    private String id;
    private String sid;
    private String shop_address_id;
    private String name;
    private String img;
    private String price;
    private String unit;
    private String duration;
    private String content;
    private String fare;
    private String ocount;
    private String shop_name;
    private String head;
    private String cen;
    private String dist;
    private String province;
    private String city;
    private String area;
    private String address;

    public String getId() { return id; }
    public String getSid() { return sid; }
    public String getShop_address_id() { return shop_address_id; }
    public String getName() { return name; }
    public String getImg() { return img; }
    public String getPrice() { return price; }
    public String getUnit() { return unit; }
    public String getDuration() { return duration; }
    public String getContent() { return content; }
    public String getFare() { return fare; }
    public String getOcount() { return ocount; }
    public String getShop_name() { return shop_name; }
    public String getHead() { return head; }
    public String getCen() { return cen; }
    public String getDist() { return dist; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getArea() { return area; }
    public String getAddress() { return address; }
  }
}
