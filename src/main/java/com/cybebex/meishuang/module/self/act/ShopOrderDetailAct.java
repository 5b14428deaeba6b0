/*
 * Fetches one order by the "order_sn" extra and fills a read-only detail view. The view holds the
 * shop header with its rating, the service line, the cost breakdown, the points, and a cancel or
 * complaint reason. A response without data shows its error and leaves the views empty, and
 * transport failures are silent. The screen offers no actions on the order.
 */
package com.cybebex.meishuang.module.self.act;

import static com.cybebex.meishuang.utils.TypeConverUtils.money;
import static com.cybebex.meishuang.utils.TypeConverUtils.toDouble;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;
import com.cybebex.meishuang.module.appoint.factory.ApponintmentDataTool;
import com.cybebex.meishuang.module.self.model.OrderResult;
import com.cybebex.meishuang.net.VolleyCallBack;
import com.cybebex.meishuang.utils.Tips;
import com.cybebex.meishuang.views.RatingBar;
import com.facebook.drawee.view.SimpleDraweeView;


/** A shop order (extra "order_sn"), shown read-only. */
public class ShopOrderDetailAct extends BaseActivity {
  TextView tv_shop_name, tv_order_no, tv_service_name, tv_count, tv_name, tv_phone, tv_service_money, tv_first, tv_order_all_money,
      tv_reason, tv_jifen, tv_type, tv_complaint, tv_cen, tv_ordercount, tv_modify, tv_delete, tv_delete2, tv_temp, tv_address;
  RelativeLayout rl_reason, rl_jifen, rl_operation, rl_telphone;
  SimpleDraweeView iv_god;
  LinearLayout ll_complaint;
  RatingBar ratingbar;
  ImageView iv_phone;

  @Override
  protected int getChildInflateLayout() {
    return R.layout.activity_shop_order_detail;
  }

  @Override
  protected void initViews() {
    setTitleMiddleText("订单详情");
    showTitleLeftBtn();
    ApponintmentDataTool.getInstance().getOrderDetail(true, this, getIntent().getStringExtra("order_sn"), new VolleyCallBack<OrderResult>() {
      @Override
      public void loadSucceed(OrderResult r) {
        if (r.getData() == null) Tips.instance.tipShort(r.getError());
        else show(r.getData());
      }

      @Override
      public void loadFailed(VolleyError error) {
      }
    });
  }

  private void show(OrderResult.OrderBean o) {
    tv_shop_name.setText(o.getShop_name());
    iv_god.setImageURI(o.getShop_head());
    // cen is the shop rating as a string; it is parsed once for the rating bar and also shown raw
    // beside it.
    ratingbar.setStar((float) toDouble(o.getCen()));
    tv_cen.setText(o.getCen());
    tv_ordercount.setText("已接" + o.getOcount() + "单");
    tv_order_no.setText(o.getOrder_sn());
    tv_type.setText(o.getStatus_text());
    tv_service_name.setText(o.getService_name());
    tv_count.setText("x" + o.getNum());
    // The line subtotal is computed here from price times num: price "30" and num "2" give
    // money(60.0). The total below is pay_total as the server sends it.
    tv_service_money.setText("¥" + money(toDouble(o.getPrice()) * toDouble(o.getNum())));
    tv_first.setText("-¥" + money(toDouble(o.getCutfee())));
    tv_order_all_money.setText("¥" + o.getPay_total());
    tv_jifen.setText(o.getPoints() + "爽豆");
    // The points row shows only when the points parse to a value above zero.
    rl_jifen.setVisibility(toDouble(o.getPoints()) > 0 ? View.VISIBLE : View.GONE);
    boolean hasReason = o.getReason() != null && !o.getReason().isEmpty();
    tv_reason.setText(o.getReason());
    // The same reason text feeds two rows. Status "5" shows it as the cancel reason and status "4"
    // as the complaint; any other status hides both, even when a reason exists.
    rl_reason.setVisibility(hasReason && "5".equals(o.getStatus()) ? View.VISIBLE : View.GONE);
    tv_complaint.setText(o.getReason());
    ll_complaint.setVisibility(hasReason && "4".equals(o.getStatus()) ? View.VISIBLE : View.GONE);
    tv_name.setText(o.getName());
    tv_phone.setText(o.getPhone());
    tv_temp.setText(o.getService_time());
    tv_address.setText(o.getAddress());
  }
}
