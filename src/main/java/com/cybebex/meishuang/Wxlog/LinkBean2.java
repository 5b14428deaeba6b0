/*
 * Gson-style holder for a successful bind_mobile_login answer: a message plus a result object
 * carrying the signed-in user's uid, nick, head and token.
 */
package com.cybebex.meishuang.Wxlog;

/** Successful bind_mobile_login answer. */
public class LinkBean2 {
  private String msg;
  private ResultBean result;

  public String getMsg() { return msg; }
  public ResultBean getResult() { return result; }

  /**
   * Present only on success; when the server sends a non-object result, LinkBean is the shape to
   * parse instead.
   */
  public static class ResultBean {
    private String uid;
    private String nick;
    private String head;
    private String token;

    public String getUid() { return uid; }
    public String getNick() { return nick; }
    public String getHead() { return head; }
    public String getToken() { return token; }
  }
}
