/*
 * Shows either a web address or one of two built-in HTML pages under a title. The Url extra
 * chooses: "2" and "3" load the user agreement or privacy policy from string resources, and any
 * other non-null value is loaded as a URL. The title comes from the TITLE extra; failing that, the
 * built-in page name, or for a URL the page's own title.
 */
package com.cybebex.meishuang.module.self.act;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;

/** Web page screen: extra Url is a web address, or "2" (user agreement) / "3" (privacy policy). */
public class CommonWebViewAct extends BaseActivity {
  public static final String Url = "url";
  public static final String TITLE = "title";

  @Override
  protected int getChildInflateLayout() {
    return R.layout.act_common_webview;
  }

  @Override
  protected void initViews() {
    showTitleLeftBtn();
    String url = getIntent().getStringExtra(Url);
    String title = getIntent().getStringExtra(TITLE);
    WebView web = findViewById(R.id.web_view);
    web.getSettings().setJavaScriptEnabled(true);
    web.setWebViewClient(new WebViewClient());
    // Checked before the URL branch, so "2" and "3" are never loaded as addresses.
    if ("2".equals(url) || "3".equals(url)) {
      boolean user = "2".equals(url);
      if (title == null) title = user ? "用户协议" : "隐私政策";
      web.loadDataWithBaseURL(null, getString(user ? R.string.user_agreement : R.string.privacy_policy),
          "text/html", "utf-8", null);
    } else if (url != null) {
      // With no title extra, the page's reported title replaces the empty title that is set below
      // once loading begins.
      if (title == null) web.setWebChromeClient(new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String pageTitle) {
          setTitleMiddleText(pageTitle);
        }
      });
      web.loadUrl(url);
    }
    // Runs before any page title arrives. A null url with no title leaves a blank title over an
    // empty WebView.
    setTitleMiddleText(title == null ? "" : title);
  }
}
