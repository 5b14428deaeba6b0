package com.cybebex.meishuang.module.self.model;

/** Push payload (UMessage.custom): stype 1 complaint, 2 comment, 3 order cancelled, 4 withdrawal, 5 paid, 6 pay hint, 7 new order. */
public class NotificationResutl {
  private int stype;
  private String title;
  private String content;
  private String order_sn;

  public int getStype() { return stype; }
  public String getTitle() { return title; }
  public String getContent() { return content; }
  public String getOrder_sn() { return order_sn; }
}
