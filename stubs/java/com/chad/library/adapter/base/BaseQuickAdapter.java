// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter, not the real library: a RecyclerView
// adapter inflating layoutResId per item and calling convert(holder, item), with header, empty view,
// load-more footer and item / item-child click listeners.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
  public static final int ALPHAIN = 1, SCALEIN = 2, SLIDEIN_BOTTOM = 3, SLIDEIN_LEFT = 4, SLIDEIN_RIGHT = 5;
  public static final int HEADER_VIEW = 0x111, LOADING_VIEW = 0x222, EMPTY_VIEW = 0x555;

  public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter adapter, View view, int position);
  }

  public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
  }

  public interface RequestLoadMoreListener {
    void onLoadMoreRequested();
  }

  protected Context mContext;
  protected int mLayoutResId;
  protected List<T> mData;
  private LinearLayout headerLayout;
  private FrameLayout emptyLayout;
  private OnItemClickListener itemClickListener;
  private OnItemChildClickListener childClickListener;
  private RequestLoadMoreListener loadMoreListener;
  private RecyclerView recyclerView;
  private boolean loadMoreEnable, loading, loadEnd;

  public BaseQuickAdapter(int layoutResId, List<T> data) {
    mLayoutResId = layoutResId;
    mData = data == null ? new ArrayList<T>() : data;
  }

  protected abstract void convert(K helper, T item);

  public List<T> getData() { return mData; }

  public T getItem(int position) {
    return position >= 0 && position < mData.size() ? mData.get(position) : null;
  }

  public void setNewData(List<T> data) {
    mData = data == null ? new ArrayList<T>() : data;
    loading = loadEnd = false;
    notifyDataSetChanged();
  }

  public void replaceData(Collection<? extends T> data) {
    if (data != mData) {
      mData.clear();
      mData.addAll(data);
    }
    notifyDataSetChanged();
  }

  public void addData(Collection<? extends T> data) {
    mData.addAll(data);
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemClickListener l) { itemClickListener = l; }

  public OnItemClickListener getOnItemClickListener() { return itemClickListener; }

  public void setOnItemChildClickListener(OnItemChildClickListener l) { childClickListener = l; }

  public OnItemChildClickListener getOnItemChildClickListener() { return childClickListener; }

  /**
   * Starting an item animation here does nothing at all, unlike BaseQuickAdapter in the library,
   * where it turns on the chosen load animation for items as they appear.
   */
  public void openLoadAnimation(int animationType) {
  }

  public void addHeaderView(View header) {
    if (headerLayout == null) {
      headerLayout = new LinearLayout(header.getContext());
      headerLayout.setOrientation(LinearLayout.VERTICAL);
      headerLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
    }
    headerLayout.addView(header);
    notifyDataSetChanged();
  }

  public int getHeaderLayoutCount() {
    return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
  }

  public void setEmptyView(View emptyView) {
    if (emptyLayout == null) {
      emptyLayout = new FrameLayout(emptyView.getContext());
      emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
    }
    emptyLayout.removeAllViews();
    if (emptyView.getParent() != null) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
    emptyLayout.addView(emptyView, new FrameLayout.LayoutParams(-1, -1));
    notifyDataSetChanged();
  }

  public void setOnLoadMoreListener(RequestLoadMoreListener l, RecyclerView rv) {
    loadMoreListener = l;
    recyclerView = rv;
    loadMoreEnable = true;
    notifyDataSetChanged();
  }

  public void setEnableLoadMore(boolean enable) {
    loadMoreEnable = enable;
    notifyDataSetChanged();
  }

  /** Turns load-more off while the items do not fill the RecyclerView. */
  public void disableLoadMoreIfNotFullPage() {
    if (recyclerView == null) return;
    setEnableLoadMore(false);
    recyclerView.post(() -> {
      RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
      if (lm instanceof LinearLayoutManager) {
        LinearLayoutManager llm = (LinearLayoutManager) lm;
        if (llm.findLastCompletelyVisibleItemPosition() + 1 != getItemCount()
            || llm.findFirstCompletelyVisibleItemPosition() != 0) {
          setEnableLoadMore(true);
        }
      }
    });
  }

  public void loadMoreComplete() {
    loading = false;
    notifyDataSetChanged();
  }

  public void loadMoreEnd() {
    loading = false;
    loadEnd = true;
    notifyDataSetChanged();
  }

  private boolean showEmpty() {
    return emptyLayout != null && mData.isEmpty();
  }

  private int footerCount() {
    return loadMoreListener != null && loadMoreEnable && !mData.isEmpty() && !showEmpty() ? 1 : 0;
  }

  @Override
  public int getItemCount() {
    return getHeaderLayoutCount() + (showEmpty() ? 1 : mData.size() + footerCount());
  }

  @Override
  public int getItemViewType(int position) {
    int h = getHeaderLayoutCount();
    if (position < h) return HEADER_VIEW;
    if (showEmpty()) return EMPTY_VIEW;
    if (position - h >= mData.size()) return LOADING_VIEW;
    return 0;
  }

  @SuppressWarnings("unchecked")
  @Override
  public K onCreateViewHolder(ViewGroup parent, int viewType) {
    mContext = parent.getContext();
    View view;
    if (viewType == HEADER_VIEW || viewType == EMPTY_VIEW) {
      view = viewType == HEADER_VIEW ? headerLayout : emptyLayout;
      if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    } else if (viewType == LOADING_VIEW) {
      TextView tv = new TextView(mContext);
      tv.setGravity(Gravity.CENTER);
      tv.setPadding(0, 24, 0, 24);
      tv.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
      view = tv;
    } else {
      view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
    }
    // Every holder is a plain BaseViewHolder cast to K, unlike the library, which tries to create
    // the adapter's own K subclass by reflection and uses BaseViewHolder only as a fallback, so a
    // subclass type for K gives a ClassCastException wherever the caller uses it as that subclass.
    final K holder = (K) new BaseViewHolder(view);
    holder.adapter = this;
    if (viewType == 0) {
      view.setOnClickListener(v -> {
        int pos = holder.getLayoutPosition() - getHeaderLayoutCount();
        if (itemClickListener != null && pos >= 0) itemClickListener.onItemClick(this, v, pos);
      });
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(K holder, int position) {
    int type = holder.getItemViewType();
    if (type == 0) {
      convert(holder, mData.get(position - getHeaderLayoutCount()));
    } else if (type == LOADING_VIEW) {
      TextView tv = (TextView) holder.itemView;
      if (loadEnd) {
        tv.setText("没有更多了");
      } else {
        tv.setText("正在加载...");
        if (!loading) {
          loading = true;
          holder.itemView.post(() -> {
            if (loadMoreListener != null) loadMoreListener.onLoadMoreRequested();
          });
        }
      }
    }
  }

  void onChildClick(BaseViewHolder holder, View v) {
    int pos = holder.getLayoutPosition() - getHeaderLayoutCount();
    if (childClickListener != null && pos >= 0) childClickListener.onItemChildClick(this, v, pos);
  }
}
