/*
 * Shows every coupon in a vertical list in which at most one coupon's rule text is open at a time.
 * Each onResume calls loadData, which asks SelfDataTool for the list with the fixed arguments "0"
 * and "". A successful reply replaces the rows with every entry closed. The selectTag field links
 * the rule-click handler to that reply callback, which resets it so it cannot point into the old
 * rows.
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

/*全部优惠券*/
public class AllCouponFrg extends BaseFragment2 implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_dataList)
    RecyclerView dataList;
    @BindView(R.id.empty_view_coupon)
    LinearLayout emptyViewCoupon;
    private CouponAdapter2 adapter;
    private List<CouponListBean.DatasBean> list = new ArrayList<>();
    /**
     * Position of the row whose rule is open, or -1 for none; it always agrees with the rows' show
     * flags.
     */
    private int selectTag = -1;

    /**
     * Reloads on every resume, so returning from another screen fetches the list again and closes
     * any open rule.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected void loadData() {
        getCouponList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_model_use_all;
    }

    @Override
    protected void initData() {
        initListView();
    }

    /**
     * The adapter is built over list; the reply callback uses adapter, so this setup has to run
     * before a reply arrives.
     */
    private void initListView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        dataList.setLayoutManager(manager);
        adapter = new CouponAdapter2(R.layout.coupon_item_layout, list);
        dataList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, dataList);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // Only the coupon_rule child reacts. Example: none open (-1); tap row 2 → row 2 shown, tag
        // 2; tap row 4 → row 4 shown, row 2 hidden, tag 4; tap row 4 again → hidden, tag -1.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if (view.getId() == R.id.coupon_rule) {
                if (i == selectTag) {
                    list.get(i).setShow(false);
                    selectTag = -1;
                } else {
                    list.get(i).setShow(true);
                    if (selectTag != -1) {
                        list.get(selectTag).setShow(false);
                    }
                    selectTag = i;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void getCouponList() {
        SelfDataTool.getInstance().getCouponList(getContext(), "0", "", new VolleyCallBack<CouponListBean>() {
            @Override
            public void loadSucceed(CouponListBean bean) {
                if (bean.isSucc()) {
                    // A success with no data list returns here, leaving the old rows, the
                    // visibility and the load-more state as they were.
                    if (bean.getDatas() == null) {
                        return;
                    }
                    // Clearing every show flag along with resetting selectTag keeps the two in
                    // step for the new rows.
                    for (CouponListBean.DatasBean couponBean : bean.getDatas()) {
                        couponBean.setShow(false);
                    }
                    selectTag = -1;
                    adapter.replaceData(bean.getDatas());
                    emptyViewCoupon.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    // Completing and then ending load-more marks the list as fully loaded, so no
                    // further page is asked for.
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd();
                } else {
                    // A non-success response swaps the list for the empty view until a success.
                    emptyViewCoupon.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void loadFailed(VolleyError e) {

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefresh() {

    }
}
