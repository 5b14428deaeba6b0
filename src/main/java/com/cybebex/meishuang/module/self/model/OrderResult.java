/*
 * Carries an order answer in one of two shapes: order holds a page of OrderBean rows from the list
 * call, data holds a single OrderBean. A caller reads the field that matches its request. Every
 * OrderBean value, amounts and counts included, is a String, so any arithmetic or comparison first
 * needs a parse that copes with empty or missing text.
 */
package com.cybebex.meishuang.module.self.model;

import com.cybebex.meishuang.base.BaseResponse;

import java.util.List;

/** order: a page of the order list; data: one order (detail, create, VIP order). */
public class OrderResult extends BaseResponse {
  /**
   * Filled by the paged order_list request; one entry per order on the requested page.
   */
  private List<OrderBean> order;
  /**
   * Single-order form of the answer, used where one order is returned rather than a page.
   */
  private OrderBean data;

  public List<OrderBean> getOrder() { return order; }
  public OrderBean getData() { return data; }

  /**
   * status "1" appointed (paid, to be served), "2" to pay, "3" completed, "4" after-sales (refund or
   * complaint), "5" cancelled. order_type "1" technician service, "2" shop. is_comment "1": commented.
   */
  public static class OrderBean {
    /**
     * order_sn is the value that identifies the order.
     */
    private String order_sn;
    private String order_type;
    private String status;
    private String status_text;
    private String service_id;
    private String service_name;
    private String service_img;
    /**
     * price, unit and num stay text, so a total built from them needs parsing first.
     */
    private String price;
    private String unit;
    private String num;
    /**
     * sid and shop_address_id form the same pair of values the shop screens take as extras.
     */
    private String sid;
    private String shop_address_id;
    private String shop_name;
    private String shop_head;
    private String shop_phone;
    private String cen;
    private String ocount;
    private String pay_total;
    private String cutfee;
    private String points;
    private String taxi_price;
    private String reward;
    /**
     * All three times are kept exactly as the server sends them; nothing here parses or formats
     * them.
     */
    private String service_time;
    private String add_time;
    private String pay_time;
    private String name;
    private String phone;
    private String address;
    private String remark;
    private String reason;
    /**
     * Compared as text, with "1" meaning the order has been commented; comment and star then hold
     * that comment.
     */
    private String is_comment;
    private String comment;
    private String star;

    public String getOrder_sn() { return order_sn; }
    public String getOrder_type() { return order_type; }
    public String getStatus() { return status; }
    public String getStatus_text() { return status_text; }
    public String getService_id() { return service_id; }
    public String getService_name() { return service_name; }
    public String getService_img() { return service_img; }
    public String getPrice() { return price; }
    public String getUnit() { return unit; }
    public String getNum() { return num; }
    public String getSid() { return sid; }
    public String getShop_address_id() { return shop_address_id; }
    public String getShop_name() { return shop_name; }
    public String getShop_head() { return shop_head; }
    public String getShop_phone() { return shop_phone; }
    public String getCen() { return cen; }
    public String getOcount() { return ocount; }
    public String getPay_total() { return pay_total; }
    public String getCutfee() { return cutfee; }
    public String getPoints() { return points; }
    public String getTaxi_price() { return taxi_price; }
    public String getReward() { return reward; }
    public String getService_time() { return service_time; }
    public String getAdd_time() { return add_time; }
    public String getPay_time() { return pay_time; }
    public String getName() { return name; }
    public String getPhone() { return phone; }
    public String getAddress() { return address; }
    public String getRemark() { return remark; }
    public String getReason() { return reason; }
    public String getIs_comment() { return is_comment; }
    public String getComment() { return comment; }
    public String getStar() { return star; }
  }
}
