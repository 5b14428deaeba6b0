/*
 * Shows a service's comments in a list that supports load-more but not pull-to-refresh. initViews
 * reads sid and shop_address_id from the launching intent, requests the first batch, then sets up
 * the refresh layout and the list. Each load-more raises the request size by 20 and fetches again.
 * A successful reply replaces the whole list rather than appending to it. The adapter holds the
 * same dataList object, so changes made to it appear after notifyDataSetChanged.
 */
package com.cybebex.meishuang.module.shop.act

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.android.volley.VolleyError
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.cybebex.meishuang.R
import com.cybebex.meishuang.base.BaseActivity
import com.cybebex.meishuang.module.technician.adapter.TechAdapter2
import com.cybebex.meishuang.module.technician.factory.TechnicianDataTool
import com.cybebex.meishuang.module.technician.model.ServiceEvaluateBean
import com.cybebex.meishuang.net.VolleyCallBack

/**
 * 服务评价列表
 */
class ServiceEvaluateActivity:BaseActivity(),OnLoadMoreListener{
    override fun getChildInflateLayout(): Int {
        return R.layout.activity_service_evaluate
    }

    var sid:String=""
    /**
     * A total comment count, not a page index: it starts at 20 and grows by 20 on each load-more.
     */
    private var per=20
    private var shopAddressId=""
    /**
     * Must be declared before adapter, because property initializers run in order and the adapter
     * is built from this list.
     */
    private var dataList:MutableList<ServiceEvaluateBean.DataBean.CommBean> =ArrayList()
    private val adapter=TechAdapter2(R.layout.item_technician_comment,dataList)

    override fun initViews() {
        setTitleMiddleText("服务评价")
        showTitleLeftBtn()
        sid=intent.getStringExtra("sid")
        shopAddressId=intent.getStringExtra("shop_address_id")
        getData()
        // With refresh disabled, new data is fetched only by scrolling to the bottom, which calls
        // onLoadMore.
        findViewById<SmartRefreshLayout>(R.id.evaluate_fresh).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.evaluate_fresh).setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.evaluate_fresh).setOnLoadMoreListener(this)
        findViewById<RecyclerView>(R.id.goods_evaluate).layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.goods_evaluate).adapter=adapter
    }

    var selectPos=-1

    /**
     * 获取服务评价
     */
    private fun getData(){
        TechnicianDataTool.getInstance().getServiceEvaluate(true,this,sid,per.toString(),shopAddressId,object : VolleyCallBack<ServiceEvaluateBean>(){
            override fun loadSucceed(result: ServiceEvaluateBean?) {
                if (result!=null){
                    // An empty reply keeps the current list and count text unchanged and turns
                    // load-more off.
                    if (result.data.comm.size>0){
                        findViewById<TextView>(R.id.evaluate_num).text="("+result.data.comm_count+")"
                        dataList.clear()
                        dataList.addAll(result.data.comm)
                        adapter.notifyDataSetChanged()
                        // Fewer than per comments means all are shown, so load-more stops.
                        if (result.data.comm.size < per) findViewById<SmartRefreshLayout>(R.id.evaluate_fresh).finishLoadMoreWithNoMoreData()
                        else findViewById<SmartRefreshLayout>(R.id.evaluate_fresh).finishLoadMore()
                    }else{
                        findViewById<SmartRefreshLayout>(R.id.evaluate_fresh).finishLoadMoreWithNoMoreData()
                    }
                }else{
                    findViewById<SmartRefreshLayout>(R.id.evaluate_fresh).finishLoadMoreWithNoMoreData()
                }
            }

            // A failure ends the loading state but keeps load-more on. per stays raised, so the
            // next attempt asks for 20 more than the failed request did.
            override fun loadFailed(error: VolleyError?) {
                findViewById<SmartRefreshLayout>(R.id.evaluate_fresh).finishLoadMore()
            }

        })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Example: after a first reply of 20 comments, per becomes 40. A reply of 35 is below 40,
        // so loading then ends with no more data.
        per+=20
        getData()
    }
}
