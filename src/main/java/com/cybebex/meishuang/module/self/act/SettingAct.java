/*
 * A settings screen with two entries: the base-info row opens BaseInfoAct and the password row
 * opens ModifyPwdAct. It holds no state and sends no requests; each opened screen handles its own
 * data.
 */
package com.cybebex.meishuang.module.self.act;

import android.content.Intent;

import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;

/** Settings: profile and password. */
public class SettingAct extends BaseActivity {
  @Override
  protected int getChildInflateLayout() {
    return R.layout.act_setting;
  }

  @Override
  protected void initViews() {
    setTitleMiddleText("设置");
    showTitleLeftBtn();
    findViewById(R.id.set_base_info).setOnClickListener(v -> startActivity(new Intent(this, BaseInfoAct.class)));
    findViewById(R.id.set_modify_pwd).setOnClickListener(v -> startActivity(new Intent(this, ModifyPwdAct.class)));
  }
}
