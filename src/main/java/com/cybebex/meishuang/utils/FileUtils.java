package com.cybebex.meishuang.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
  /** Copies an asset to the app's databases dir (where SQLite opens it); false on failure. */
  public static boolean copyAssetFile(String name, Context context) {
    File out = context.getDatabasePath(name);
    out.getParentFile().mkdirs();
    try (InputStream in = context.getAssets().open(name); OutputStream os = new FileOutputStream(out)) {
      byte[] buf = new byte[8192];
      for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
      return true;
    } catch (IOException e) {
      return false;
    }
  }
}
