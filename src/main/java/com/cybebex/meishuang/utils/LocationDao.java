/*
 * Reads the bundled region database read-only, copying it from assets into the databases directory
 * the first time it is needed. Each public method opens the database, runs small parameterised
 * queries through column and first, and closes it when its try block ends, so no handle stays open
 * between calls. Lookups that find no row yield "" rather than null.
 */
package com.cybebex.meishuang.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cybebex.meishuang.app.App;
import com.cybebex.meishuang.module.self.model.AddressModel;
import com.cybebex.meishuang.module.self.model.AddressPickerBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Provinces, cities and areas from the china_city2.db asset (tables province, city, area: id, name, parent id). */
public class LocationDao {
  public static final String DB_NAME = "china_city2.db";

  private static SQLiteDatabase open() {
    Context c = App.getContext();
    File f = c.getDatabasePath(DB_NAME);
    // Copies only when the file is missing, so later calls reuse the first copy.
    if (!f.exists()) FileUtils.copyAssetFile(DB_NAME, c);
    return SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
  }

  /**
   * Collects column 0 of every row; try-with-resources closes the cursor even if reading throws.
   */
  private static List<String> column(SQLiteDatabase db, String sql, String... args) {
    List<String> out = new ArrayList<>();
    try (Cursor cur = db.rawQuery(sql, args)) {
      while (cur.moveToNext()) out.add(cur.getString(0));
    }
    return out;
  }

  private static String first(SQLiteDatabase db, String sql, String arg1, String arg2) {
    // A null arg2 picks the one-argument form. Null values are bound as "" because rawQuery
    // rejects null bind arguments.
    List<String> l = arg2 == null ? column(db, sql, nn(arg1)) : column(db, sql, nn(arg1), nn(arg2));
    // Only the first row counts; no row gives "".
    return l.isEmpty() ? "" : l.get(0);
  }

  private static String nn(String s) {
    return s == null ? "" : s;
  }

  public static AddressModel getAddressModleByProvinceIdAndCityIdAndAreaId(String provinceId, String cityId, String areaId) {
    try (SQLiteDatabase db = open()) {
      return new AddressModel(nn(provinceId), first(db, "SELECT name FROM province WHERE id=?", provinceId, null),
          nn(cityId), first(db, "SELECT name FROM city WHERE id=?", cityId, null),
          nn(areaId), first(db, "SELECT name FROM area WHERE id=?", areaId, null));
    }
  }

  public static AddressModel getAddressModleByProvinceIdAndCityNameAndAreaName(String provinceId, String cityName, String areaName) {
    try (SQLiteDatabase db = open()) {
      // Resolves ids by name within the parent: the city by province id and name, then the area
      // under the city id just found.
      String cityId = first(db, "SELECT id FROM city WHERE province_id=? AND name=?", provinceId, cityName);
      String areaId = first(db, "SELECT id FROM area WHERE city_id=? AND name=?", cityId, areaName);
      return new AddressModel(nn(provinceId), first(db, "SELECT name FROM province WHERE id=?", provinceId, null),
          cityId, nn(cityName), areaId, areaId.isEmpty() ? "" : nn(areaName));
    }
  }

  /** Every province with its cities, each city with its area names, in id order. */
  public static ArrayList<AddressPickerBean> getAddressList() {
    ArrayList<AddressPickerBean> list = new ArrayList<>();
    try (SQLiteDatabase db = open()) {
      // Runs 1 + 2P + 2C queries for P provinces and C cities: one list, then a name and a city
      // list per province, then a name and an area list per city. E.g. 34 provinces and 300 cities
      // give 1 + 68 + 600 = 669 queries on one open database.
      for (String pid : column(db, "SELECT id FROM province ORDER BY id")) {
        List<AddressPickerBean.CityBean> cities = new ArrayList<>();
        for (String cid : column(db, "SELECT id FROM city WHERE province_id=? ORDER BY id", pid)) {
          cities.add(new AddressPickerBean.CityBean(first(db, "SELECT name FROM city WHERE id=?", cid, null),
              column(db, "SELECT name FROM area WHERE city_id=? ORDER BY id", cid)));
        }
        // The province keeps its id, while each CityBean carries only its name and area names.
        list.add(new AddressPickerBean(pid, first(db, "SELECT name FROM province WHERE id=?", pid, null), cities));
      }
    }
    return list;
  }
}
