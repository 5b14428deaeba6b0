package com.cybebex.meishuang.module.home.act;

import com.cybebex.meishuang.config.ConfigServerInterface;
import com.cybebex.meishuang.module.self.act.CommonWebViewAct;

/** A message's detail page (extras id and type) served by the backend. */
public class WebViewAct extends CommonWebViewAct {

  @Override
  protected void initViews() {
    getIntent().putExtra(TITLE, "消息详情").putExtra(Url, ConfigServerInterface.getIntances().BASE_COM_URL
        + "index.php?s=/Home/Msg/details.html&id=" + getIntent().getStringExtra("id") + "&type=" + getIntent().getStringExtra("type"));
    super.initViews();
  }
}
