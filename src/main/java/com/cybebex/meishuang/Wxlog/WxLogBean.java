package com.cybebex.meishuang.Wxlog;

/** WeChat sign-in result carried by WXLogResultEvent (LinkPhoneAct posts an empty one). */
public class WxLogBean {
}
