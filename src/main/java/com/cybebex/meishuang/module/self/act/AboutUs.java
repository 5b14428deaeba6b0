package com.cybebex.meishuang.module.self.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cybebex.meishuang.config.ConfigServerInterface;
import com.cybebex.meishuang.utils.TokenUtils;

/** 关于我们: opens the about page in CommonWebViewAct and closes itself. */
public class AboutUs extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    open(this, ConfigServerInterface.getIntances().ABOUTUS, "关于我们");
  }

  /** url must already hold a query, as the token is attached with '&'. */
  static void open(Activity act, String url, String title) {
    act.startActivity(new Intent(act, CommonWebViewAct.class)
        .putExtra(CommonWebViewAct.Url, url + "&token=" + new TokenUtils().getToken())
        .putExtra(CommonWebViewAct.TITLE, title));
    act.finish();
  }
}
