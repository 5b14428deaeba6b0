// Stand-in for Umeng push's UTrack, not the real library: counts tracked clicks locally.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {
  private static final UTrack INSTANCE = new UTrack();
  int clicks;

  public static UTrack getInstance(Context context) {
    return INSTANCE;
  }

  public void trackMsgClick(UMessage msg) {
    clicks++;
  }
}
