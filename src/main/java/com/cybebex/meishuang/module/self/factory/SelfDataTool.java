/*
 * Wraps the app's account, home, shop, order, coupon, address, comment, FAQ and message requests,
 * one method each. Every method hands RequestHelper.post an endpoint path, the response class its
 * callback is typed for, the caller's VolleyCallBack, and then the request fields as alternating
 * name and value strings, so each name must stay directly before its value. The class keeps no
 * fields, so callers reach it through getInstance and may call the methods in any order. Most
 * methods pass the caller's show flag through to post, while getNewHome2020, getShopInfo and
 * getCouponList fix it to false.
 */
package com.cybebex.meishuang.module.self.factory;

import android.content.Context;

import com.cybebex.meishuang.base.BaseResponse;
import com.cybebex.meishuang.module.home.bean.BannerData;
import com.cybebex.meishuang.module.home.bean.FaqListBean;
import com.cybebex.meishuang.module.home.bean.StytemMsgListReulst;
import com.cybebex.meishuang.module.home.bean.StytemMsgReulst;
import com.cybebex.meishuang.module.self.model.AddressListBean;
import com.cybebex.meishuang.module.self.model.CouponListBean;
import com.cybebex.meishuang.module.self.model.OrderResult;
import com.cybebex.meishuang.module.self.model.RegisterResult;
import com.cybebex.meishuang.module.technician.model.ServiceEvaluateBean;
import com.cybebex.meishuang.module.technician.model.TechInfo;
import com.cybebex.meishuang.net.VolleyCallBack;

import static com.cybebex.meishuang.net.RequestHelper.post;

/** Account, home, shop, coupon, address and message requests (endpoints: briefs/api.md). */
public class SelfDataTool {
  /**
   * The one shared instance, created when the class loads; since the class has no fields, sharing
   * it carries nothing from one caller to the next.
   */
  private static final SelfDataTool INSTANCE = new SelfDataTool();

  public static SelfDataTool getInstance() {
    return INSTANCE;
  }

  /**
   * type is sent unchanged, so the caller decides which kind of code is asked for; the answer is
   * only read as a BaseResponse.
   */
  public void getCode(boolean show, Context ctx, String phone, String type, VolleyCallBack<BaseResponse> cb) {
    post(show, ctx, "User/send_code", BaseResponse.class, cb, "phone", phone, "type", type);
  }

  /**
   * Both login methods answer with RegisterResult, the same type getUserInfo returns, so one
   * handler can take the user from any of them.
   */
  public void loginByCode(boolean show, Context ctx, String phone, String code, VolleyCallBack<RegisterResult> cb) {
    post(show, ctx, "User/code_login", RegisterResult.class, cb, "phone", phone, "code", code);
  }

  public void loginByPwd(boolean show, Context ctx, String phone, String pwd, VolleyCallBack<RegisterResult> cb) {
    post(show, ctx, "User/login", RegisterResult.class, cb, "phone", phone, "pwd", pwd);
  }

  /**
   * No request fields follow the callback here; no argument names the user.
   */
  public void getUserInfo(boolean show, Context ctx, VolleyCallBack<RegisterResult> cb) {
    post(show, ctx, "User/info", RegisterResult.class, cb);
  }

  public void modifyName(boolean show, Context ctx, String nick, VolleyCallBack<BaseResponse> cb) {
    post(show, ctx, "User/edit_nick", BaseResponse.class, cb, "nick", nick);
  }

  public void modifySex(boolean show, Context ctx, String sex, VolleyCallBack<BaseResponse> cb) {
    post(show, ctx, "User/edit_sex", BaseResponse.class, cb, "sex", sex);
  }

  /**
   * Both new-password entries go out as newpwd and repwd; nothing here compares them.
   */
  public void modifyPwd(boolean show, Context ctx, String oldPwd, String newPwd1, String newPwd2, VolleyCallBack<BaseResponse> cb) {
    post(show, ctx, "User/edit_pwd", BaseResponse.class, cb, "oldpwd", oldPwd, "newpwd", newPwd1, "repwd", newPwd2);
  }

  /**
   * Ids are sent, not names; they match the id getters of AddressModel.
   */
  public void modifyAddress(boolean show, Context ctx, String provinceId, String cityId, String areaId, VolleyCallBack<BaseResponse> cb) {
    post(show, ctx, "User/edit_area", BaseResponse.class, cb, "province", provinceId, "city", cityId, "area", areaId);
  }

  /**
   * show is fixed to false here, unlike most methods, which take it from the caller.
   */
  public void getNewHome2020(Context ctx, String city, VolleyCallBack<BannerData> cb) {
    post(false, ctx, "Index/home", BannerData.class, cb, "city", city);
  }

  /**
   * Sends eight fields in a fixed order; PicActivity, for instance, passes "" for serviceId and
   * "0" for type to read only the shop's data.
   */
  public void getShopInfo(Context ctx, String city, String lat, String lng, String sid, String serviceId, String type,
      String shopAddressId, VolleyCallBack<TechInfo> cb) {
    post(false, ctx, "Shop/info", TechInfo.class, cb, "city", city, "lat", lat, "lng", lng, "sid", sid,
        "service_id", serviceId, "type", type, "shop_address_id", shopAddressId);
  }

  /**
   * Takes pageCount before page, the reverse of msgDetailsList's argument order, so positional
   * calls must not be copied between the two.
   */
  public void getSorderList(boolean show, Context ctx, String pageCount, String page, String status, VolleyCallBack<OrderResult> cb) {
    post(show, ctx, "Order/order_list", OrderResult.class, cb, "pagecount", pageCount, "page", page, "status", status);
  }

  /** status "0" all coupons, "2" usable ones; sid "" or a service id to get the coupons usable on it. */
  public void getCouponList(Context ctx, String status, String sid, VolleyCallBack<CouponListBean> cb) {
    post(false, ctx, "Coupon/my_coupon", CouponListBean.class, cb, "status", status, "sid", sid);
  }

  public void getCouponHall(boolean show, Context ctx, VolleyCallBack<CouponListBean> cb) {
    post(show, ctx, "Coupon/hall", CouponListBean.class, cb);
  }

  /**
   * The coupon id is sent under the field name id.
   */
  public void receiveCoupon(boolean show, Context ctx, String couponId, VolleyCallBack<BaseResponse> cb) {
    post(show, ctx, "Coupon/receive", BaseResponse.class, cb, "id", couponId);
  }

  public void getAddressList(boolean show, Context ctx, VolleyCallBack<AddressListBean> cb) {
    post(show, ctx, "Address/list", AddressListBean.class, cb);
  }

  /**
   * The address goes out as one free-text string, unlike modifyAddress, which sends three region
   * ids.
   */
  public void addAddress(boolean show, Context ctx, String name, String phone, String address, VolleyCallBack<BaseResponse> cb) {
    post(show, ctx, "Address/add", BaseResponse.class, cb, "name", name, "phone", phone, "address", address);
  }

  public void getMyComment(boolean show, Context ctx, String page, VolleyCallBack<ServiceEvaluateBean> cb) {
    post(show, ctx, "Comment/my_comment", ServiceEvaluateBean.class, cb, "page", page);
  }

  public void getFaqList(boolean show, Context ctx, VolleyCallBack<FaqListBean> cb) {
    post(show, ctx, "Index/faq_list", FaqListBean.class, cb);
  }

  public void systemMsg(boolean show, Context ctx, VolleyCallBack<StytemMsgReulst> cb) {
    post(show, ctx, "Msg/index", StytemMsgReulst.class, cb);
  }

  /** op "1" system messages, "2" order messages. */
  public void msgDetailsList(boolean show, Context ctx, String op, String page, String pageCount, VolleyCallBack<StytemMsgListReulst> cb) {
    // Here page comes before pageCount in the arguments, though both end up as named fields.
    post(show, ctx, "Msg/msg_list", StytemMsgListReulst.class, cb, "op", op, "page", page, "pagecount", pageCount);
  }
}
