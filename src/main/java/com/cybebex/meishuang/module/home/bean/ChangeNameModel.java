package com.cybebex.meishuang.module.home.bean;

import com.cybebex.meishuang.base.BaseResponse;

/** data: server base address without the trailing "/". */
public class ChangeNameModel extends BaseResponse {
  private String data;

  public String getData() { return data; }
}
