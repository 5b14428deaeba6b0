/*
 * Event carrying a login success flag and, when given, a login bean; the one-argument constructor
 * leaves the bean null.
 */
package com.cybebex.meishuang.Wxlog;

public class WXLogResultEvent {
    public boolean isSuc;
    public WxLogBean wxLogBean;

    public WXLogResultEvent(boolean isSuc, WxLogBean wxLogBean) {
        this.isSuc = isSuc;
        this.wxLogBean = wxLogBean;
    }

    public WXLogResultEvent(boolean isSuc) {
        this.isSuc = isSuc;
    }
}
