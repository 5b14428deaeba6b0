/*
 * Holds the answer of a comment request: data carries the comments plus their total count.
 * TechInfo reuses the same DataBean for a technician page's latest comments, so code that draws
 * comments can take either answer.
 */
package com.cybebex.meishuang.module.technician.model;

import com.cybebex.meishuang.base.BaseResponse;

import java.util.List;

/** Comments with their total count (a shop's, or the user's own). */
public class ServiceEvaluateBean extends BaseResponse {
  private DataBean data;

  public DataBean getData() { return data; }

  public static class DataBean {
    private List<CommBean> comm;
    /**
     * A total count sent as text, separate from comm, so it need not equal the size of that list.
     */
    private String comm_count;

    public List<CommBean> getComm() { return comm; }
    public String getComm_count() { return comm_count; }

    /** star "1".."5"; photos: image URLs; reply: the shop's answer ("" none). */
    public static class CommBean {
      private String id;
      private String nick;
      private String head;
      private String content;
      /**
       * Text, not a number: to draw stars it has to be parsed, e.g. "4" to 4.
       */
      private String star;
      private String time;
      private String service_name;
      private String reply;
      /**
       * Null when the key is absent, so check it before iterating.
       */
      private List<String> photos;

      public String getId() { return id; }
      public String getNick() { return nick; }
      public String getHead() { return head; }
      public String getContent() { return content; }
      public String getStar() { return star; }
      public String getTime() { return time; }
      public String getService_name() { return service_name; }
      public String getReply() { return reply; }
      public List<String> getPhotos() { return photos; }
    }
  }
}
