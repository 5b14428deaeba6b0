/*
 * Turns push results into UI. showNotification posts a system notification whose tap opens
 * StytemMsgAct. showPayHintDialog shows an alert over the activity last passed to setTopActivity
 * and falls back to a notification when that activity is gone. The top activity is held weakly, so
 * a destroyed screen can still be collected. A missing, blank or "null" title or content falls
 * back to fixed texts.
 */
package com.cybebex.meishuang.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.cybebex.meishuang.MainActivity;
import com.cybebex.meishuang.app.App;
import com.cybebex.meishuang.config.ConfigServerInterface;
import com.cybebex.meishuang.module.home.act.StytemMsgAct;
import com.cybebex.meishuang.module.self.model.NotificationResutl;

import java.lang.ref.WeakReference;

/** Push results: a system notification that opens StytemMsgAct, and the pay-hint dialog. */
public class NotifyManagerUtils {
  private static final NotifyManagerUtils INSTANCE = new NotifyManagerUtils();
  private static final String CHANNEL = "msg";
  /**
   * Static and replaced on each setTopActivity call; it starts empty, so before the first call the
   * dialog path always becomes a notification.
   */
  private static WeakReference<Activity> top = new WeakReference<>(null);
  /**
   * Serves as both notification id and PendingIntent request code, so each message gets its own
   * entry and intent instead of replacing the previous one.
   */
  private int nextId = 1;

  public static NotifyManagerUtils getInstance() {
    return INSTANCE;
  }

  /** Called by the base screens on resume: the pay-hint dialog shows over this one. */
  public static void setTopActivity(Activity activity) {
    top = new WeakReference<>(activity);
  }

  public void showNotification(NotificationResutl result) {
    Context c = App.getContext();
    NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
    if (Build.VERSION.SDK_INT >= 26) {
      // Channels exist only from API 26; creating an existing channel again changes at most its
      // name, so repeating this on every call has no further effect.
      nm.createNotificationChannel(new NotificationChannel(CHANNEL, "消息", NotificationManager.IMPORTANCE_DEFAULT));
    }
    // NEW_TASK is required because the activity is started from the application context, outside
    // any activity.
    Intent intent = new Intent(c, StytemMsgAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // FLAG_IMMUTABLE is required for PendingIntents from API 31 on.
    PendingIntent pi = PendingIntent.getActivity(c, nextId, intent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    // Posts under the current value, then advances it, e.g. the first message gets id 1 and the
    // next 2.
    nm.notify(nextId++, new NotificationCompat.Builder(c, CHANNEL)
        .setSmallIcon(android.R.drawable.stat_notify_chat)
        .setContentTitle(text(result == null ? null : result.getTitle(), "美爽"))
        .setContentText(text(result == null ? null : result.getContent(), "您有一条新消息"))
        .setAutoCancel(true)
        .setContentIntent(pi)
        .build());
  }

  /** Over the current screen; "去支付" opens MainActivity's 订单 tab. Without a screen it becomes a notification. */
  public void showPayHintDialog(NotificationResutl result) {
    Activity act = top.get();
    // isDestroyed catches an activity that is already gone but not yet collected from the weak
    // reference.
    if (act == null || act.isFinishing() || act.isDestroyed()) {
      showNotification(result);
      return;
    }
    new AlertDialog.Builder(act)
        .setTitle("待支付订单")
        .setMessage(text(result == null ? null : result.getContent(), "您有一笔订单待支付"))
        .setPositiveButton("去支付", (d, w) -> {
          ConfigServerInterface.isOrder = false;
          // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and closes the
          // screens above it, rather than creating another instance.
          act.startActivity(new Intent(act, MainActivity.class)
              .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        })
        .setNegativeButton("稍后", null)
        .show();
  }

  private static String text(String s, String def) {
    // Relies on isEmptyOrNull, so blank text and the literal "null" also get the default.
    return StringUtils.isEmptyOrNull(s) ? def : s;
  }
}
