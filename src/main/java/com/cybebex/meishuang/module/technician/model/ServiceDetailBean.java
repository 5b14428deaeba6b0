package com.cybebex.meishuang.module.technician.model;

import com.cybebex.meishuang.base.BaseResponse;

/** One service with its shop fields. */
public class ServiceDetailBean extends BaseResponse {
  private NewServiceBean.SersBean data;

  public NewServiceBean.SersBean getData() { return data; }
}
