// Stand-in for the version-checker's cancel callback, not the real library.
package com.allenliu.versionchecklib.v2.callback;

public interface OnCancelListener {
  void onCancel();
}
