package com.cybebex.meishuang.utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class RefreshUtils {
  /** Ends both the refresh and the load-more indicator. */
  public static void endLoading(BGARefreshLayout layout) {
    if (layout == null) return;
    layout.endRefreshing();
    layout.endLoadingMore();
  }
}
