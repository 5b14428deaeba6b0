/*
 * Binds one coupon card per item: the amount, the minimum spend, the title, the expiry date, and
 * rule text that can be expanded. The card background marks a coupon as usable or used. The hall
 * flag switches between the user's own coupons and the claim hall. Taps on coupon_rule and
 * coupon_get are only registered here; the item child click listener set on the adapter handles
 * them.
 */
package com.cybebex.meishuang.module.self.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.module.self.model.CouponListBean;

import java.util.List;

/** Coupon cards; coupon_rule toggles the rule text; in the coupon hall (hall true) coupon_get claims. */
public class CouponAdapter2 extends BaseQuickAdapter<CouponListBean.DatasBean, BaseViewHolder> {
  /**
   * Read on each bind; set it before notifying the adapter. When true, every card uses the unused
   * background and shows the claim button.
   */
  public boolean hall;

  public CouponAdapter2(int layoutResId, List<CouponListBean.DatasBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, CouponListBean.DatasBean item) {
    // Outside the hall, only status "1" gets the unused background; every other status looks used.
    helper.getView(R.id.item_coupon).setBackgroundResource(hall || "1".equals(item.getStatus())
        ? R.mipmap.coupon_unused_item_bg : R.mipmap.coupon_used_item_bg);
    helper.setText(R.id.tv_coupon_money, "¥" + item.getMoney());
    helper.setText(R.id.tv_coupon_full, "满" + item.getFull() + "可用");
    helper.setText(R.id.tv_coupon_title, item.getTitle());
    helper.setText(R.id.tv_coupon_time, "有效期至 " + item.getEnd_time());
    helper.setText(R.id.use_rule, item.getRule());
    // setGone with true shows the view, so the rule text is visible while isShow() is true.
    // Flipping that flag and rebinding the row expands or collapses it.
    helper.setGone(R.id.use_rule, item.isShow());
    helper.setGone(R.id.coupon_get, hall);
    // The label reflects received, but the button stays clickable either way.
    helper.setText(R.id.coupon_get, "1".equals(item.getReceived()) ? "已领取" : "立即领取");
    helper.addOnClickListener(R.id.coupon_rule);
    helper.addOnClickListener(R.id.coupon_get);
  }
}
