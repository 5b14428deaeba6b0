// Stand-in for the hdmediaplayer helper, not the real library: plays an asset through MediaPlayer.
package com.yhd.hdmediaplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

public class MediaPlayerHelper {
  private static final MediaPlayerHelper INSTANCE = new MediaPlayerHelper();
  private MediaPlayer player;

  public static MediaPlayerHelper getInstance() {
    return INSTANCE;
  }

  public synchronized void playAsset(Context context, String assetName) {
    if (player != null) player.release();
    player = new MediaPlayer();
    try (AssetFileDescriptor fd = context.getAssets().openFd(assetName)) {
      player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
      player.prepare();
      player.start();
    } catch (Exception e) {
      Log.w("MediaPlayerHelper", "cannot play " + assetName, e);
    }
  }
}
