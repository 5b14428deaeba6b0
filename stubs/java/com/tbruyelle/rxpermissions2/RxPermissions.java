// Stand-in for RxPermissions, not the real library: emits whether all permissions are granted,
// asking the system for the missing ones first (the answer counts on the next request).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
  private final Activity activity;

  public RxPermissions(Activity activity) {
    this.activity = activity;
  }

  public Observable<Boolean> request(final String... permissions) {
    return Observable.fromCallable(() -> {
      List<String> missing = new ArrayList<>();
      for (String p : permissions) {
        if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
      }
      if (missing.isEmpty()) return true;
      ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 0x5A);
      return false;
    });
  }
}
