/*
 * Lists messages of one kind, chosen by the "op" extra, page by page with pull-to-refresh and
 * load-more. getList requests a page, and its callback hands the rows to initListData, which
 * replaces or extends the itemList behind the adapter. The callback then advances index, the next
 * page to load. Tapping a row whose isdetails is "1" opens WebViewAct for that message. On destroy
 * the activity posts a MsgEvent so StytemMsgAct reloads its summary.
 */
package com.cybebex.meishuang.module.home.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.volley.VolleyError;
import com.cybebex.meishuang.R;
import com.cybebex.meishuang.base.BaseActivity;
import com.cybebex.meishuang.config.ConfigServerInterface;
import com.cybebex.meishuang.module.home.adapter.StytemMsgListAdapter;
import com.cybebex.meishuang.module.home.bean.MsgEvent;
import com.cybebex.meishuang.module.home.bean.StytemMsgListReulst;
import com.cybebex.meishuang.module.self.factory.SelfDataTool;
import com.cybebex.meishuang.net.VolleyCallBack;
import com.cybebex.meishuang.utils.RefreshUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class StytemOrderListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.lv_msg)
    ListView lv_msg;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;

    /**
     * Next page number to request on load-more; a refresh restarts it at 1.
     */
    private int index = 1;

    private boolean is_end = false;

    private StytemMsgListAdapter stytemMsgListAdapter;

    private List<StytemMsgListReulst.ListBean> itemList = new ArrayList<>();

    private View notDataView, errorView;

    private String op = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // On first creation, op comes from the launching intent; after a recreation, it comes from
        // the state saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            op = intent.getStringExtra("op");
        } else{
            op = savedInstanceState.getString("op");
        }


        // Any op other than "1" gets the order-message title.
        if (op.equals("1")){
            setTitleMiddleText("系统消息");
        }else {
            setTitleMiddleText("订单消息");
        }
        getList(index,false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("op", op);
    }

    @Override
    protected void initViews() {
        showTitleLeftBtn();
        initRefreshLayout();

        lv_msg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows whose isdetails is anything but "1" do nothing on tap. position indexes
                // itemList directly, which matches the rows because the adapter was built on that
                // same list.
                if (itemList.get(position).getIsdetails().equals("1")){
                    Intent it = new Intent(StytemOrderListActivity.this,WebViewAct.class);
                    it.putExtra("id",itemList.get(position).getId());
                    it.putExtra("type","0");
                    StytemOrderListActivity.this.startActivity(it);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){

        }
    }

    private void initListData(List<StytemMsgListReulst.ListBean> pageItems, boolean isLoadMore){
        // A refresh (isLoadMore false) discards the old rows before adding the new page, while
        // load-more appends.
        if (!isLoadMore){
            itemList.clear();
        }
        itemList.addAll(pageItems);
        // The adapter is created once around itemList itself, so later pages only need
        // notifyDataSetChanged. This requires itemList to be changed in place, never reassigned.
        if (stytemMsgListAdapter == null){
            stytemMsgListAdapter = new StytemMsgListAdapter(StytemOrderListActivity.this,itemList);
            lv_msg.setAdapter(stytemMsgListAdapter);

        }else{
            stytemMsgListAdapter.notifyDataSetChanged();
        }
    }

    private void getList(int page,boolean isLoadMore){
        SelfDataTool.getInstance().msgDetailsList(true, this,op, String.valueOf(page), String.valueOf(ConfigServerInterface.getIntances().PAGECOUNT), new VolleyCallBack<StytemMsgListReulst>() {
            @Override
            public void loadSucceed(StytemMsgListReulst result) {
                if (result.isSucc()){
                    if (result.getList()!=null) {
                        initListData(result.getList(),isLoadMore);
                        // index moves on only when the page had rows. For example, loading page 2
                        // with 10 rows sets index to 3, while an empty page leaves index as it
                        // was, so the same page is requested again.
                        if (result.getList().size()>0){
                            // next page follows the one just loaded
                            index = page+1;
                        }
                    }
                }
                // endLoading runs whether or not the response succeeded, and loadFailed calls it
                // too, so the refresh or load-more indicator is stopped in every outcome.
                RefreshUtils.endLoading(mRefreshLayout);
            }

            @Override
            public void loadFailed(VolleyError error) {
                RefreshUtils.endLoading(mRefreshLayout);
            }
        });
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.activity_stytem_order_list;
    }

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // The second argument turns on the load-more footer.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getList(1,false);
        // Resets index to 1 for the next load-more. The response to this page-1 request then moves
        // it to 2 if the page has rows.
        index =1;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getList(index,true);
        // Returning true lets the layout enter its loading-more state, which the callback's
        // endLoading call ends.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen returns to the foreground, replacing the list.
        getList(1,false);
    }

    @Override
    public void onDestroy() {
        // Posted before super.onDestroy so StytemMsgAct refetches its counts; the string payload
        // is not read there.
        EventBus.getDefault().post(new MsgEvent(""));
        super.onDestroy();
    }
}
