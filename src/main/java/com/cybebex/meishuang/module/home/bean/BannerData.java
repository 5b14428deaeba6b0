package com.cybebex.meishuang.module.home.bean;

import com.cybebex.meishuang.base.BaseResponse;

import java.util.List;

/** Home page: banners, centre menu, whether the city is open ("0" not) and the new-user flag ("0" new). */
public class BannerData extends BaseResponse {
  private String get_open_city;
  private String is_new;
  private List<BannerBean> banner;
  private List<MechCateBean> mech_cate;

  public String getGet_open_city() { return get_open_city; }
  public String getIs_new() { return is_new; }
  public List<BannerBean> getBanner() { return banner; }
  public List<MechCateBean> getMech_cate() { return mech_cate; }

  /** stype "1" technician sid, "2" shop sid, "3" web page href. */
  public static class BannerBean {
    private String path;
    private String stype;
    private String sid;
    private String href;

    public String getPath() { return path; }
    public String getStype() { return stype; }
    public String getSid() { return sid; }
    public String getHref() { return href; }
  }

  /** A service category; id matches NewServiceBean.TpsBean.id. */
  public static class MechCateBean {
    private String id;
    private String title;
    private String img;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getImg() { return img; }
  }
}
