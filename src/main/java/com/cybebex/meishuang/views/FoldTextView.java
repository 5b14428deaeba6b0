/*
 * Shows text cut to three lines with an end ellipsis; each tap flips between that limit and no
 * limit, so the same view folds and unfolds its text.
 */
package com.cybebex.meishuang.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/** Text folded to 3 lines; a tap unfolds or folds it. */
public class FoldTextView extends AppCompatTextView {
  private static final int FOLDED_LINES = 3;
  private boolean folded = true;

  public FoldTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setMaxLines(FOLDED_LINES);
    setEllipsize(TextUtils.TruncateAt.END);
    setOnClickListener(v -> {
      folded = !folded;
      // Integer.MAX_VALUE as the line limit means no cut, so the ellipsis has nothing to shorten
      // while unfolded.
      setMaxLines(folded ? FOLDED_LINES : Integer.MAX_VALUE);
    });
  }
}
