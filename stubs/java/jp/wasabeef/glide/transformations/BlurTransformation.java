// Stand-in for glide-transformations' BlurTransformation (Glide 3), not the real library: a box blur.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {
  private final int radius;

  public BlurTransformation(Context context, int radius) {
    super(context);
    this.radius = radius;
  }

  /**
   * This stub ignores the pool, outWidth and outHeight, and always returns a new source-sized
   * bitmap after two box-blur passes per axis, unlike the library, which blurs with RenderScript
   * or a stack blur.
   */
  @Override
  protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
    int w = source.getWidth(), h = source.getHeight();
    int[] px = new int[w * h];
    source.getPixels(px, 0, w, 0, 0, w, h);
    for (int pass = 0; pass < 2; pass++) {
      blur(px, w, h, 1, w, radius);
      blur(px, h, w, w, 1, radius);
    }
    Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    out.setPixels(px, 0, w, 0, 0, w, h);
    return out;
  }

  // Blurs each of `lines` lines of length n (element step `step`, line step `lineStep`) with a sliding window.
  private static void blur(int[] px, int n, int lines, int step, int lineStep, int r) {
    int[] line = new int[n];
    for (int l = 0; l < lines; l++) {
      int base = l * lineStep;
      for (int i = 0; i < n; i++) line[i] = px[base + i * step];
      long a = 0, rr = 0, g = 0, b = 0;
      for (int i = -r; i <= r; i++) {
        int c = line[Math.min(Math.max(i, 0), n - 1)];
        a += c >>> 24; rr += (c >> 16) & 255; g += (c >> 8) & 255; b += c & 255;
      }
      int d = 2 * r + 1;
      for (int i = 0; i < n; i++) {
        px[base + i * step] = (int) (a / d) << 24 | (int) (rr / d) << 16 | (int) (g / d) << 8 | (int) (b / d);
        int out = line[Math.max(i - r, 0)], in = line[Math.min(i + r + 1, n - 1)];
        a += (in >>> 24) - (out >>> 24);
        rr += ((in >> 16) & 255) - ((out >> 16) & 255);
        g += ((in >> 8) & 255) - ((out >> 8) & 255);
        b += (in & 255) - (out & 255);
      }
    }
  }

  @Override
  public String getId() {
    return "BlurTransformation(radius=" + radius + ")";
  }
}
