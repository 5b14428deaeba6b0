/*
 * Binds each service to a row in convert, which the adapter library calls for each item it draws;
 * text fields are set directly and the picture is loaded with Glide.
 */
package com.cybebex.meishuang.module.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.module.technician.model.NewServiceBean;

import java.util.List;

/** Service rows: image, name, shop, price and sales. */
public class ServiceItemAdapter extends BaseQuickAdapter<NewServiceBean.SersBean, BaseViewHolder> {

  public ServiceItemAdapter(int layoutResId, List<NewServiceBean.SersBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, NewServiceBean.SersBean item) {
    helper.setText(R.id.tv_service_name, item.getName());
    helper.setText(R.id.tv_service_shop, item.getShop_name());
    // Price "88" with unit "次" gives "¥88/次"; a null unit drops the slash and gives "¥88".
    helper.setText(R.id.tv_service_price, "¥" + item.getPrice() + (item.getUnit() == null ? "" : "/" + item.getUnit()));
    // The sales count is shown after the "已售" prefix, e.g. "已售12".
    helper.setText(R.id.tv_service_count, "已售" + item.getOcount());
    // The default service picture shows while the image loads or if it fails.
    Glide.with(mContext).load(item.getImg()).placeholder(R.mipmap.order_service_default)
        .into(helper.<ImageView>getView(R.id.iv_service_img));
  }
}
