package com.cybebex.meishuang.net;

import com.android.volley.VolleyError;

/** Result of a backend request, delivered on the main thread. */
public abstract class VolleyCallBack<T> {
  public abstract void loadSucceed(T result);

  public abstract void loadFailed(VolleyError error);
}
