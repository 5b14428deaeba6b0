package com.cybebex.meishuang.module.self.act;

import android.app.Activity;
import android.os.Bundle;

import com.cybebex.meishuang.config.ConfigServerInterface;

/** 服务中心: opens the service centre page in CommonWebViewAct and closes itself. */
public class FWZXAct extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AboutUs.open(this, ConfigServerInterface.getIntances().BASE_COM_URL
        + "index.php?s=/Home/Index/service_center.html", "服务中心");
  }
}
