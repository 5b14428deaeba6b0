package com.cybebex.meishuang.module.home.action;

import com.cybebex.meishuang.module.technician.model.NewServiceBean;

import java.util.List;

/** Selects a category, by index into the given tabs, in the service tab. */
public interface CheckServicePosition {
  void checkServicePosition(int position, List<NewServiceBean.TpsBean> mData);
}
