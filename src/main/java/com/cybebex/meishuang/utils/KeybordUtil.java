package com.cybebex.meishuang.utils;

import android.widget.EditText;

public class KeybordUtil {
  /** Puts the cursor after the text. */
  public static void setEditTextCursorLocation(EditText editText) {
    editText.setSelection(editText.getText().length());
  }
}
