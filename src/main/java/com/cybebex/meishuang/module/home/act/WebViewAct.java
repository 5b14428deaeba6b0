package com.cybebex.meishuang.module.home.act;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;
import com.cybebex.meishuang.config.ConfigServerInterface;

/** A message's detail page (extras id and type) served by the backend. */
public class WebViewAct extends BaseActivity {

  @Override
  protected int getChildInflateLayout() {
    return R.layout.act_common_webview;
  }

  @Override
  protected void initViews() {
    showTitleLeftBtn();
    setTitleMiddleText("消息详情");
    WebView web = findViewById(R.id.web_view);
    web.setWebViewClient(new WebViewClient());
    web.loadUrl(ConfigServerInterface.getIntances().BASE_COM_URL + "index.php?s=/Home/Msg/details.html&id="
        + getIntent().getStringExtra("id") + "&type=" + getIntent().getStringExtra("type"));
  }
}
