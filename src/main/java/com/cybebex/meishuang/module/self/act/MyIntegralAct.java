/*
 * Fetches the user info and shows one derived value under a title. pageTitle and value are the
 * hooks a subclass overrides, as MyMoneyAct does, while the request and display logic stay here.
 * The value is written only for a successful response; a failure leaves the view as it was.
 */
package com.cybebex.meishuang.module.self.act;

import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;
import com.cybebex.meishuang.module.self.factory.SelfDataTool;
import com.cybebex.meishuang.module.self.model.RegisterResult;
import com.cybebex.meishuang.net.VolleyCallBack;

/** My 爽豆 score, read from the user info; MyMoneyAct shows the balance the same way. */
public class MyIntegralAct extends BaseActivity {
  @Override
  protected int getChildInflateLayout() {
    return R.layout.act_self_value;
  }

  protected String pageTitle() {
    return "我的积分";
  }

  /**
   * Called only from the success callback, with a response whose isSucc is true.
   */
  protected String value(RegisterResult r) {
    return "爽豆 " + r.getScore();
  }

  @Override
  protected void initViews() {
    setTitleMiddleText(pageTitle());
    showTitleLeftBtn();
    SelfDataTool.getInstance().getUserInfo(true, this, new VolleyCallBack<RegisterResult>() {
      @Override
      public void loadSucceed(RegisterResult r) {
        if (r.isSucc()) ((TextView) findViewById(R.id.self_value)).setText(value(r));
      }

      @Override
      public void loadFailed(VolleyError error) {
      }
    });
  }
}
