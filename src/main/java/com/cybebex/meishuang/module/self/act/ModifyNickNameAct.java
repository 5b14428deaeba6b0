/*
 * Nickname editor. It prefills the stored "username" preference, and the title's save button
 * checks the trimmed length and sends the new name through SelfDataTool.modifyName. A successful
 * response replaces the stored name and closes the screen.
 */
package com.cybebex.meishuang.module.self.act;

import android.widget.EditText;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;
import com.cybebex.meishuang.base.BaseResponse;
import com.cybebex.meishuang.module.self.factory.SelfDataTool;
import com.cybebex.meishuang.net.VolleyCallBack;
import com.cybebex.meishuang.utils.KeybordUtil;
import com.cybebex.meishuang.utils.PreferenceHelper;
import com.cybebex.meishuang.utils.Tips;

public class ModifyNickNameAct extends BaseActivity {

  @BindView(R.id.et_nickname) EditText et_nickname;

  @Override protected int getChildInflateLayout() {
    return R.layout.act_modify_nickname;
  }

  @Override protected void initViews() {
    final ModifyNickNameAct act = this;
    setTitleMiddleText("昵称");
    showTitleLeftBtn();
    // Shows the locally stored name, or an empty field when none is stored.
    et_nickname.setText(PreferenceHelper.getString("username",""));
    KeybordUtil.setEditTextCursorLocation(et_nickname);
    showTitleRightBtn("保存",0);
    public_title_right.setOnClickListener(view -> {
      // The limit counts the trimmed text, which is what gets sent and stored; "ab  " counts as 2.
      if (et_nickname.getText().toString().trim().length()>6){
        Tips.instance.tipShort("昵称最长不超过6个字符");
        return;
      }
      SelfDataTool.getInstance().modifyName(true,act, et_nickname.getText().toString().trim(), new VolleyCallBack<BaseResponse>() {
        @Override public void loadSucceed(BaseResponse baseResponse) {
          if (baseResponse.isSucc()){
            // The stored name changes only after the server confirms. If it does not, its error
            // is shown and the screen stays open.
            PreferenceHelper.remove("username");
            PreferenceHelper.putString("username",et_nickname.getText().toString().trim());
            Tips.instance.tipShort("修改成功");
            finish();
          } else {
            Tips.instance.tipShort(baseResponse.getError());
          }
        }

        // A network failure shows a fixed message and leaves both the stored name and the screen
        // unchanged.
        @Override public void loadFailed(VolleyError error) {
          Tips.instance.tipShort("修改失败，请检查网络");
        }
      });
    });
  }
}
