// Stand-in for the version-checker's force-update callback, not the real library.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
  void onShouldForceUpdate();
}
