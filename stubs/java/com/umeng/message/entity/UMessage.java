// Stand-in for Umeng push's UMessage, not the real library: a push message built from fields or JSON.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
  public static final String DISPLAY_TYPE_CUSTOM = "custom";
  public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
  public String msg_id = "";
  public String display_type = DISPLAY_TYPE_NOTIFICATION;
  public String title = "";
  public String text = "";
  public String custom = "";

  public UMessage() {
  }

  public UMessage(JSONObject json) {
    msg_id = json.optString("msg_id", msg_id);
    display_type = json.optString("display_type", display_type);
    JSONObject body = json.optJSONObject("body");
    if (body == null) body = json;
    title = body.optString("title", title);
    text = body.optString("text", text);
    custom = body.optString("custom", custom);
  }
}
