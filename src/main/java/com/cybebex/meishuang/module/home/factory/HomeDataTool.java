/*
 * Singleton wrapper over RequestHelper.post for two home requests. Each method supplies an
 * endpoint path and a response class, and passes show, the context and the callback through
 * unchanged. Results reach the caller only through cb.
 */
package com.cybebex.meishuang.module.home.factory;

import android.content.Context;

import com.cybebex.meishuang.BuildConfig;
import com.cybebex.meishuang.appupdate.UpdateResult;
import com.cybebex.meishuang.module.home.bean.ChangeNameModel;
import com.cybebex.meishuang.net.VolleyCallBack;

import static com.cybebex.meishuang.net.RequestHelper.post;

/** Server address and update check (endpoints: briefs/api.md). */
public class HomeDataTool {
  /**
   * Created eagerly when the class loads, so getInstance always returns this one object.
   */
  private static final HomeDataTool INSTANCE = new HomeDataTool();

  public static HomeDataTool getInstance() {
    return INSTANCE;
  }

  public void ChangeName(boolean show, Context ctx, VolleyCallBack<ChangeNameModel> cb) {
    post(show, ctx, "Index/server_url", ChangeNameModel.class, cb);
  }

  public void checkUpdate(boolean show, Context ctx, VolleyCallBack<UpdateResult> cb) {
    // Sends this build's integer version code as the string parameter "version"; code 42 is sent
    // as "42".
    post(show, ctx, "Index/check_update", UpdateResult.class, cb, "version", String.valueOf(BuildConfig.VERSION_CODE));
  }
}
