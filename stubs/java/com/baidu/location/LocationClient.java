// Stand-in for Baidu's LocationClient, not the real library: start() delivers one BDLocation made from
// Android's last known location and Geocoder to the registered listeners (on the main thread).
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
  private final Context context;
  private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
  private LocationClientOption option = new LocationClientOption();
  private volatile boolean started;

  public LocationClient(Context context) {
    this.context = context.getApplicationContext();
  }

  public LocationClientOption getLocOption() { return option; }

  public void setLocOption(LocationClientOption option) { this.option = option; }

  public void registerLocationListener(BDAbstractLocationListener l) { listeners.add(l); }

  public void unRegisterLocationListener(BDAbstractLocationListener l) { listeners.remove(l); }

  public boolean isStarted() { return started; }

  public void stop() { started = false; }

  /**
   * start() delivers one location only, whatever the scan span, while Baidu's client keeps
   * locating at the span when it is 1000 ms or more.
   */
  public void start() {
    if (started) return;
    started = true;
    final Handler main = new Handler(Looper.getMainLooper());
    new Thread(() -> {
      final BDLocation loc = locate();
      main.post(() -> {
        if (!started) return;
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(loc);
      });
    }).start();
  }

  private BDLocation locate() {
    BDLocation loc = new BDLocation();
    Location best = null;
    try {
      LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
      for (String p : lm.getProviders(true)) {
        Location l = lm.getLastKnownLocation(p);
        if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
      }
    } catch (SecurityException ignored) {
    }
    if (best == null) return loc;
    loc.latitude = best.getLatitude();
    loc.longitude = best.getLongitude();
    loc.locType = LocationManager.GPS_PROVIDER.equals(best.getProvider())
        ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
    if (option.needAddress && Geocoder.isPresent()) {
      try {
        List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(loc.latitude, loc.longitude, 1);
        if (list != null && !list.isEmpty()) {
          Address a = list.get(0);
          loc.province = a.getAdminArea();
          loc.city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
          loc.district = a.getSubLocality();
          loc.addrStr = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
        }
      } catch (Exception ignored) {
      }
    }
    return loc;
  }
}
