// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder, not the real library.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
  private final SparseArray<View> views = new SparseArray<>();
  BaseQuickAdapter<?, ?> adapter;

  public BaseViewHolder(View view) {
    super(view);
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T getView(int viewId) {
    View v = views.get(viewId);
    if (v == null) {
      v = itemView.findViewById(viewId);
      views.put(viewId, v);
    }
    return (T) v;
  }

  public BaseViewHolder setText(int viewId, CharSequence text) {
    ((TextView) getView(viewId)).setText(text);
    return this;
  }

  public BaseViewHolder setImageResource(int viewId, int resId) {
    ((ImageView) getView(viewId)).setImageResource(resId);
    return this;
  }

  public BaseViewHolder setVisible(int viewId, boolean visible) {
    getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    return this;
  }

  public BaseViewHolder setGone(int viewId, boolean visible) {
    getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    return this;
  }

  /** Clicks on these child views go to the adapter's OnItemChildClickListener. */
  public BaseViewHolder addOnClickListener(int... viewIds) {
    for (int id : viewIds) {
      getView(id).setOnClickListener(v -> {
        if (adapter != null) adapter.onChildClick(this, v);
      });
    }
    return this;
  }
}
