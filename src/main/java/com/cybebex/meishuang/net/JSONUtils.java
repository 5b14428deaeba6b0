package com.cybebex.meishuang.net;

import com.google.gson.JsonParseException;

public class JSONUtils {
  /** null when the text is not JSON of that shape. */
  public static <T> T readJSONToObject(String json, Class<T> cls) {
    try {
      return GsonMapper.getInstance().fromJson(json, cls);
    } catch (JsonParseException e) {
      return null;
    }
  }
}
