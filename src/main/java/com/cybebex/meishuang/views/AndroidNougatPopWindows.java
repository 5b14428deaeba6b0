package com.cybebex.meishuang.views;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * The home page's popup. It may be built before its fragment has an activity, so the context is
 * not needed (and may be null): the window takes its context from the content view set later.
 */
public class AndroidNougatPopWindows extends PopupWindow {
    public AndroidNougatPopWindows(Context context) {
        super();
    }
}
