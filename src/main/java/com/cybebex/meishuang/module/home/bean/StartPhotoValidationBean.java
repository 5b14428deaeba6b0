package com.cybebex.meishuang.module.home.bean;

import com.cybebex.meishuang.base.BaseResponse;

/** auth "1": image check on once today's code requests pass num. */
public class StartPhotoValidationBean extends BaseResponse {
  private String auth;
  private String num;

  public String getAuth() { return auth; }
  public String getNum() { return num; }
}
