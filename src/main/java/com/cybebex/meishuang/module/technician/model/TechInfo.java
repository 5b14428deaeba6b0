/*
 * Holds the answer for one technician or shop page. data splits into three parts: base (profile,
 * rating, certification labels and the offered services), other (photo paths) and comment. comment
 * reuses ServiceEvaluateBean.DataBean, the same shape a comment-list answer carries. Every value
 * is text except is_success_service.
 */
package com.cybebex.meishuang.module.technician.model;

import com.cybebex.meishuang.base.BaseResponse;

import java.util.List;

/** A technician/shop page: base info with its services, photos and the latest comments. */
public class TechInfo extends BaseResponse {
  private DataBean data;

  public DataBean getData() { return data; }

  public static class DataBean {
    private BaseBean base;
    private OtherBean other;
    private ServiceEvaluateBean.DataBean comment;

    public BaseBean getBase() { return base; }
    public OtherBean getOther() { return other; }
    public ServiceEvaluateBean.DataBean getComment() { return comment; }
  }

  /** sex "2" female; is_success_service 0 resting; cen star score like "4.5"; shop_auth e.g. "实名认证". */
  public static class BaseBean {
    private String sid;
    private String name;
    private String head;
    private String introduce;
    private String phone;
    private String ocount;
    private String cen;
    private String dist;
    private String sex;
    /**
     * The only int field: when the key is missing it stays 0, the value the class comment gives
     * for resting, so a missing key reads as a resting technician.
     */
    private int is_success_service;
    private List<String> shop_auth;
    /**
     * Entries are ShopBean, which per its own comment describe services, not shops.
     */
    private List<ShopBean> shop;

    public String getSid() { return sid; }
    public String getName() { return name; }
    public String getHead() { return head; }
    public String getIntroduce() { return introduce; }
    public String getPhone() { return phone; }
    public String getOcount() { return ocount; }
    public String getCen() { return cen; }
    public String getDist() { return dist; }
    public String getSex() { return sex; }
    public int getIs_success_service() { return is_success_service; }
    public List<String> getShop_auth() { return shop_auth; }
    public List<ShopBean> getShop() { return shop; }
  }

  /** A service of this shop (id = service id). */
  public static class ShopBean {
    private String id;
    private String name;
    private String img;
    private String price;
    private String unit;
    private String ocount;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getImg() { return img; }
    public String getPrice() { return price; }
    public String getUnit() { return unit; }
    public String getOcount() { return ocount; }
  }

  public static class OtherBean {
    private List<PhotosBean> photos;

    public List<PhotosBean> getPhotos() { return photos; }
  }

  /**
   * Wraps a single path because each photo arrives as an object with a path key rather than as a
   * bare string.
   */
  public static class PhotosBean {
    private String path;

    public String getPath() { return path; }
  }
}
