// Stand-in for the Baichuan IM kit, not the real library: login answers locally, chat opens a plain screen.
package com.alibaba.mobileim;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.EServiceContact;

public class YWIMKit {
  /** Id of the user the last successful login signed in. */
  public static volatile String loggedInUser;
  private final String userId;

  YWIMKit(String userId) {
    this.userId = userId;
  }

  public LoginService getLoginService() {
    return new LoginService();
  }

  public Intent getChattingActivityIntent(EServiceContact contact) {
    Context ctx = YWAPI.application;
    if (ctx == null) {
      try {
        ctx = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
      } catch (Exception e) {
        throw new IllegalStateException("YWAPI.init was not called", e);
      }
    }
    Intent intent = new Intent(ctx, ChattingStubActivity.class);
    intent.putExtra(ChattingStubActivity.CONTACT, contact.userId);
    intent.putExtra(ChattingStubActivity.USER, userId);
    return intent;
  }

  public static class LoginService {
    /**
     * Any non-empty user id succeeds here on the main looper and the password is never checked,
     * unlike Baichuan IM, whose login asks its server.
     */
    public void login(final YWLoginParam param, final IWxCallback callback) {
      new Handler(Looper.getMainLooper()).post(() -> {
        if (param.userId == null || param.userId.isEmpty()) {
          callback.onError(-1, "empty user id");
        } else {
          loggedInUser = param.userId;
          callback.onSuccess();
        }
      });
    }
  }
}
