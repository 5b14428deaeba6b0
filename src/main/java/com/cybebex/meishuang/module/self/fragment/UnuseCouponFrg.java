/*
 * Shows the user's coupons in a RecyclerView, requested with the fixed arguments "2" and "". When
 * the server reports failure, the list is replaced by an empty view. loadData runs on every
 * onResume and calls getCouponList, which collapses every coupon, resets selectTag and replaces
 * the adapter data. Tapping a coupon's rule view expands it, and selectTag records the single
 * expanded position. Refresh and load-more fetch nothing; they only mark the adapter's loading as
 * complete and ended.
 */
package com.cybebex.meishuang.module.self.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseFragment2;
import com.cybebex.meishuang.module.self.adapter.CouponAdapter2;
import com.cybebex.meishuang.module.self.factory.SelfDataTool;
import com.cybebex.meishuang.module.self.model.CouponListBean;
import com.cybebex.meishuang.net.VolleyCallBack;

import java.util.ArrayList;
import java.util.List;

public class UnuseCouponFrg extends BaseFragment2 implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.data_list)
    RecyclerView dataList;
    @BindView(R.id.empty_view_coupon)
    LinearLayout emptyViewCoupon;
    /**
     * Created in initListView over list; getCouponList uses it, so initData must run before the
     * first loadData.
     */
    private CouponAdapter2 adapter;
    /**
     * Position of the one expanded coupon, or -1 when none is expanded.
     */
    private int selectTag=-1;

    private List<CouponListBean.DatasBean> list = new ArrayList<>();
    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again on every resume, replacing what is shown.
        loadData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_model_unuse;
    }

    @Override
    protected void loadData() {
        getCouponList();
    }

    @Override
    protected void initData() {
        initListView();
    }

    @Override
    public void onRefresh() {
        // No request is sent; marking load-more as both complete and ended leaves the adapter with
        // no further pages.
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreRequested() {

        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }


    private void initListView() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        dataList.setLayoutManager(llm);
        adapter = new CouponAdapter2(R.layout.coupon_item_layout, list);
        dataList.setAdapter(adapter);
        // Attaches load-more to dataList; disableLoadMoreIfNotFullPage then turns it off when the
        // items do not fill the screen.
        adapter.setOnLoadMoreListener(this, dataList);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);

        // Toggles the rule section of the tapped coupon; only one is expanded at a time
        adapter.setOnItemChildClickListener((adapter,view,position)->{
            // Only the rule view reacts. Example: with 2 expanded, a tap on 5 expands 5, collapses
            // 2 and sets selectTag to 5; a second tap on 5 collapses it and sets -1.
            if (view.getId() == R.id.coupon_rule) {
                // Tapping the expanded coupon collapses it.
                if(position == this.selectTag){
                    list.get(position).setShow(false);
                    this.selectTag = -1;
                }else{
                    list.get(position).setShow(true);
                    if(this.selectTag != -1)list.get(this.selectTag).setShow(false);
                    this.selectTag = position;
                }
                // A full notify redraws both the newly expanded item and the previously expanded
                // one.
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
            }
        });

    }

    public void getCouponList() {
        SelfDataTool.getInstance().getCouponList(
                getContext(),"2","", new VolleyCallBack<CouponListBean>() {
                    @Override
                    public void loadSucceed(CouponListBean object) {
                        if (object.isSucc()) {
                            // Null data returns early, so the old items and the current visibility
                            // of both views stay as they were.
                            if(object.getDatas()==null){
                                return;
                            }
                            // New data always arrives collapsed, and selectTag is reset so it
                            // cannot point at a position from the old data.
                            for(CouponListBean.DatasBean couponBean: object.getDatas()){
                                couponBean.setShow(false);
                            }
                            selectTag = -1;
                            adapter.replaceData(object.getDatas());
                            // A non-null but empty list still takes this branch, hiding the empty
                            // view and showing an empty list.
                            emptyViewCoupon.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreComplete();
                            // Everything arrives in one response, so load-more is marked as ended
                            // right after the data is set.
                            adapter.loadMoreEnd();

                        } else{
                            // An unsuccessful response swaps the list for the empty view until a success.
                            emptyViewCoupon.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                    }

                    // A network failure changes nothing on screen; the previous list or empty view
                    // stays.
                    @Override
                    public void loadFailed(VolleyError error) {

                    }
                });

    }

}
