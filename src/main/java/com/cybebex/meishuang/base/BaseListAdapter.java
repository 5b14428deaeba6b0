package com.cybebex.meishuang.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/** A ListView/GridView adapter over a list (none counts as empty): subclasses only write getView. */
public abstract class BaseListAdapter<T> extends BaseAdapter {
  protected final Context context;
  protected final List<T> list;

  protected BaseListAdapter(Context context, List<T> list) {
    this.context = context;
    this.list = list;
  }

  @Override
  public int getCount() {
    return list == null ? 0 : list.size();
  }

  @Override
  public T getItem(int position) {
    return list.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
}
