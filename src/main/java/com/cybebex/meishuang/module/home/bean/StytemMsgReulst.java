/*
 * Summary response for the messages page: the newest system message and the newest order message,
 * each with its time, title and count. Every field, counts included, arrives as a string.
 */
package com.cybebex.meishuang.module.home.bean;

import com.cybebex.meishuang.base.BaseResponse;

/** Latest system and order message with unread counts. */
public class StytemMsgReulst extends BaseResponse {
  private String systemTime;
  private String systemTitle;
  private String systemCount;
  private String orderTime;
  private String orderTitle;
  private String orderCount;

  public String getSystemTime() { return systemTime; }
  public String getSystemTitle() { return systemTitle; }
  public String getSystemCount() { return systemCount; }
  public String getOrderTime() { return orderTime; }
  public String getOrderTitle() { return orderTitle; }
  public String getOrderCount() { return orderCount; }
}
