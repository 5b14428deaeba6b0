// Stand-in for the version-checker's download builder, not the real library: an update dialog whose
// confirm downloads the APK (background thread) and starts the package installer.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.OnCancelListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {
  private final UIData data;
  private boolean forceRedownload;
  private ForceUpdateListener forceUpdateListener;
  private OnCancelListener cancelListener;

  public DownloadBuilder(UIData data) {
    this.data = data;
  }

  public DownloadBuilder setForceRedownload(boolean force) {
    forceRedownload = force;
    return this;
  }

  public DownloadBuilder setForceUpdateListener(ForceUpdateListener l) {
    forceUpdateListener = l;
    return this;
  }

  public DownloadBuilder setOnCancelListener(OnCancelListener l) {
    cancelListener = l;
    return this;
  }

  public void executeMission(Context context) {
    new AlertDialog.Builder(context)
        .setTitle(data.title)
        .setMessage(data.content)
        .setCancelable(false)
        .setPositiveButton("立即更新", (d, w) -> download(context))
        .setNegativeButton("取消", (d, w) -> {
          if (cancelListener != null) cancelListener.onCancel();
          if (forceUpdateListener != null) forceUpdateListener.onShouldForceUpdate();
        })
        .show();
  }

  /**
   * The download shows no progress dialog or notification in this stub, while the library shows a
   * downloading dialog and a progress notification by default.
   */
  private void download(Context context) {
    final Context app = context.getApplicationContext();
    File dir = app.getExternalFilesDir(null);
    final File apk = new File(dir != null ? dir : app.getCacheDir(), "update.apk");
    final Handler main = new Handler(Looper.getMainLooper());
    new Thread(() -> {
      boolean ok = !forceRedownload && apk.length() > 0;
      if (!ok) {
        try {
          HttpURLConnection c = (HttpURLConnection) new URL(data.downloadUrl).openConnection();
          try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
          } finally {
            c.disconnect();
          }
          ok = true;
        } catch (Exception e) {
          apk.delete();
        }
      }
      final boolean done = ok;
      main.post(() -> {
        if (!done) {
          Toast.makeText(app, "下载失败", Toast.LENGTH_SHORT).show();
          return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        app.startActivity(i);
      });
    }).start();
  }
}
