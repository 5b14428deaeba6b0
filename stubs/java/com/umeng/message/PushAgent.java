// Stand-in for Umeng's PushAgent (the real push never answers here): register answers a local device
// token; deliver(...) hands a message to the app's handlers as the push service would.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
  private static PushAgent instance;
  private final Context context;
  private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
  private UmengMessageHandler messageHandler = new UmengMessageHandler();
  private boolean onForeground = true;
  private int notifyId = 100000; // apart from the app's own ids (NotifyManagerUtils counts from 1)

  private PushAgent(Context context) {
    this.context = context.getApplicationContext();
  }

  public static synchronized PushAgent getInstance(Context context) {
    if (instance == null) instance = new PushAgent(context);
    return instance;
  }

  public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    clickHandler = handler;
  }

  public void setMessageHandler(UmengMessageHandler handler) {
    messageHandler = handler;
  }

  public void setNotificaitonOnForeground(boolean show) {
    onForeground = show;
  }

  public void setNotificationPlaySound(int mode) {
  }

  public void setNotificationPlayVibrate(int mode) {
  }

  public void onAppStart() {
  }

  public void register(IUmengRegisterCallback callback) {
    SharedPreferences sp = context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
    String token = sp.getString("device_token", null);
    if (token == null) {
      token = UUID.randomUUID().toString().replace("-", "");
      sp.edit().putString("device_token", token).apply();
    }
    callback.onSuccess(token);
  }

  /** Delivers msg as the push service would: click = the user tapped its notification. */
  public void deliver(UMessage msg, boolean click) {
    if (click) {
      clickHandler.dealWithCustomAction(context, msg);
    } else if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
      messageHandler.dealWithCustomMessage(context, msg);
    } else if (onForeground) {
      Notification n = messageHandler.getNotification(context, msg);
      if (n != null) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(++notifyId, n);
      }
    }
  }
}
