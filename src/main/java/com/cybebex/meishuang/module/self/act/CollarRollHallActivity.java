/*
 * Shows the coupons on offer and lets the user claim them. The list field is shared by the adapter
 * and both requests. load replaces its contents and refreshes the adapter, and a successful claim
 * calls load again, so a coupon's received state always comes from the server rather than being
 * changed locally. The adapter's hall flag is set before the adapter is attached.
 */
package com.cybebex.meishuang.module.self.act;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;
import com.cybebex.meishuang.base.BaseResponse;
import com.cybebex.meishuang.module.self.adapter.CouponAdapter2;
import com.cybebex.meishuang.module.self.factory.SelfDataTool;
import com.cybebex.meishuang.module.self.model.CouponListBean;
import com.cybebex.meishuang.net.VolleyCallBack;
import com.cybebex.meishuang.utils.Tips;

import java.util.ArrayList;
import java.util.List;

/** Coupon hall: the coupons on offer, each claimed with its button. */
public class CollarRollHallActivity extends BaseActivity {
  /**
   * Handed to the adapter once, so it is changed in place with clear and addAll; assigning a new
   * list would leave the adapter showing the old one.
   */
  private final List<CouponListBean.DatasBean> list = new ArrayList<>();
  private final CouponAdapter2 adapter = new CouponAdapter2(R.layout.coupon_item_layout, list);

  @Override
  protected int getChildInflateLayout() {
    return R.layout.act_collar_roll_hall;
  }

  @Override
  protected void initViews() {
    showTitleLeftBtn();
    setTitleMiddleText("领券中心");
    // Set before setAdapter and load, so the flag is already in place when the first rows are
    // drawn.
    adapter.hall = true;
    RecyclerView recycler = findViewById(R.id.rv_coupon_hall);
    recycler.setLayoutManager(new LinearLayoutManager(this));
    recycler.setAdapter(adapter);
    adapter.setOnItemChildClickListener((a, view, position) -> {
      // Only the claim button reacts, and only when received is not "1"; a coupon already claimed
      // sends no request, and a null received counts as not claimed.
      if (view.getId() == R.id.coupon_get && !"1".equals(list.get(position).getReceived())) claim(list.get(position).getId());
    });
    load();
  }

  private void load() {
    SelfDataTool.getInstance().getCouponHall(true, this, new VolleyCallBack<CouponListBean>() {
      @Override
      public void loadSucceed(CouponListBean result) {
        // On a server error the tip shows the message and the current list stays as it is.
        if (!result.isSucc()) {
          Tips.instance.tipShort(result.getError());
          return;
        }
        list.clear();
        // A success with null datas leaves the list empty.
        if (result.getDatas() != null) list.addAll(result.getDatas());
        adapter.notifyDataSetChanged();
      }

      @Override
      public void loadFailed(VolleyError error) {
      }
    });
  }

  private void claim(String id) {
    SelfDataTool.getInstance().receiveCoupon(true, this, id, new VolleyCallBack<BaseResponse>() {
      @Override
      public void loadSucceed(BaseResponse result) {
        Tips.instance.tipShort(result.isSucc() ? "领取成功" : result.getError());
        // A successful claim reloads the whole hall so the row shows the server's new received
        // state.
        if (result.isSucc()) load();
      }

      @Override
      public void loadFailed(VolleyError error) {
      }
    });
  }
}
