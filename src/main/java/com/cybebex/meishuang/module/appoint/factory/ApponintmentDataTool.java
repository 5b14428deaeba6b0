/*
 * Shared entry point for order-related backend calls. Each method forwards its arguments to
 * RequestHelper.post as a relative endpoint, the class to parse the answer into, the callback, and
 * then alternating parameter-name and value strings. The show flag and context pass through
 * untouched. Actions that only need success or failure parse into BaseResponse; those that return
 * an order parse into OrderResult.
 */
package com.cybebex.meishuang.module.appoint.factory;

import android.content.Context;

import com.cybebex.meishuang.base.BaseResponse;
import com.cybebex.meishuang.module.self.model.OrderResult;
import com.cybebex.meishuang.net.VolleyCallBack;

import static com.cybebex.meishuang.net.RequestHelper.post;

/** Order requests (endpoints: briefs/api.md). */
public class ApponintmentDataTool {
  /**
   * Eager single instance; it holds no state, so sharing it across screens is harmless.
   */
  private static final ApponintmentDataTool INSTANCE = new ApponintmentDataTool();

  public static ApponintmentDataTool getInstance() {
    return INSTANCE;
  }

  /** useScore "1" pays part with 爽豆; couponId "" for none. Answer: data = the new order. */
  public void createOrder(boolean show, Context ctx, String serviceId, String shopAddressId, String num, String addressId,
      String serviceTime, String remark, String couponId, String useScore, VolleyCallBack<OrderResult> cb) {
    // Every argument is sent as a string; the caller formats num and useScore, e.g. num "2",
    // useScore "0".
    post(show, ctx, "Order/create", OrderResult.class, cb, "service_id", serviceId, "shop_address_id", shopAddressId,
        "num", num, "address_id", addressId, "service_time", serviceTime, "remark", remark, "coupon_id", couponId,
        "use_score", useScore);
  }

  /** Answer: data = a VIP order to pay (order_sn, pay_total). */
  public void buyVip(boolean show, Context ctx, VolleyCallBack<OrderResult> cb) {
    // No parameters beyond the endpoint; the server decides which account the order is for.
    post(show, ctx, "Order/vip_order", OrderResult.class, cb);
  }

  public void getOrderDetail(boolean show, Context ctx, String orderSn, VolleyCallBack<OrderResult> cb) {
    // Parses into OrderResult like createOrder, so the same model serves new and existing orders.
    post(show, ctx, "Order/detail", OrderResult.class, cb, "order_sn", orderSn);
  }

  public void cancelOrder(boolean show, Context ctx, String orderSn, String reason, VolleyCallBack<BaseResponse> cb) {
    // Answer carries only succ and error, so callers learn nothing beyond pass or fail.
    post(show, ctx, "Order/cancel", BaseResponse.class, cb, "order_sn", orderSn, "reason", reason);
  }

  public void refundOrder(boolean show, Context ctx, String orderSn, String reason, VolleyCallBack<BaseResponse> cb) {
    post(show, ctx, "Order/refund", BaseResponse.class, cb, "order_sn", orderSn, "reason", reason);
  }

  public void complaintOrder(boolean show, Context ctx, String orderSn, String content, VolleyCallBack<BaseResponse> cb) {
    // content is free text; the caller is responsible for any trimming.
    post(show, ctx, "Order/complaint", BaseResponse.class, cb, "order_sn", orderSn, "content", content);
  }

  public void rewardOrder(boolean show, Context ctx, String orderSn, String money, VolleyCallBack<BaseResponse> cb) {
    // money is passed as the caller's string, with no formatting here.
    post(show, ctx, "Order/reward", BaseResponse.class, cb, "order_sn", orderSn, "money", money);
  }

  public void evaulte(boolean show, Context ctx, String orderSn, String content, String star, VolleyCallBack<BaseResponse> cb) {
    // Posts to Comment/add rather than an Order endpoint; star is the rating as a string.
    post(show, ctx, "Comment/add", BaseResponse.class, cb, "order_sn", orderSn, "content", content, "star", star);
  }
}
