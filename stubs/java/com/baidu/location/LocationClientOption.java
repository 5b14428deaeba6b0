// Stand-in for Baidu's LocationClientOption, not the real library: holds the settings.
package com.baidu.location;

public class LocationClientOption {
  public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

  private LocationMode locationMode = LocationMode.Hight_Accuracy;
  private boolean openGps;
  String coorType = "gcj02";
  int scanSpan;
  boolean needAddress, needPoiList;

  public LocationMode getLocationMode() { return locationMode; }

  public void setLocationMode(LocationMode mode) { locationMode = mode; }

  public boolean isOpenGps() { return openGps; }

  public void setOpenGps(boolean open) { openGps = open; }

  /**
   * coorType is never read: LocationClient returns Android's coordinates unconverted, unlike
   * Baidu's SDK.
   */
  public void setCoorType(String type) { coorType = type; }

  public void setScanSpan(int span) { scanSpan = span; }

  public void setIsNeedAddress(boolean need) { needAddress = need; }

  public void setIsNeedLocationPoiList(boolean need) { needPoiList = need; }
}
