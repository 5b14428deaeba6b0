package com.cybebex.meishuang.module.home.bean;

/** One question; expand is the row's local open state. */
public class FaqBean {
  private String title;
  private String content;
  private transient boolean expand;

  public String getTitle() { return title; }
  public String getContent() { return content; }
  public boolean isExpand() { return expand; }
  public void setExpand(boolean expand) { this.expand = expand; }
}
