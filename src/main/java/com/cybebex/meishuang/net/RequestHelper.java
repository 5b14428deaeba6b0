// Shared by the DataTools: posts a form (plus uid/token when logged in) to a backend action, Gson-parses the answer, calls back on the main thread.
package com.cybebex.meishuang.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cybebex.meishuang.app.App;
import com.cybebex.meishuang.config.ConfigServerInterface;
import com.cybebex.meishuang.utils.AccountUtil;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class RequestHelper {
  /**
   * Created lazily on the first post and reused afterwards; built from App.getContext() rather
   * than ctx, so the queue doesn't depend on the calling screen.
   */
  private static RequestQueue queue;
  private static final Gson GSON = new Gson();

  private RequestHelper() {}

  /** action is "Module/action"; kv are alternating form keys and values (null values sent as ""). */
  public static <T> void post(boolean showDialog, Context ctx, String action, final Class<T> cls,
      final VolleyCallBack<T> cb, String... kv) {
    if (queue == null) queue = Volley.newRequestQueue(App.getContext());
    final Map<String, String> params = new HashMap<>();
    AccountUtil account = AccountUtil.getInstance();
    // uid and token go in before the caller's pairs, so a kv pair with the same key overwrites
    // them.
    if (account.isLogin()) {
      params.put("uid", account.getUid());
      params.put("token", account.getToken());
    }
    // Walks key/value pairs; a trailing key without a value is dropped, e.g. ("page","1","x")
    // sends only page=1.
    for (int i = 0; i + 1 < kv.length; i += 2) params.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
    // Shown only for an Activity that is still alive, since a dialog needs an activity window. It
    // is cancelable, but cancelling it does not cancel the request.
    final ProgressDialog dialog = showDialog && ctx instanceof Activity && !((Activity) ctx).isFinishing()
        ? ProgressDialog.show(ctx, null, "加载中...", true, true) : null;
    // E.g. the action "User/login" becomes BASE_COM_URL + "index.php?s=/Home/User/login.html".
    String url = ConfigServerInterface.getIntances().BASE_COM_URL + "index.php?s=/Home/" + action + ".html";
    // Volley calls both listeners on the main thread, so the callback may touch views.
    StringRequest req = new StringRequest(Request.Method.POST, url, body -> {
      dismiss(dialog);
      T bean;
      try {
        // Malformed text makes Gson throw a RuntimeException, which is reported as a ParseError
        // instead of reaching the queue.
        bean = GSON.fromJson(body, cls);
      } catch (RuntimeException e) {
        if (cb != null) cb.loadFailed(new ParseError(e));
        return;
      }
      // Gson returns null for an empty body; this is reported as a failure so loadSucceed never
      // receives null.
      if (bean == null) {
        if (cb != null) cb.loadFailed(new ParseError(new IllegalStateException("empty answer")));
      } else if (cb != null) {
        cb.loadSucceed(bean);
      }
    }, error -> {
      dismiss(dialog);
      if (cb != null) cb.loadFailed(error);
    }) {
      @Override
      protected Map<String, String> getParams() {
        return params;
      }

      @Override
      protected Response<String> parseNetworkResponse(NetworkResponse r) {
        // Decodes as UTF-8 whatever charset the headers name, whereas StringRequest would
        // otherwise follow the header and fall back to ISO-8859-1, which breaks Chinese text.
        return Response.success(new String(r.data, StandardCharsets.UTF_8), HttpHeaderParser.parseCacheHeaders(r));
      }
    };
    // Caching is off, so every post reaches the server.
    req.setShouldCache(false);
    // 15 s timeout with zero retries, so a POST is never resent; the backoff multiplier of 1 has
    // no effect without retries.
    req.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
    queue.add(req);
  }

  /**
   * Both listeners call this; it accepts a null dialog or one that is no longer showing.
   */
  private static void dismiss(ProgressDialog dialog) {
    try {
      if (dialog != null && dialog.isShowing()) dialog.dismiss();
    } catch (RuntimeException ignored) {
      // the window may already be gone with its activity
    }
  }
}
