/*
 * Lets the user choose a gender and save it. initViews asks for the current profile without a
 * progress display and pre-checks the matching button, while the title bar's right button sends
 * the choice and closes the screen on success. Saving reads only the RadioGroup, so it works
 * whether or not the profile has arrived.
 */
package com.cybebex.meishuang.module.self.act;

import android.widget.RadioGroup;

import com.android.volley.VolleyError;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;
import com.cybebex.meishuang.base.BaseResponse;
import com.cybebex.meishuang.module.self.factory.SelfDataTool;
import com.cybebex.meishuang.module.self.model.RegisterResult;
import com.cybebex.meishuang.net.VolleyCallBack;
import com.cybebex.meishuang.utils.Tips;

/** Picks 男 ("1") or 女 ("2") and saves it. */
public class ModifySexAct extends BaseActivity {
  @Override
  protected int getChildInflateLayout() {
    return R.layout.act_modify_sex;
  }

  @Override
  protected void initViews() {
    setTitleMiddleText("性别");
    showTitleLeftBtn();
    showTitleRightBtn("保存", 0);
    final RadioGroup group = findViewById(R.id.sex_group);
    SelfDataTool.getInstance().getUserInfo(false, this, new VolleyCallBack<RegisterResult>() {
      @Override
      public void loadSucceed(RegisterResult r) {
        // Pre-fills only when nothing is checked yet, so a choice made before the response is
        // kept. Sex "1" checks male; any other value, null included, checks female.
        if (r.isSucc() && group.getCheckedRadioButtonId() == -1) {
          group.check("1".equals(r.getSex()) ? R.id.sex_male : R.id.sex_female);
        }
      }

      @Override
      public void loadFailed(VolleyError error) {
      }
    });
    public_title_right.setOnClickListener(v -> {
      int checked = group.getCheckedRadioButtonId();
      // -1 is RadioGroup's value for no button checked.
      if (checked == -1) {
        Tips.instance.tipShort("请选择性别");
        return;
      }
      // The male button sends "1"; any other checked button sends "2".
      SelfDataTool.getInstance().modifySex(true, this, checked == R.id.sex_male ? "1" : "2", new VolleyCallBack<BaseResponse>() {
        @Override
        public void loadSucceed(BaseResponse r) {
          Tips.instance.tipShort(r.isSucc() ? "修改成功" : r.getError());
          // The screen stays open on failure so the user can try again.
          if (r.isSucc()) finish();
        }

        @Override
        public void loadFailed(VolleyError error) {
        }
      });
    });
  }
}
