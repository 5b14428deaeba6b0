// Stand-in for the Android-PickerView OptionsPickerView, not the real library: a dialog with three
// linked NumberPickers; items show getPickerViewText() when they have it, else toString().
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView {
  public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
  }

  public static class Builder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title = "";
    private boolean outSideCancelable = true;

    public Builder(Context context, OnOptionsSelectListener listener) {
      this.context = context;
      this.listener = listener;
    }

    public Builder setTitleText(String text) { title = text; return this; }

    /**
     * setDividerColor, setTextColorCenter and setContentTextSize ignore their argument in this
     * stub, while the library applies them to its wheels.
     */
    public Builder setDividerColor(int color) { return this; }

    public Builder setTextColorCenter(int color) { return this; }

    public Builder setContentTextSize(int size) { return this; }

    public Builder setOutSideCancelable(boolean cancelable) { outSideCancelable = cancelable; return this; }

    public OptionsPickerView build() { return new OptionsPickerView(this); }
  }

  private final Builder b;
  private final NumberPicker[] pickers = new NumberPicker[3];
  private List<?> o1 = Collections.emptyList();
  private List<? extends List<?>> o2;
  private List<? extends List<? extends List<?>>> o3;

  private OptionsPickerView(Builder b) {
    this.b = b;
  }

  public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
    o1 = options1;
    o2 = options2;
    o3 = options3;
  }

  public void show() {
    LinearLayout row = new LinearLayout(b.context);
    for (int i = 0; i < 3; i++) {
      pickers[i] = new NumberPicker(b.context);
      pickers[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
      row.addView(pickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }
    pickers[0].setOnValueChangedListener((p, old, v) -> fill(1));
    pickers[1].setOnValueChangedListener((p, old, v) -> fill(2));
    set(pickers[0], o1);
    fill(1);
    AlertDialog dialog = new AlertDialog.Builder(b.context)
        .setTitle(b.title)
        .setView(row)
        .setNegativeButton("取消", null)
        .setPositiveButton("确定", (d, w) -> b.listener.onOptionsSelect(
            pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue(), row))
        .create();
    dialog.setCanceledOnTouchOutside(b.outSideCancelable);
    dialog.show();
  }

  private void fill(int level) {
    int i1 = pickers[0].getValue();
    if (level == 1) {
      set(pickers[1], o2 != null && i1 < o2.size() ? o2.get(i1) : null);
    }
    int i2 = pickers[1].getValue();
    set(pickers[2], o3 != null && i1 < o3.size() && i2 < o3.get(i1).size() ? o3.get(i1).get(i2) : null);
  }

  private static void set(NumberPicker p, List<?> items) {
    int n = items == null ? 0 : items.size();
    String[] names = new String[Math.max(n, 1)];
    names[0] = "";
    for (int i = 0; i < n; i++) names[i] = text(items.get(i));
    p.setDisplayedValues(null);
    p.setMinValue(0);
    p.setMaxValue(names.length - 1);
    p.setDisplayedValues(names);
    p.setValue(0);
    p.setWrapSelectorWheel(false);
  }

  private static String text(Object o) {
    try {
      return String.valueOf(o.getClass().getMethod("getPickerViewText").invoke(o));
    } catch (Exception e) {
      return String.valueOf(o);
    }
  }
}
