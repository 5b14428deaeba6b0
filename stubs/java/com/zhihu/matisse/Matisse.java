// Stand-in for the Matisse image picker, not the real library: opens the system picker
// (ACTION_GET_CONTENT) for the chosen image types and reads the picked Uris back.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
  private final Activity activity;
  private Set<MimeType> types;
  private int maxSelectable = 1;

  private Matisse(Activity activity) {
    this.activity = activity;
  }

  public static Matisse from(Activity activity) {
    return new Matisse(activity);
  }

  /**
   * Collects the ClipData item Uris, or else the single data Uri, unlike Matisse, which reads the
   * Uri list from its own result extra.
   */
  public static List<Uri> obtainResult(Intent data) {
    List<Uri> uris = new ArrayList<>();
    ClipData clip = data.getClipData();
    if (clip != null) {
      for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
    } else if (data.getData() != null) {
      uris.add(data.getData());
    }
    return uris;
  }

  public Matisse choose(Set<MimeType> types) { this.types = types; return this; }

  /**
   * Ignored here, like capture, captureStrategy, gridExpectedSize, restrictOrientation,
   * thumbnailScale and imageEngine, which Matisse applies in its own picker screen.
   */
  public Matisse countable(boolean countable) { return this; }

  public Matisse capture(boolean capture) { return this; }

  public Matisse captureStrategy(CaptureStrategy strategy) { return this; }

  public Matisse maxSelectable(int max) { maxSelectable = max; return this; }

  public Matisse gridExpectedSize(int size) { return this; }

  public Matisse restrictOrientation(int orientation) { return this; }

  public Matisse thumbnailScale(float scale) { return this; }

  public Matisse imageEngine(GlideEngine engine) { return this; }

  public void forResult(int requestCode) {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
    if (types != null) {
      String[] mimes = new String[types.size()];
      int i = 0;
      for (MimeType t : types) mimes[i++] = t.type;
      intent.putExtra(Intent.EXTRA_MIME_TYPES, mimes);
    }
    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
    activity.startActivityForResult(intent, requestCode);
  }
}
