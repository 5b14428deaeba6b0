/*
 * Base fragment that inflates a shared title wrapper holding toolbar and view_line, and nests the
 * subclass layout inside it, or returns the subclass layout alone. Binding and initViews() happen
 * in onViewCreated, after the hierarchy exists. Each resume records the host activity as the top
 * one.
 */
package com.cybebex.meishuang.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybebex.meishuang.R;
import com.cybebex.meishuang.utils.NotifyManagerUtils;

import butterknife.ButterKnife;

/** Child layout under toolbar and view_line (unless isUseDefaultTitleLayout() is false); bound, then initViews(). */
public abstract class BaseFragment extends Fragment {
  protected View toolbar;
  protected View view_line;

  protected abstract int getChildInflateLayout();

  protected abstract void initViews();

  protected boolean isUseDefaultTitleLayout() {
    return true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Without the title wrapper, toolbar and view_line stay null.
    if (!isUseDefaultTitleLayout()) return inflater.inflate(getChildInflateLayout(), container, false);
    View view = inflater.inflate(R.layout.fragment_base_title, container, false);
    toolbar = view.findViewById(R.id.toolbar);
    view_line = view.findViewById(R.id.view_line);
    // attachToRoot true merges the child layout into base_content; the wrapper view is what the
    // fragment returns.
    inflater.inflate(getChildInflateLayout(), (ViewGroup) view.findViewById(R.id.base_content), true);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binds against the returned root, so fields resolve inside the child layout too.
    ButterKnife.bind(this, view);
    initViews();
  }

  @Override
  public void onResume() {
    super.onResume();
    NotifyManagerUtils.setTopActivity(getActivity());
  }
}
