/*
 * Wraps the service-list, service-detail, shop-comment, VIP-level and photo-validation requests,
 * each handing RequestHelper.post an endpoint path, a response class, the callback and name/value
 * field pairs. It keeps no state, and one eagerly created instance is shared through getInstance.
 */
package com.cybebex.meishuang.module.technician.factory;

import android.content.Context;

import com.cybebex.meishuang.module.home.bean.StartPhotoValidationBean;
import com.cybebex.meishuang.module.technician.model.NewServiceBean;
import com.cybebex.meishuang.module.technician.model.ServiceDetailBean;
import com.cybebex.meishuang.module.technician.model.ServiceEvaluateBean;
import com.cybebex.meishuang.module.technician.model.VipLevelResult;
import com.cybebex.meishuang.net.VolleyCallBack;

import static com.cybebex.meishuang.net.RequestHelper.post;

/** Service, comment and VIP requests (endpoints: briefs/api.md). */
public class TechnicianDataTool {
  /**
   * The single shared instance; having no fields, it carries nothing between callers.
   */
  private static final TechnicianDataTool INSTANCE = new TechnicianDataTool();

  public static TechnicianDataTool getInstance() {
    return INSTANCE;
  }

  /** pid: category id ("" all); keyword: search text ("" none). */
  public void getNewServiceList(Context ctx, String type, String pid, String state, String pageCount, String sort,
      String page, String keyword, String isVip, String lat, String lng, VolleyCallBack<NewServiceBean> cb) {
    // Eleven fields go out in this order; HomeServiceListFragment, for example, sends type "3", an
    // empty pid with state "0" (or a category id with "2"), pagecount "20", is_vip "0" and empty
    // lat and lng.
    post(false, ctx, "Service/service_list", NewServiceBean.class, cb, "type", type, "pid", pid, "state", state,
        "pagecount", pageCount, "sort", sort, "page", page, "keyword", keyword, "is_vip", isVip, "lat", lat, "lng", lng);
  }

  public void getServiceDetail(boolean show, Context ctx, String serviceId, String shopAddressId, VolleyCallBack<ServiceDetailBean> cb) {
    // The service id is sent under the field name id.
    post(show, ctx, "Service/detail", ServiceDetailBean.class, cb, "id", serviceId, "shop_address_id", shopAddressId);
  }

  /** per: how many comments to return (the first per ones). */
  public void getServiceEvaluate(boolean show, Context ctx, String sid, String per, String shopAddressId, VolleyCallBack<ServiceEvaluateBean> cb) {
    // per is passed as text, like every other field.
    post(show, ctx, "Comment/shop_comment", ServiceEvaluateBean.class, cb, "sid", sid, "per", per, "shop_address_id", shopAddressId);
  }

  public void getVipLevel(boolean show, Context ctx, String uid, VolleyCallBack<VipLevelResult> cb) {
    post(show, ctx, "User/vip_level", VipLevelResult.class, cb, "uid", uid);
  }

  public void isStartImageValidation(Context ctx, VolleyCallBack<StartPhotoValidationBean> cb) {
    // Sends no fields and fixes show to false.
    post(false, ctx, "Index/photo_validation", StartPhotoValidationBean.class, cb);
  }
}
