// Stand-in for the Baichuan IM callback, not the real library.
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {
  void onSuccess(Object... result);

  void onError(int code, String info);

  void onProgress(int progress);
}
