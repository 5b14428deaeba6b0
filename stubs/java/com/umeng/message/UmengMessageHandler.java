// Stand-in for Umeng push's message handler, not the real library: builds a plain notification.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
  static final String CHANNEL = "push";

  public void dealWithCustomMessage(Context context, UMessage msg) {
  }

  public Notification getNotification(Context context, UMessage msg) {
    if (Build.VERSION.SDK_INT >= 26) {
      NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      nm.createNotificationChannel(new NotificationChannel(CHANNEL, "推送", NotificationManager.IMPORTANCE_DEFAULT));
    }
    int icon = context.getApplicationInfo().icon;
    return new NotificationCompat.Builder(context, CHANNEL)
        .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
        .setContentTitle(msg.title)
        .setContentText(msg.text)
        .setAutoCancel(true)
        .build();
  }
}
