/*
 * Lighter base fragment with no title wrapper: it inflates getLayoutId(), then in onViewCreated
 * binds views and calls initData() before loadData(). Keeping that order lets loading code rely on
 * views and state set up in initData. The host activity is cached at attach time.
 */
package com.cybebex.meishuang.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybebex.meishuang.utils.NotifyManagerUtils;

import butterknife.ButterKnife;

/** Inflates getLayoutId(), binds it, then initData() and loadData(); mContext is the host activity. */
public abstract class BaseFragment2 extends Fragment {
  protected Activity mContext;

  protected abstract int getLayoutId();

  protected abstract void initData();

  protected abstract void loadData();

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Casts the context, so a host that is not an Activity throws ClassCastException here.
    mContext = (Activity) context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(getLayoutId(), container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    initData();
    // Called on every view creation, so a fragment whose view is rebuilt (e.g. coming back from
    // the back stack) loads again.
    loadData();
  }

  @Override
  public void onResume() {
    super.onResume();
    // getActivity() is the host, so the top activity is the host screen, not the fragment.
    NotifyManagerUtils.setTopActivity(getActivity());
  }
}
