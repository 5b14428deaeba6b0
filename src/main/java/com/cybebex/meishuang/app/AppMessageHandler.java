/*
 * Handles incoming push messages. A custom message is recorded as clicked, parsed, and answered
 * with a bundled sound chosen by its stype. Stype 6 also shows a payment dialog, and values
 * outside 1 to 7 play nothing. Whenever a notification is built, an empty MsgEvent is posted on
 * EventBus first.
 */
package com.cybebex.meishuang.app;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;

import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.yhd.hdmediaplayer.MediaPlayerHelper;
import com.cybebex.meishuang.module.home.bean.MsgEvent;
import com.cybebex.meishuang.module.self.model.NotificationResutl;
import com.cybebex.meishuang.net.JSONUtils;
import com.cybebex.meishuang.utils.NotifyManagerUtils;

import de.greenrobot.event.EventBus;

class AppMessageHandler extends UmengMessageHandler {
    /**
     * Supplies the main looper and the context used for tracking and playback.
     */
    final App app;

    AppMessageHandler(App app) {
        this.app = app;
    }

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        // The work is posted to the application's main looper, so tracking, parsing, playback and
        // the dialog all run on the main thread after this method returns.
        new Handler(app.getMainLooper()).post(() -> {
            UTrack.getInstance(app.getApplicationContext()).trackMsgClick(msg);
            NotificationResutl result = JSONUtils.readJSONToObject(msg.custom, NotificationResutl.class);
            // The same stype value is compared in turn; each matching branch plays exactly one
            // asset.
            if (result.getStype() == 3) {
                MediaPlayerHelper.getInstance().playAsset(App.getContext(), "order_cancel.mp3");
            } else if (result.getStype() == 1) {
                MediaPlayerHelper.getInstance().playAsset(App.getContext(), "complaint.mp3");
            } else if (result.getStype() == 2) {
                MediaPlayerHelper.getInstance().playAsset(App.getContext(), "newcomment.mp3");
            } else if (result.getStype() == 4) {
                MediaPlayerHelper.getInstance().playAsset(App.getContext(), "withdrawdeposit.mp3");
            } else if (result.getStype() == 5) {
                MediaPlayerHelper.getInstance().playAsset(App.getContext(), "paysuccess.mp3");
            } else if (result.getStype() == 6) {
                MediaPlayerHelper.getInstance().playAsset(App.getContext(), "place_pay.mp3");
                // Only stype 6 also shows a dialog, called right after playAsset.
                NotifyManagerUtils.getInstance().showPayHintDialog(result);
            } else if (result.getStype() == 7) {
                MediaPlayerHelper.getInstance().playAsset(App.getContext(), "new_order.mp3");
            }
        });
    }

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        // Subscribers are notified before the default notification is built and returned
        // unchanged.
        EventBus.getDefault().post(new MsgEvent(""));
        return super.getNotification(context, msg);
    }
}
