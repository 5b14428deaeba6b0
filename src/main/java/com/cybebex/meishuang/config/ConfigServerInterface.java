package com.cybebex.meishuang.config;

import com.cybebex.meishuang.utils.PreferenceHelper;

/** Server addresses (from the "url" preference) and app-wide flags. */
public class ConfigServerInterface {
  public static final String DEFAULT_URL = "http://localhost:8080/";
  public static final int PAGECOUNT = 20;
  public static final String PhotoVALIDATION = "photo_validation";
  public static final String NUMVALIDATION = "num_validation";
  /** false after an order is placed: MainActivity then opens the 订单 tab. */
  public static boolean isOrder = true;
  /** Set when the home centre menu switches to the 服务 tab. */
  public static boolean isExce = false;
  private static final ConfigServerInterface INSTANCE = new ConfigServerInterface();

  public String BASE_COM_URL;
  public String UpLoadHead;
  public String ABOUTUS;
  public String FAQ;

  /** Re-reads the "url" preference on every call, so a changed server address takes effect at once. */
  public static ConfigServerInterface getIntances() {
    String base = PreferenceHelper.getString("url", DEFAULT_URL);
    INSTANCE.BASE_COM_URL = base;
    INSTANCE.UpLoadHead = base + "index.php?s=/Home/User/upload_head.html";
    INSTANCE.ABOUTUS = base + "index.php?s=/Home/Index/about.html";
    INSTANCE.FAQ = base + "index.php?s=/Home/Index/faq.html";
    return INSTANCE;
  }
}
