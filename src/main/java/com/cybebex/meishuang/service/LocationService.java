/*
 * Wraps one Baidu LocationClient whose options are set once in the constructor: high accuracy,
 * bd09ll coordinates and an address with each fix. Callers register listeners, then start() and
 * stop() that same client, and fixes reach every registered listener.
 */
package com.cybebex.meishuang.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/** The app-wide location client (bd09ll, with address). */
public class LocationService {
  private final LocationClient client;

  public LocationService(Context context) {
    client = new LocationClient(context);
    LocationClientOption option = new LocationClientOption();
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
    option.setCoorType("bd09ll");
    option.setIsNeedAddress(true);
    client.setLocOption(option);
  }

  public void registerListener(BDAbstractLocationListener listener) {
    client.registerLocationListener(listener);
  }

  public void start() {
    client.start();
  }

  public void stop() {
    client.stop();
  }
}
