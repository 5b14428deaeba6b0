/*
 * Shows a paged list of orders filtered by a status value set at creation. getInstance stores the
 * index as a string argument, and initViews reads it back, turning "0" into an empty filter.
 * getSorderList asks SelfDataTool for one page of PAGECOUNT orders. Its callback passes the page
 * to initListData, advances mPage and ends the refresh layout's loading state. Pull-to-refresh,
 * onResume and the first load all fetch page 1 and replace the list. Load-more fetches mPage and
 * appends to the list.
 */
package com.cybebex.meishuang.module.self.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseFragment;
import com.cybebex.meishuang.config.ConfigServerInterface;
import com.cybebex.meishuang.module.self.adapter.TechnicineAdapter;
import com.cybebex.meishuang.module.self.factory.SelfDataTool;
import com.cybebex.meishuang.module.self.model.OrderResult;
import com.cybebex.meishuang.net.VolleyCallBack;
import com.cybebex.meishuang.utils.RefreshUtils;

import java.util.ArrayList;
import java.util.List;

public class TechnicianOrderListFra extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{
    @BindView(R.id.lv_content)
   ListView lv_content;@BindView(R.id.mRefreshLayout)
   BGARefreshLayout mRefreshLayout;
    /**
     * Created once and kept across loads; it is built over orderBeanList, the same list that
     * initListData clears and fills.
     */
    private TechnicineAdapter adapter;

    public static Fragment getInstance(int index) {
        TechnicianOrderListFra fra = new TechnicianOrderListFra();
        Bundle args = new Bundle();
        // The index is stored as text, so getInstance(2) ends up sending "2" as orderStatus.
        args.putString("index", String.valueOf(index));
        fra.setArguments(args);
        return fra;
    }
    private List<OrderResult.OrderBean> orderBeanList = new ArrayList<>();

    /**
     * Next page for load-more to request; it starts at 1 and is reset to 1 on every refresh.
     */
    private int mPage = 1;
    private String indexPosition = "";
    @Override
    protected void initViews() {
        view_line.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        // getArguments() must be non-null, so this fragment has to be made through getInstance;
        // for example, getInstance(0) makes indexPosition "".
        indexPosition = getArguments().getString("index");
        if(indexPosition.equals("0")){
            indexPosition = "";
        }
        initRefreshLayout();
        // isLoadMore is false, so this first page replaces rather than appends.
        getSorderList(1,indexPosition,false);
        lv_content.setFocusable(false);
    }




    /**
     * A refresh replaces the list and a load-more appends to it. A rebuilt view gets the kept
     * adapter again; otherwise a notify is enough.
     */
    private void initListData(List<OrderResult.OrderBean> list,boolean isLoadMore) {
        if(!isLoadMore){
            orderBeanList.clear();
        }
        orderBeanList.addAll(list);
        if(adapter == null){
            adapter = new TechnicineAdapter(getActivity(),orderBeanList);
        }
        if(lv_content.getAdapter() != adapter){
            lv_content.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.fra_technician_order;
    }

    private void getSorderList(int nowpage,String orderStatus,boolean isLoadMore){
        // Page size and page number are sent as strings, taken from PAGECOUNT and nowpage.
        SelfDataTool.getInstance().getSorderList(true, getActivity(), String.valueOf(ConfigServerInterface.getIntances().PAGECOUNT), String.valueOf(nowpage), orderStatus, new VolleyCallBack<OrderResult>() {
            @Override
            public void loadSucceed(OrderResult object) {
              if(object.isSucc()){
                  // An empty first page empties the list; an empty load-more page adds nothing.
                  // mPage moves only after a non-empty page.
                  List<OrderResult.OrderBean> page = object.getOrder() == null ? new ArrayList<>() : object.getOrder();
                  // Example: a refresh that returns 0 orders clears the list and leaves mPage as
                  // it is; a load-more of page 3 that returns 10 orders appends them and sets
                  // mPage to 4.
                  if(!isLoadMore || page.size()>0){
                      initListData(page,isLoadMore);
                      if(page.size()>0){
                          mPage = nowpage + 1;
                      }
                  }
              }
                // Loading ends whether or not the response succeeded, so the refresh indicator
                // never stays on.
                RefreshUtils.endLoading( mRefreshLayout);
            }

            @Override
            public void loadFailed(VolleyError error) {
                // On failure, the list and mPage stay unchanged, so the next load-more asks for
                // the same page again.
                RefreshUtils.endLoading( mRefreshLayout);
            }
        });
    }
    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // The true argument turns on the load-more footer, which
        // onBGARefreshLayoutBeginLoadingMore depends on.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getSorderList(1,indexPosition,false);
        mPage = 1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getSorderList(mPage,indexPosition,true);
        // Returning true tells the layout that a load has started; it stays in loading state until
        // endLoading is called in the callback.
        return true;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 and replaces the list, so changes made to orders elsewhere
        // show up on return.
        getSorderList(1,indexPosition,false);
        mPage = 1;
    }
}
