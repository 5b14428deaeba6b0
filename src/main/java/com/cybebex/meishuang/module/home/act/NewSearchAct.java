/*
 * Keyword search over services. The text field, or the search button or keyboard search action,
 * triggers one request; its result replaces the adapter's backing list and refreshes it. When
 * nothing matches, an empty-state view is set on the adapter. Tapping a row opens the shop details
 * screen with that row's sid, shop address id and city. A failed request leaves the previous
 * results on screen.
 */
package com.cybebex.meishuang.module.home.act;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;
import com.cybebex.meishuang.module.home.adapter.ServiceItemAdapter;
import com.cybebex.meishuang.module.technician.act.TechnicianDetailsAty;
import com.cybebex.meishuang.module.technician.factory.TechnicianDataTool;
import com.cybebex.meishuang.module.technician.model.NewServiceBean;
import com.cybebex.meishuang.net.VolleyCallBack;
import com.cybebex.meishuang.utils.Tips;

import java.util.ArrayList;
import java.util.List;

/** Search: a keyword lists the matching services; a row opens the shop details. */
public class NewSearchAct extends BaseActivity {
  private final List<NewServiceBean.SersBean> list = new ArrayList<>();
  /**
   * The adapter is built over the same list instance, so search() mutates list in place and then
   * notifies rather than handing over a new list.
   */
  private final ServiceItemAdapter adapter = new ServiceItemAdapter(R.layout.service_item_model, list);
  private EditText keyword;

  @Override
  protected boolean isUseDefaultTitleLayout() {
    // The layout has its own back button and search bar, so the inherited title views stay null
    // here.
    return false;
  }

  @Override
  protected int getChildInflateLayout() {
    return R.layout.act_new_search;
  }

  @Override
  protected void initViews() {
    keyword = findViewById(R.id.et_search);
    RecyclerView recycler = findViewById(R.id.rv_search_result);
    recycler.setLayoutManager(new LinearLayoutManager(this));
    recycler.setAdapter(adapter);
    // Reads the row from list by position, so it always matches what the adapter currently shows.
    adapter.setOnItemClickListener((a, v, position) -> startActivity(new Intent(this, TechnicianDetailsAty.class)
        .putExtra("sid", list.get(position).getSid())
        .putExtra("shopAddressId", list.get(position).getShop_address_id())
        .putExtra("city", list.get(position).getCity())));
    findViewById(R.id.iv_search_back).setOnClickListener(v -> finish());
    findViewById(R.id.tv_search_go).setOnClickListener(v -> search());
    keyword.setOnEditorActionListener((v, actionId, event) -> {
      // Returning false for other actions lets the keyboard handle them as usual.
      if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
      search();
      return true;
    });
  }

  private void search() {
    String word = keyword.getText().toString().trim();
    // Checked after trim, so a query of only spaces is rejected too.
    if (word.isEmpty()) {
      Tips.instance.tipShort("请输入搜索内容");
      return;
    }
    // Only the keyword varies between calls; every other argument is fixed, so each search asks
    // for the same first page.
    TechnicianDataTool.getInstance().getNewServiceList(this, "3", "", "0", "20", "", "1", word, "0", "", "",
        new VolleyCallBack<NewServiceBean>() {
          @Override
          public void loadSucceed(NewServiceBean result) {
            // Clears before adding, so results never pile up across searches.
            list.clear();
            // A null service list is treated as no results.
            if (result.getSers() != null) list.addAll(result.getSers());
            // The empty view is attached only when a search returns nothing; a later non-empty
            // result shows the rows from list.
            if (list.isEmpty()) adapter.setEmptyView(LayoutInflater.from(NewSearchAct.this).inflate(R.layout.emptyservice, null));
            adapter.notifyDataSetChanged();
          }

          @Override
          public void loadFailed(VolleyError error) {
          }
        });
  }
}
