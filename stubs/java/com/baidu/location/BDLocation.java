// Stand-in for Baidu's BDLocation, not the real library: filled from Android's location and Geocoder.
package com.baidu.location;

public class BDLocation {
  public static final int TypeGpsLocation = 61;
  public static final int TypeNetWorkLocation = 161;
  public static final int TypeServerError = 167;
  /**
   * No setters here, unlike Baidu's BDLocation: only code in com.baidu.location can fill these
   * fields.
   */
  double latitude = 4.9E-324, longitude = 4.9E-324;
  String city, province, district, addrStr;
  int locType = TypeServerError;

  public double getLatitude() { return latitude; }

  public double getLongitude() { return longitude; }

  public String getCity() { return city; }

  public String getProvince() { return province; }

  public String getDistrict() { return district; }

  public String getAddrStr() { return addrStr; }

  public int getLocType() { return locType; }
}
