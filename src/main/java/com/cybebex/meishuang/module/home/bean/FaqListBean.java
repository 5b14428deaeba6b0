/*
 * FAQ list response; data holds the questions FaqActivity shows and may be null.
 */
package com.cybebex.meishuang.module.home.bean;

import com.cybebex.meishuang.base.BaseResponse;

import java.util.List;

public class FaqListBean extends BaseResponse {
  private List<FaqBean> data;

  public List<FaqBean> getData() { return data; }
}
