/*
 * Password change form with the old password and the new one entered twice. Tapping the submit
 * button validates the trimmed inputs. It then sends all three through SelfDataTool.modifyPwd and
 * closes the screen only when the server reports success; on a refusal, the server's error is
 * shown.
 */
package com.cybebex.meishuang.module.self.act;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;
import com.cybebex.meishuang.base.BaseResponse;
import com.cybebex.meishuang.module.self.factory.SelfDataTool;
import com.cybebex.meishuang.net.VolleyCallBack;
import com.cybebex.meishuang.utils.Tips;

public class ModifyPwdAct extends BaseActivity {

  @BindView(R.id.et_old_pwd) EditText et_old_pwd;
  @BindView(R.id.et_new_pwd_1) EditText et_new_pwd_1;
  @BindView(R.id.et_new_pwd_2) EditText et_new_pwd_2;

  @Override protected int getChildInflateLayout() {
    return R.layout.act_modify_pwd;
  }

  @Override protected void initViews() {
    setTitleMiddleText("修改密码");
    showTitleLeftBtn();
  }

  /**
   * Checks run in order, and the first one that fails shows its message and returns. A field
   * holding only spaces counts as empty, and "abc " matches "abc" because both sides are trimmed.
   */
  @OnClick(R.id.btn_submit) public void changePassword(View view){
    if (TextUtils.isEmpty(et_old_pwd.getText().toString().trim())){
      Tips.instance.tipShort("请输入旧密码");
      return;
    }
    if (TextUtils.isEmpty(et_new_pwd_1.getText().toString().trim())){
      Tips.instance.tipShort("请输入新密码");
      return;
    }
    if (TextUtils.isEmpty(et_new_pwd_2.getText().toString().trim())){
      Tips.instance.tipShort("请输入新密码");
      return;
    }
    if (!et_new_pwd_1.getText().toString().trim().equals(et_new_pwd_2.getText().toString().trim())){
      Tips.instance.tipShort("两次密码不一致");
      return;
    }
    final String oldPwd = et_old_pwd.getText().toString().trim();
    final String newPwd1 = et_new_pwd_1.getText().toString().trim();
    final String newPwd2 = et_new_pwd_2.getText().toString().trim();
    // Both new-password values are sent, although the check above has already made them equal.
    SelfDataTool.getInstance().modifyPwd(true,this, oldPwd, newPwd1, newPwd2, new VolleyCallBack<BaseResponse>() {
      @Override public void loadSucceed(BaseResponse baseResponse) {
        if (baseResponse.isSucc()){
          Tips.instance.tipShort("密码修改成功");
          finish();
        }else {
          Tips.instance.tipShort(baseResponse.getError());
        }
      }

      @Override public void loadFailed(VolleyError error) {

      }
    });
  }
}
