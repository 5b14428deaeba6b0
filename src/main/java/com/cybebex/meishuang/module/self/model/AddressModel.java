/*
 * Immutable value holding one province, city and area, each as an id and a display name. All six
 * fields are set once in the constructor and only read afterwards. The id getters line up with the
 * id arguments that SelfDataTool.modifyAddress takes.
 */
package com.cybebex.meishuang.module.self.model;

/** A province/city/area triple from the location DB (LocationDao). */
public class AddressModel {
  private final String provinceId;
  private final String province;
  private final String cityId;
  private final String cityName;
  private final String areaId;
  private final String areaName;

  public AddressModel(String provinceId, String province, String cityId, String cityName, String areaId, String areaName) {
    this.provinceId = provinceId;
    this.province = province;
    this.cityId = cityId;
    this.cityName = cityName;
    this.areaId = areaId;
    this.areaName = areaName;
  }

  public String getProvinceId() { return provinceId; }
  public String getProvince() { return province; }
  public String getCityId() { return cityId; }
  public String getCityName() { return cityName; }
  public String getAreaId() { return areaId; }
  public String getAreaName() { return areaName; }
}
