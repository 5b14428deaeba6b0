/*
 * Response for the system message list: list holds one ListBean per message. StytemMsgListAdapter
 * reads the title, time and content, and the read flag.
 */
package com.cybebex.meishuang.module.home.bean;

import com.cybebex.meishuang.base.BaseResponse;

import java.util.List;

public class StytemMsgListReulst extends BaseResponse {
  private List<ListBean> list;

  public List<ListBean> getList() { return list; }

  /** isdetails "1": has a detail page; isread "0": unread. */
  public static class ListBean {
    private String id;
    private String title;
    private String content;
    private String time;
    private String isdetails;
    /**
     * Compared as a string; StytemMsgListAdapter treats only "0" as unread.
     */
    private String isread;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getTime() { return time; }
    public String getIsdetails() { return isdetails; }
    public String getIsread() { return isread; }
  }
}
