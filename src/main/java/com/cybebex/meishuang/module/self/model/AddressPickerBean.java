/*
 * Describes one province for a three-level picker: its id and name, then a list of CityBean, each
 * holding a city name and the plain names of its areas. Only the province keeps an id, so an id
 * for a picked city or area cannot come from this object. getPickerViewText and toString both
 * return the province name.
 */
package com.cybebex.meishuang.module.self.model;

import java.util.List;

/** A province with its cities and their area names, for the 3-level picker; the picker shows getPickerViewText(). */
public class AddressPickerBean {
  private final String provinceId;
  private final String name;
  private final List<CityBean> cityList;

  public AddressPickerBean(String provinceId, String name, List<CityBean> cityList) {
    this.provinceId = provinceId;
    this.name = name;
    this.cityList = cityList;
  }

  public String getProvinceId() { return provinceId; }
  public String getName() { return name; }
  public List<CityBean> getCityList() { return cityList; }
  public String getPickerViewText() { return name; }

  @Override
  public String toString() { return name; }

  public static class CityBean {
    private final String name;
    private final List<String> area;

    public CityBean(String name, List<String> area) {
      this.name = name;
      this.area = area;
    }

    public String getName() { return name; }
    public List<String> getArea() { return area; }
  }
}
