// Stand-in for the NavMenuLayout tab bar library, not the real one: a row of icon + text tab items.
package com.lengxiaocai.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NavMenuLayout extends LinearLayout {
  public interface OnItemSelectedListener { void onItemSelected(int position); }

  public interface OnItemReSelectedListener { void onItemReSelected(int position); }

  private int[] iconRes = new int[0], iconResSelected = new int[0];
  private String[] texts = new String[0];
  private int textColor = 0xFF333333, textColorSelected = 0xFFFE2763;
  private int selected = -1;
  private OnItemSelectedListener selectedListener;
  private OnItemReSelectedListener reSelectedListener;

  public NavMenuLayout(Context context) {
    this(context, null);
  }

  public NavMenuLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
  }

  public NavMenuLayout setIconRes(int[] res) { iconRes = res; return refresh(); }

  public NavMenuLayout setIconResSelected(int[] res) { iconResSelected = res; return refresh(); }

  public NavMenuLayout setTextRes(String[] res) { texts = res; return refresh(); }

  public NavMenuLayout setTextColor(int color) { textColor = color; return refresh(); }

  public NavMenuLayout setTextColorSelected(int color) { textColorSelected = color; return refresh(); }

  public NavMenuLayout setSelected(int position) { selected = position; return refresh(); }

  public void setOnItemSelectedListener(OnItemSelectedListener l) { selectedListener = l; }

  public void setOnItemReSelectedListener(OnItemReSelectedListener l) { reSelectedListener = l; }

  private NavMenuLayout refresh() {
    int n = Math.max(iconRes.length, texts.length);
    while (getChildCount() > n) removeViewAt(getChildCount() - 1);
    while (getChildCount() < n) addView(newItem(getChildCount()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    for (int i = 0; i < n; i++) {
      LinearLayout item = (LinearLayout) getChildAt(i);
      boolean sel = i == selected;
      int[] icons = sel && i < iconResSelected.length ? iconResSelected : iconRes;
      if (i < icons.length) ((ImageView) item.getChildAt(0)).setImageResource(icons[i]);
      TextView tv = (TextView) item.getChildAt(1);
      tv.setText(i < texts.length ? texts[i] : "");
      tv.setTextColor(sel ? textColorSelected : textColor);
      item.setSelected(sel);
    }
    return this;
  }

  private LinearLayout newItem(final int position) {
    LinearLayout item = new LinearLayout(getContext());
    item.setOrientation(VERTICAL);
    item.setGravity(Gravity.CENTER);
    item.addView(new ImageView(getContext()));
    TextView tv = new TextView(getContext());
    tv.setTextSize(11);
    tv.setGravity(Gravity.CENTER);
    item.addView(tv);
    item.setOnClickListener(v -> {
      if (position == selected) {
        if (reSelectedListener != null) reSelectedListener.onItemReSelected(position);
      } else if (selectedListener != null) {
        selectedListener.onItemSelected(position);
      } else {
        setSelected(position);
      }
    });
    return item;
  }
}
