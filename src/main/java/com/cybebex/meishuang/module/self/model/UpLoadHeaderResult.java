package com.cybebex.meishuang.module.self.model;

import com.cybebex.meishuang.base.BaseResponse;

/** Answer of the avatar upload. */
public class UpLoadHeaderResult extends BaseResponse {
}
