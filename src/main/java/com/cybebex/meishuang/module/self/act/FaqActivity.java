/*
 * Lists common questions and opens or closes each answer. The open state lives in each FaqBean's
 * transient expand field; a tap flips it and redraws only that row. The list loads once in
 * initViews, and a failed or unsuccessful response leaves it empty with no message.
 */
package com.cybebex.meishuang.module.self.act;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;
import com.cybebex.meishuang.module.home.bean.FaqBean;
import com.cybebex.meishuang.module.home.bean.FaqListBean;
import com.cybebex.meishuang.module.self.adapter.FaqAdapter;
import com.cybebex.meishuang.module.self.factory.SelfDataTool;
import com.cybebex.meishuang.net.VolleyCallBack;

import java.util.ArrayList;
import java.util.List;

/** Common questions; tapping a title opens or closes its answer. */
public class FaqActivity extends BaseActivity {
  /**
   * Shared with the adapter and changed only in place, so the adapter always sees the current
   * items.
   */
  private final List<FaqBean> list = new ArrayList<>();

  @Override
  protected int getChildInflateLayout() {
    return R.layout.act_self_list;
  }

  @Override
  protected void initViews() {
    setTitleMiddleText("常见问题");
    showTitleLeftBtn();
    RecyclerView rv = findViewById(R.id.self_list);
    rv.setLayoutManager(new LinearLayoutManager(this));
    final FaqAdapter adapter = new FaqAdapter(R.layout.item_faq, list);
    rv.setAdapter(adapter);
    // Fires for any child view that FaqAdapter registers for clicks; i is the adapter position of
    // that row.
    adapter.setOnItemChildClickListener((a, view, i) -> {
      list.get(i).setExpand(!list.get(i).isExpand());
      adapter.notifyItemChanged(i);
    });
    SelfDataTool.getInstance().getFaqList(true, this, new VolleyCallBack<FaqListBean>() {
      @Override
      public void loadSucceed(FaqListBean bean) {
        // The list is replaced only on success with non-null data; otherwise the earlier contents
        // stay, which at first load means empty.
        if (bean.isSucc() && bean.getData() != null) {
          list.clear();
          list.addAll(bean.getData());
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void loadFailed(VolleyError error) {
      }
    });
  }
}
