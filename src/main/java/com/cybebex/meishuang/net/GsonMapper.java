/*
 * Wraps one shared Gson; fromJson delegates, so parse errors reach callers, and JSONUtils maps
 * them to null.
 */
package com.cybebex.meishuang.net;

import com.google.gson.Gson;

public class GsonMapper {
  private static final GsonMapper INSTANCE = new GsonMapper();
  private final Gson gson = new Gson();

  public static GsonMapper getInstance() {
    return INSTANCE;
  }

  public <T> T fromJson(String json, Class<T> cls) {
    return gson.fromJson(json, cls);
  }
}
