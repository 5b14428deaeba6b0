/*
 * Shows the user's VIP level, expiry date and yearly price, and sells or renews the membership.
 * loadLevel fetches the level for the current uid and fills four views. buy asks the server to
 * create a VIP order, passes its order number and total to PayStandIn.pay, and calls loadLevel
 * again after a paid result so the screen shows the new level.
 */
package com.cybebex.meishuang.module.self.act;

import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;
import com.cybebex.meishuang.module.appoint.factory.ApponintmentDataTool;
import com.cybebex.meishuang.module.self.model.OrderResult;
import com.cybebex.meishuang.module.technician.factory.TechnicianDataTool;
import com.cybebex.meishuang.module.technician.model.VipLevelResult;
import com.cybebex.meishuang.net.VolleyCallBack;
import com.cybebex.meishuang.stubs.PayStandIn;
import com.cybebex.meishuang.utils.AccountUtil;
import com.cybebex.meishuang.utils.Tips;

/** VIP membership: current level and price; buying creates a VIP order paid through the billing stand-in. */
public class OpenVipAty extends BaseActivity {

  @Override
  protected int getChildInflateLayout() {
    return R.layout.act_open_vip;
  }

  @Override
  protected void initViews() {
    showTitleLeftBtn();
    setTitleMiddleText("开通会员");
    findViewById(R.id.btn_buy_vip).setOnClickListener(v -> buy());
    loadLevel();
  }

  private void loadLevel() {
    TechnicianDataTool.getInstance().getVipLevel(true, this, AccountUtil.getInstance().getUid(), new VolleyCallBack<VipLevelResult>() {
      @Override
      public void loadSucceed(VipLevelResult result) {
        if (!result.isSucc()) {
          Tips.instance.tipShort(result.getError());
          return;
        }
        // A level of 0 or below means no membership: the expiry text is blanked and the button
        // reads 立即开通. Level 2, for example, shows "特权会员 VIP2" with the expiry date, and the button
        // reads 立即续费.
        boolean vip = result.getData() > 0;
        ((TextView) findViewById(R.id.tv_vip_level)).setText(vip ? "特权会员 VIP" + result.getData() : "您还不是特权会员");
        ((TextView) findViewById(R.id.tv_vip_end)).setText(vip ? "有效期至 " + result.getVip_end() : "");
        ((TextView) findViewById(R.id.tv_vip_price)).setText("¥" + result.getPrice() + "/年");
        ((TextView) findViewById(R.id.btn_buy_vip)).setText(vip ? "立即续费" : "立即开通");
      }

      @Override
      public void loadFailed(VolleyError error) {
      }
    });
  }

  private void buy() {
    ApponintmentDataTool.getInstance().buyVip(true, this, new VolleyCallBack<OrderResult>() {
      @Override
      public void loadSucceed(OrderResult result) {
        // An order without data counts as a failure, so pay is never called without an order
        // number and total.
        if (!result.isSucc() || result.getData() == null) {
          Tips.instance.tipShort(result.getError());
          return;
        }
        // The message is shown for every payment outcome; only a paid result triggers the reload.
        PayStandIn.pay(OpenVipAty.this, result.getData().getOrder_sn(), result.getData().getPay_total(), (paid, message) -> {
          Tips.instance.tipShort(message);
          if (paid) loadLevel();
        });
      }

      @Override
      public void loadFailed(VolleyError error) {
      }
    });
  }
}
