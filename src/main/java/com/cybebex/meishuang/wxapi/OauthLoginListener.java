package com.cybebex.meishuang.wxapi;

/** Marker for a WeChat sign-in listener; App only holds a field of it. */
public interface OauthLoginListener {
}
