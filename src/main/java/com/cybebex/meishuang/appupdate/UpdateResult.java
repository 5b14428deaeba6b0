package com.cybebex.meishuang.appupdate;

import com.cybebex.meishuang.base.BaseResponse;

/** succ true: a newer build is at url. */
public class UpdateResult extends BaseResponse {
  private String url;

  public String getUrl() { return url; }
}
