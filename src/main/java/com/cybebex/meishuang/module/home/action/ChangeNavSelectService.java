package com.cybebex.meishuang.module.home.action;

import com.cybebex.meishuang.module.technician.model.NewServiceBean;

import java.util.List;

/** Opens the service tab at a category (-1: keep the current one). */
public interface ChangeNavSelectService {
  void changeSelectPositionService(int position, int selectTypeDeepPosition, List<NewServiceBean.TpsBean> mData);
}
