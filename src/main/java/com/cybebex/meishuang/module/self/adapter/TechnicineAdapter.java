/*
 * Binds order list rows, using a recycled view or a newly inflated one, and attaches two click
 * targets to each row. Tapping the row opens ShopOrderDetailAct when order_type is "2" and
 * TechOrderDetailAct otherwise, both keyed by order_sn. The 评价 button shows only for status "3"
 * orders whose is_comment is not "1". It opens AppraiseAct with the same extras TechOrderDetailAct
 * sends.
 */
package com.cybebex.meishuang.module.self.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseListAdapter;
import com.cybebex.meishuang.module.self.act.AppraiseAct;
import com.cybebex.meishuang.module.self.act.ShopOrderDetailAct;
import com.cybebex.meishuang.module.self.act.TechOrderDetailAct;
import com.cybebex.meishuang.module.self.model.OrderResult;

import java.util.List;

/** Order rows: a tap opens the order's detail screen; a completed order's 评价 (not yet reviewed) opens AppraiseAct. */
public class TechnicineAdapter extends BaseListAdapter<OrderResult.OrderBean> {
  public TechnicineAdapter(Context context, List<OrderResult.OrderBean> list) {
    super(context, list);
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    // Recycled views are reused, and every text, image and listener below is set again, so no data
    // from a previous row remains.
    if (view == null) view = LayoutInflater.from(context).inflate(R.layout.order_list_item, parent, false);
    final OrderResult.OrderBean order = list.get(position);
    ((TextView) view.findViewById(R.id.tv_order_shop)).setText(order.getShop_name());
    ((TextView) view.findViewById(R.id.tv_order_status)).setText(order.getStatus_text());
    ((TextView) view.findViewById(R.id.tv_order_service)).setText(order.getService_name());
    ((TextView) view.findViewById(R.id.tv_order_price)).setText("¥" + order.getPrice() + " x" + order.getNum());
    ((TextView) view.findViewById(R.id.tv_order_total)).setText("实付 ¥" + order.getPay_total());
    // The placeholder shows while the service image loads.
    Glide.with(context).load(order.getService_img()).placeholder(R.mipmap.order_service_default)
        .into((ImageView) view.findViewById(R.id.iv_order_service));
    // The order is captured per bind, so a recycled row opens the order it currently shows.
    view.setOnClickListener(v -> context.startActivity(new Intent(context,
        "2".equals(order.getOrder_type()) ? ShopOrderDetailAct.class : TechOrderDetailAct.class)
        .putExtra("order_sn", order.getOrder_sn())));
    View appraise = view.findViewById(R.id.tv_order_appraise);
    // Testing status and is_comment together means unfinished or already reviewed orders do not
    // offer a review.
    appraise.setVisibility("3".equals(order.getStatus()) && !"1".equals(order.getIs_comment()) ? View.VISIBLE : View.GONE);
    appraise.setOnClickListener(v -> context.startActivity(new Intent(context, AppraiseAct.class)
        .putExtra("shopIcon", order.getShop_head())
        .putExtra("shopName", order.getShop_name())
        .putExtra("shopStar", order.getStar())
        .putExtra("content", order.getComment())
        .putExtra(AppraiseAct.ID, order.getOrder_sn())));
    return view;
  }
}
