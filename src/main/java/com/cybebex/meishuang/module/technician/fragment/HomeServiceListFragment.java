/*
 * Shows service categories as tabs above a paged list of services, loading pages of 20 through
 * getNewServiceList. Tabs come from MainActivity through checkServicePosition, which also picks
 * the selected tab, or from the first answer when none are known yet. select, page and tabs are
 * shared by the tab listener, the refresh and load-more handlers and the answer callback, while
 * building stops the tab listener from loading while showTabs rebuilds the tabs. A tap on a
 * service opens TechnicianDetailsAty with its shop and address extras.
 */
package com.cybebex.meishuang.module.technician.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.cybebex.meishuang.MainActivity;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.config.ConfigServerInterface;
import com.cybebex.meishuang.module.home.action.CheckServicePosition;
import com.cybebex.meishuang.module.home.adapter.ServiceItemAdapter;
import com.cybebex.meishuang.module.technician.act.TechnicianActDetail;
import com.cybebex.meishuang.module.technician.act.TechnicianDetailsAty;
import com.cybebex.meishuang.module.technician.factory.TechnicianDataTool;
import com.cybebex.meishuang.module.technician.model.NewServiceBean;
import com.cybebex.meishuang.net.VolleyCallBack;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/** 服务 tab: category tabs and that category's services, with refresh and load-more. */
public class HomeServiceListFragment extends Fragment implements CheckServicePosition {
  private final List<NewServiceBean.SersBean> list = new ArrayList<>();
  private final ServiceItemAdapter adapter = new ServiceItemAdapter(R.layout.service_item_model, list);
  /**
   * Replaced by checkServicePosition and showTabs; it may hold tabs before any view exists.
   */
  private List<NewServiceBean.TpsBean> tabs = new ArrayList<>();
  private TabLayout tabLayout;
  private SmartRefreshLayout refresh;
  /**
   * page is the last page that loaded; select is the chosen tab index.
   */
  private int select, page = 1;
  private boolean building;

  /**
   * Registers with MainActivity as soon as the fragment is built, so checkServicePosition can
   * arrive before onCreateView.
   */
  public HomeServiceListFragment() {
    MainActivity.setCheckServicePosition(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fra_home_service_list, container, false);
    tabLayout = view.findViewById(R.id.service_tabs);
    refresh = view.findViewById(R.id.service_refresh);
    RecyclerView recycler = view.findViewById(R.id.service_list);
    recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    // Shown by the adapter whenever the list is empty.
    adapter.setEmptyView(inflater.inflate(R.layout.emptyservice, null));
    recycler.setAdapter(adapter);
    adapter.setOnItemClickListener((a, v, position) -> {
      NewServiceBean.SersBean s = list.get(position);
      startActivity(new Intent(getActivity(), TechnicianDetailsAty.class).putExtra("sid", s.getSid())
          .putExtra("shopAddressId", s.getShop_address_id()).putExtra("city", s.getCity())
          .putExtra(TechnicianActDetail.PROVINCE, s.getProvince()).putExtra(TechnicianActDetail.AREA, s.getArea())
          .putExtra(TechnicianActDetail.ADDRESS, s.getAddress()));
    });
    // A refresh reloads page 1; load-more asks for the page after the last loaded one.
    refresh.setOnRefreshListener(r -> load(1));
    refresh.setOnLoadMoreListener(r -> load(page + 1));
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Ignores selections made by showTabs, whose callers load by themselves.
        if (building) return;
        select = tab.getPosition();
        load(1);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
    showTabs(tabs);
    load(1);
    return view;
  }

  @Override
  public void checkServicePosition(int position, List<NewServiceBean.TpsBean> mData) {
    select = position;
    ConfigServerInterface.isExce = false;
    // A null list keeps the tabs already held.
    if (mData != null) tabs = mData;
    // Before onCreateView there are no views; the stored select and tabs are applied there by
    // showTabs and load(1).
    if (tabLayout == null) return;
    showTabs(tabs);
    load(1);
  }

  private void showTabs(List<NewServiceBean.TpsBean> tps) {
    tabs = tps;
    building = true;
    tabLayout.removeAllTabs();
    // Tabs are added unselected so no selection fires while the list is built.
    for (NewServiceBean.TpsBean t : tps) tabLayout.addTab(tabLayout.newTab().setText(t.getTitle()), false);
    // An index past the end falls back to the first tab, so select 5 with 3 tabs becomes 0.
    if (select >= tps.size()) select = 0;
    if (!tps.isEmpty()) tabLayout.getTabAt(select).select();
    building = false;
  }

  private void load(final int p) {
    // Tab 0, or an index outside tabs, means all categories with an empty pid; with select 2 and
    // at least three tabs, pid is the id of tabs[2].
    String pid = select > 0 && select < tabs.size() ? tabs.get(select).getId() : "";
    // An empty pid sends state "0", a category sends "2"; pagecount is "20".
    TechnicianDataTool.getInstance().getNewServiceList(getContext(), "3", pid, pid.isEmpty() ? "0" : "2", "20", "",
        String.valueOf(p), "", "0", "", "", new VolleyCallBack<NewServiceBean>() {
          @Override
          public void loadSucceed(NewServiceBean result) {
            // The view has been destroyed, so the answer is dropped.
            if (getView() == null) return;
            // Tabs from the first answer fill the bar; the building guard keeps that from starting
            // another load.
            if (tabs.isEmpty() && result.getTps() != null) showTabs(result.getTps());
            // Page 1 replaces the list; later pages append.
            if (p == 1) list.clear();
            if (result.getSers() != null) list.addAll(result.getSers());
            // page only moves on when a later page brought items: after page 2, an empty page 3
            // leaves page at 2, so the next load-more asks for page 3 again.
            if (p == 1 || result.getSers() != null && !result.getSers().isEmpty()) page = p;
            adapter.notifyDataSetChanged();
            // One callback serves both refresh and load-more, so both indicators are stopped.
            refresh.finishRefresh();
            refresh.finishLoadMore();
          }

          @Override
          public void loadFailed(VolleyError error) {
            if (refresh == null) return;
            refresh.finishRefresh();
            refresh.finishLoadMore();
          }
        });
  }
}
