/*
 * Drives the home screen: a city label, a banner, a category grid, and a tabbed list of services
 * that loads more pages as the user scrolls. A Baidu location fix saves the coordinates and city
 * in PreferenceHelper and then calls getData, which onResume also calls; when
 * ConfigServerInterface.isOrder is set, getData requests the banner data and the first page of
 * services for the stored city. The first service response after getData rebuilds the tabs.
 * Selecting a tab resets the paging fields (pageNum, isLoadMore, dataList) and requests that tab's
 * list with its own state, pid and sort. An agreement dialog is shown on each view creation until
 * the user accepts it.
 */
package com.cybebex.meishuang.module.home.fragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.bingoogolapple.bgabanner.BGABanner

import com.alibaba.mobileim.YWAPI
import com.alibaba.mobileim.YWIMKit
import com.alibaba.mobileim.conversation.EServiceContact
import com.android.volley.VolleyError
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.tbruyelle.rxpermissions2.RxPermissions
import com.cybebex.meishuang.R
import com.cybebex.meishuang.app.App
import com.cybebex.meishuang.base.BaseFragment2
import com.cybebex.meishuang.config.ConfigServerInterface
import com.cybebex.meishuang.module.home.act.CitySelectActivity
import com.cybebex.meishuang.module.home.act.NewSearchAct
import com.cybebex.meishuang.module.home.action.ChangeNavSelectService
import com.cybebex.meishuang.module.home.action.CheckServicePosition
import com.cybebex.meishuang.module.home.action.HomeAction
import com.cybebex.meishuang.module.home.adapter.HomeMenuGridAdapter
import com.cybebex.meishuang.module.home.adapter.ServiceItemAdapter
import com.cybebex.meishuang.module.home.bean.BannerData
import com.cybebex.meishuang.module.self.act.CollarRollHallActivity
import com.cybebex.meishuang.module.self.act.CommonWebViewAct
import com.cybebex.meishuang.module.self.act.LoginNewActivity
import com.cybebex.meishuang.module.self.act.OpenVipAty
import com.cybebex.meishuang.module.self.factory.SelfDataTool
import com.cybebex.meishuang.module.shop.act.ShopDetailAct
import com.cybebex.meishuang.module.technician.act.TechnicianActDetail
import com.cybebex.meishuang.module.technician.act.TechnicianDetailsAty
import com.cybebex.meishuang.module.technician.factory.TechnicianDataTool
import com.cybebex.meishuang.module.technician.fragment.HomeServiceListFragment
import com.cybebex.meishuang.module.technician.model.NewServiceBean
import com.cybebex.meishuang.net.VolleyCallBack
import com.cybebex.meishuang.utils.AccountUtil
import com.cybebex.meishuang.utils.GlideRoundTransform
import com.cybebex.meishuang.utils.PreferenceHelper
import com.cybebex.meishuang.utils.StringUtils
import com.cybebex.meishuang.views.AndroidNougatPopWindows

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.home_fragment_model.*

class HomeFragment : BaseFragment2(), OnLoadMoreListener {
    // Banner image paths, rebuilt from each banner response in initBanner.
    private val imgList = mutableListOf<String>()

    // Replaced on each initLocation call and stopped after its first handled fix.
    var client: LocationClient? = null
    private var homeServiceListFragment: HomeServiceListFragment? = null
    //首页服务列表显示
    var dataList = mutableListOf<NewServiceBean.SersBean>()
    // Tab categories from the latest service response, handed to changeNavSelectService when a
    // grid item is tapped.
    var tabDatas = mutableListOf<NewServiceBean.TpsBean>()
    // Must be assigned from outside before the category grid is tapped, since initCenterMenu calls
    // it through a non-null assertion.
    var changeNavSelectService: ChangeNavSelectService? = null
    // Only initCheckServicePosition assigns this; reading it earlier throws, as it is lateinit.
    lateinit var checkServicePosition: CheckServicePosition
    // Read by getServiceData to decide whether a response appends rows and whether the page cap
    // applies.
    var isLoadMore = false
    // Built over dataList; the code below changes dataList and then calls notifyDataSetChanged on
    // this adapter.
    var adapter = ServiceItemAdapter(R.layout.service_item_model, dataList)
    // Lets only the first location fix write the city label directly; after that the label is set
    // from preferences in getData.
    var isAutoLocation = true
    // One popup reused by openCitySelect; the banner callback checks isShowing so the
    // floating-button dialog is not opened over it.
    private var pop: AndroidNougatPopWindows = AndroidNougatPopWindows(activity)
    // 1-based page sent to the server. getData and tab selection reset it to 1, and onLoadMore
    // increments it.
    var pageNum: Int = 1
    // Index of the chosen tab; kept across tab rebuilds so addTitleMenuData can reselect it.
    private var selectTab = 0
    // state, sort and selectPid hold the current tab's query, so onLoadMore asks for later pages
    // with the same filter.
    private var state = "0"
    private var sort = ""
    // Tabs as last shown; the grid click handler matches menu ids against this list.
    private var tabs = mutableListOf<NewServiceBean.TpsBean>()
    private var selectPid: String = ""

    fun initCheckServicePosition(checkServicePosition: CheckServicePosition) {
        this.checkServicePosition = checkServicePosition
    }

    override fun initData() {

    }

    override fun loadData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.home_fragment_model
    }

    // Any order works here as long as initServiceListData runs before data arrives, because the
    // service callbacks write into the adapter it attaches.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isLoadMore = false
        initServiceListData()
        view.findViewById<LinearLayout>(R.id.go2OpenVip).setOnClickListener {
            go2OpenVipFun()
        }


        view.findViewById<LinearLayout>(R.id.ll_select_city).setOnClickListener {

            selectCity()
        }
        view.findViewById<LinearLayout>(R.id.go2CollHall).setOnClickListener {
            openCollHall()
        }
        view.findViewById<TextView>(R.id.tv_search).setOnClickListener {
            openSearchAty()

        }
        // Location starts here without asking for permissions; the first fix calls getData.
        initLocation()

        // The same Animation instance is started on both images.
        val animation = AnimationUtils.loadAnimation(context, R.anim.home_btn_anim)
        view.findViewById<ImageView>(R.id.open_vip).startAnimation(animation)
        view.findViewById<ImageView>(R.id.open_volume).startAnimation(animation)
        // Plays the animated GIF in the floating button, caching the source data on disk.
        Glide.with(context).load(R.drawable.new_red_).asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(view.findViewById<FloatingActionButton>(R.id.floatbutton))
        view.findViewById<FloatingActionButton>(R.id.floatbutton).setOnClickListener {
            if (AccountUtil.getInstance().isLogin) {
                startActivity(Intent(activity, CollarRollHallActivity::class.java))
            } else {
                startActivity(Intent(activity, LoginNewActivity::class.java))
            }
        }
        // Only the agree button writes isShowE as true, so the dialog reappears on every view
        // creation until the user agrees.
        if (!PreferenceHelper.getBoolean("isShowE", false))
            this@HomeFragment.showAgreementAlert()
    }


    // Load-more is enabled and pull-to-refresh is disabled; this fragment is the load-more
    // listener.
    private fun initServiceListData() {
        val manager = LinearLayoutManager(mContext)
        manager.orientation = RecyclerView.VERTICAL
        load_more_list.layoutManager = manager
        mRefreshLayout.setEnableLoadMore(true)
        mRefreshLayout.setOnLoadMoreListener(this)
        mRefreshLayout.setEnableRefresh(false)
        // Shown whenever the adapter has no rows, for example after a tab switch clears the list.
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.emptyservice, null))
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val intent = Intent(activity, TechnicianDetailsAty::class.java)
                // Rows are read from dataList by position, so dataList must stay in step with what
                // the adapter shows.
                intent.putExtra("sid", dataList[position].sid)
                intent.putExtra(TechnicianActDetail.PROVINCE, dataList[position].province)
                intent.putExtra("city", dataList[position].city)
                intent.putExtra(TechnicianActDetail.AREA, dataList[position].area)
                intent.putExtra(TechnicianActDetail.ADDRESS, dataList[position].address)
                intent.putExtra("shopAddressId", dataList[position].shop_address_id)
                activity!!.startActivity(intent)
            }
        }
        load_more_list.adapter = adapter
    }

    // Opens a chat with a fixed service contact, or the login screen when no user is logged in.
    private fun openCustomerPage() {
        // The chat needs a logged-in user, since it opens under the stored phone.
        if (AccountUtil.getInstance().isLogin) {
            val yWIMKit: YWIMKit = YWAPI.getIMKitInstance(PreferenceHelper.getString("phone", ""), "YOUR_BAICHUAN_APP_KEY")
            val chattingIntent: Intent = yWIMKit.getChattingActivityIntent(EServiceContact("美爽o2o", 0))
            startActivity(chattingIntent)
        } else {
            val intent = Intent(mContext, LoginNewActivity::class.java)
            mContext.startActivity(intent)
        }
    }

    private fun openSearchAty() {
        val intent = Intent(activity, NewSearchAct::class.java)
        startActivity(intent)
    }

    private fun openCollHall() {
        val intent = Intent(context, CollarRollHallActivity::class.java)
        startActivity(intent)
    }

    private fun selectCity() {
        val intent = Intent(activity, CitySelectActivity::class.java)
        startActivity(intent)
    }

    // Each resume refreshes the city label and, when ordering is enabled, reloads the banner and
    // the first page.
    override fun onResume() {
        super.onResume()
        getData()
    }

    private fun getData() {
        // A location fix may arrive after the view is gone; the next onViewCreated/onResume fetches.
        if (view == null) return
        // The city comes from preferences, so it is either the last location fix or a city stored
        // elsewhere.
        view!!.findViewById<TextView>(R.id.tv_home_city).text =
                PreferenceHelper.getString("city", "")
        if (ConfigServerInterface.isOrder) {
            getHomeBannerData()
            // Resetting the page and flag makes the response replace the list instead of appending
            // to it.
            pageNum = 1
            isLoadMore = false
            // The request always uses the first tab's values. selectTab is kept, so the tab
            // rebuild triggered by this response reselects that tab, and onTabSelected sends a
            // second request with the tab's own values.
            getServiceData("0", "", "1")
        }
        // Set after the request is issued; the response callback reads it later and rebuilds the
        // tabs.
        isFirst = true
    }

    // Runs when the server reports the current city as not open. It writes a fixed default city to
    // the label and preferences, then shows a full-screen popup offering to pick another city.
    fun openCitySelect() {
        view!!.findViewById<TextView>(R.id.tv_home_city).text = "北京市"
        PreferenceHelper.putString("city", "北京市")
        val view = LayoutInflater.from(activity).inflate(R.layout.switchover_city, null)
        pop.contentView = view
        pop.width = ViewGroup.LayoutParams.MATCH_PARENT
        pop.height = ViewGroup.LayoutParams.MATCH_PARENT
        pop.setBackgroundDrawable(null)
        pop.isFocusable = true
        pop.isOutsideTouchable = false
        pop.contentView.findViewById<TextView>(R.id.switchover_city).setOnClickListener {
            pop.dismiss()
            selectCity()
        }

        pop.contentView.findViewById<TextView>(R.id.switchover_cancel).setOnClickListener {
            if (pop != null && pop.isShowing()) {
                pop.dismiss()
            }
        }

        // Centered over the activity's decor view and shifted 100 px up.
        pop.showAtLocation(activity!!.window.decorView, Gravity.CENTER, 0, -100)
    }

    /**
     * 初始化定位
     */
    private fun initLocation() {
        //初始化定位
        // A rebuilt view starts a new client, so the previous one is stopped first.
        client?.stop()
        client = LocationClient(App.getContext())
        //设置定位参数
        client!!.locOption = initLocationClientOption()
        // 注册位置监听器
        client!!.registerLocationListener(object : BDAbstractLocationListener() {
            // Each handled fix stores the coordinates. It stores the city only when the fix has
            // one.
            override fun onReceiveLocation(location: BDLocation?) {
                PreferenceHelper.putString("longitude", location!!.longitude.toString())//经度
                PreferenceHelper.putString("latitude", location.latitude.toString())//纬度
                // A fix without a city keeps the stored one, which the label falls back to.
                if (!StringUtils.isEmptyOrNull(location.city)) PreferenceHelper.putString("city", location.city)//所在城市
                // Writes the label only while isAutoLocation is true, which is cleared right after
                // the write.
                if (view?.findViewById<TextView>(R.id.tv_home_city) != null && isAutoLocation) {

                    view?.findViewById<TextView>(R.id.tv_home_city)!!.text =
                            if (StringUtils.isEmptyOrNull(location.city)) PreferenceHelper.getString("city", "")
                            else location.city
                    isAutoLocation = false
                }
                // The option set in initLocationClientOption scans every 1000 ms; stopping the
                // client here ends the scan after one handled fix.
                client!!.stop()
                // Refreshes the label from preferences and requests data for the city just stored.
                getData()
            }
        })
        client!!.start()

    }

    /**
     * 初始化定位参数
     */
    private fun initLocationClientOption(): LocationClientOption {
        // High accuracy with GPS and bd09ll coordinates, so the stored longitude and latitude are
        // in that system. The address flag is what fills location.city in the listener.
        val option = LocationClientOption()
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        //可选，设置是否打开gps进行定位
        option.isOpenGps = true
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；

        option.setCoorType("bd09ll")
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(1000)
        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true)
        //可选，默认false,设置是否需要poi信息
        option.setIsNeedLocationPoiList(true)

        return option
    }

    // Logged-in users go to the VIP page; everyone else goes to login.
    private fun go2OpenVipFun() {
        if (AccountUtil.getInstance().isLogin) {
            context!!.startActivity(Intent(context, OpenVipAty::class.java))
        } else {
            context!!.startActivity(Intent(context, LoginNewActivity::class.java))
        }
    }

    private fun initBanner(banners: MutableList<BannerData.BannerBean>) {
        // Cleared before refilling so that repeated responses do not pile up paths.
        imgList.clear()
        for (bean in banners) {
            imgList.add(bean.path)
        }
        // An empty banner list skips setData, so the images from an earlier response stay. The
        // adapter and click delegate are still reset.
        if (!imgList.isEmpty()) {
            view?.findViewById<BGABanner>(R.id.mContentBanner)?.setData(this.imgList, null)
        }
        view!!.findViewById<BGABanner>(R.id.mContentBanner).setAdapter(object : BGABanner.Adapter<ImageView, String> {
            override fun fillBannerItem(banner: BGABanner?, itemView: ImageView?, model: String?, position: Int) {
                // Each page is center-cropped and then given rounded corners of 6, with the
                // default icon shown while loading and on error.
                Glide.with(activity)
                        .load(model)
                        .transform(CenterCrop(context), GlideRoundTransform(context, 6))
                        .placeholder(R.mipmap.banner_default_icon)
                        .crossFade()
                        .error(R.mipmap.banner_default_icon)
                        .into(itemView)
            }

        })

        view!!.findViewById<BGABanner>(R.id.mContentBanner).setDelegate { banner, itemView, model, position ->
            val bannerBean = banners[position]
            // stype "1" opens the technician detail, "2" the shop detail, and "3" a web page at
            // href. Any other value does nothing.
            when (bannerBean.stype) {
                "1" -> {
                    val intent = Intent(activity, TechnicianActDetail::class.java)
                    intent.putExtra(TechnicianActDetail.SID, bannerBean.sid)
                    activity!!.startActivity(intent)
                }
                "2" -> {
                    val intent = Intent(activity, ShopDetailAct::class.java)
                    intent.putExtra(ShopDetailAct.SID, bannerBean.sid)
                    activity!!.startActivity(intent)
                }
                "3" -> {
                    val intent = Intent(activity, CommonWebViewAct::class.java)
                    intent.putExtra(CommonWebViewAct.Url, bannerBean.href)
                    activity!!.startActivity(intent)
                }
            }
        }
    }

    private fun initCenterMenu(menus: MutableList<BannerData.MechCateBean>) {
        view!!.findViewById<GridView>(R.id.center_menu).adapter = HomeMenuGridAdapter(menus, mContext)
        // Maps the tapped item's id to its index in tabs. When no tab has that id, -1 is passed on
        // as is.
        view!!.findViewById<GridView>(R.id.center_menu).setOnItemClickListener { parent, view, position, id ->
            var selectOneIndex = -1
            for (i in tabs.indices) {
                if (menus[position].id == tabs[i].id) {
                    selectOneIndex = i
                    break
                }
            }
            ConfigServerInterface.isExce = true
            // Sends 1, the matched tab index and the latest tabDatas to the navigation callback.
            changeNavSelectService!!.changeSelectPositionService(1, selectOneIndex, tabDatas)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        client!!.stop()
    }

    // When true, the next service response rebuilds the tabs. getData sets it and onTabSelected
    // clears it.
    private var isFirst = true
    // Returns early when the tab layout is absent. Old listeners are cleared before the new one is
    // added, so repeated rebuilds do not stack listeners that would each send a request.
    private fun addTitleMenuData(tabList: MutableList<NewServiceBean.TpsBean>) {

        if (view?.findViewById<TabLayout>(R.id.service_menu) == null) return
        view!!.findViewById<TabLayout>(R.id.service_menu).clearOnTabSelectedListeners()
        view!!.findViewById<TabLayout>(R.id.service_menu).addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

                // The selected tab shows 15sp bold black text with its marker line visible.
                if (tab?.customView != null) {
                    val textView = tab?.customView?.findViewById<TextView>(R.id.service_menu_item)
                    val line = tab?.customView?.findViewById<View>(R.id.check_tag)
                    textView?.textSize = 15f
                    textView?.setTextColor(Color.BLACK)
                    line?.visibility = View.VISIBLE
                    val paint: TextPaint = textView!!.getPaint()
                    paint.setFakeBoldText(true)
                }
                // Cleared before the request so that its response does not rebuild the tabs; a
                // rebuild would select a tab again and send a new request, looping.
                isFirst = false
                selectTab = tab!!.position

                // Example: tab 0 gives state "0", sort "1" and pid ""; tab 3 gives state "2", sort
                // "" and tabList[3].id.
                state = if (selectTab == 0) "0" else "2"
                sort = if (selectTab == 0) "1" else ""
                // tabList is the list captured by this addTitleMenuData call.
                selectPid = if (selectTab == 0) "" else tabList[selectTab].id


                // Paging restarts at page 1, and the cleared list means the old tab's rows
                // disappear before the new page arrives.
                pageNum = 1
                isLoadMore = false
                dataList.clear()
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                this@HomeFragment.getServiceData(state, selectPid, sort)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // An unselected tab goes back to 13sp regular text in #333333 with the marker line
                // hidden.
                if (tab!!.customView != null) {
                    val textView = tab?.customView?.findViewById<TextView>(R.id.service_menu_item)
                    val line = tab?.customView?.findViewById<View>(R.id.check_tag)
                    textView?.textSize = 13f
                    line!!.visibility = View.INVISIBLE
                    textView?.setTextColor(Color.parseColor("#333333"))
                    val paint: TextPaint = textView!!.getPaint()
                    paint.setFakeBoldText(false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        view!!.findViewById<TabLayout>(R.id.service_menu).removeAllTabs()

        // Kept so that the category grid can map a menu id to a tab index.
        tabs = tabList
        for (item in tabList) {
            val tabItem: View = LayoutInflater.from(mContext).inflate(R.layout.service_menu_item_adapter_model, null)
            val tabTitle = tabItem.findViewById<TextView>(R.id.service_menu_item)
            // The tab titled "全部" is labeled "推荐"; all other titles are shown unchanged.
            if (item.title == "全部")
                tabTitle.text = "推荐"
            else
                tabTitle.text = item.title
            // Added with selection off, so no request fires while the tabs are built.
            view?.findViewById<TabLayout>(R.id.service_menu)?.addTab(view?.findViewById<TabLayout>(R.id.service_menu)?.newTab()?.setCustomView(tabItem)!!, false)
        }
        // The tabs are added unselected, so selectTab (the user's choice) is selected here through
        // onTabSelected; the styling below is also set directly.
        view?.findViewById<TabLayout>(R.id.service_menu)?.getTabAt(selectTab)!!.select()
        val tabText= view?.findViewById<TabLayout>(R.id.service_menu)?.getTabAt(selectTab)!!.customView!!.findViewById<TextView>(R.id.service_menu_item)
        val bold:TextPaint=tabText.getPaint()
        bold.setFakeBoldText(true)
        view?.findViewById<TabLayout>(R.id.service_menu)?.getTabAt(selectTab)!!.customView!!.findViewById<View>(R.id.check_tag).visibility=View.VISIBLE


    }

    /**
     * 获取首页banner以及图标
     */
    private fun getHomeBannerData() {
        // Sent with the stored city. A failed request is ignored, so the last banner and grid stay
        // on screen.
        SelfDataTool.getInstance().getNewHome2020(context, PreferenceHelper.getString("city", ""), object : VolleyCallBack<BannerData>() {
            override fun loadSucceed(result: BannerData?) {
                // The answer may arrive after the view is gone (another tab, back stack).
                if (view == null) return
                // get_open_city "0" means the city is not served, which opens the city-switch
                // popup.
                if (result?.get_open_city == "0") {
                    this@HomeFragment.openCitySelect()
                }
                initBanner(result!!.banner)
                initCenterMenu(result.mech_cate)
                // The stored click marker is read before is_new is saved.
                val isNew = PreferenceHelper.getString("isNew_click", "")
                PreferenceHelper.putString("isNew", result.is_new)
                // The first time while logged out (isShow defaults to true and is set false here),
                // the floating button is hidden and the dialog is shown, unless it or the city
                // popup is already up.
                if (!AccountUtil.getInstance().isLogin && PreferenceHelper.getBoolean("isShow", true)) {
                    PreferenceHelper.putBoolean("isShow", false)
                    view!!.findViewById<FloatingActionButton>(R.id.floatbutton).hide()
                    if (!action!!.dialogIsShow() && !pop.isShowing)
                        action!!.showPullDownRedDialog(activity as Activity, view?.findViewById<FloatingActionButton>(R.id.floatbutton)!!)
                } else {
                    // is_new must be a numeric string for toInt. When it is 0, a stored "click"
                    // marker brings back the floating button; otherwise the dialog is offered. Any
                    // other value hides the button and dismisses the dialog.
                    if (result.is_new.toInt() == 0) {

                        if (isNew == "click") {
                            view!!.findViewById<FloatingActionButton>(R.id.floatbutton).startAnimation(AnimationUtils.loadAnimation(context, R.anim.show_float))
                            view!!.findViewById<FloatingActionButton>(R.id.floatbutton).show()
                        } else {
                            if (!action!!.dialogIsShow() && !pop.isShowing)
                                action!!.showPullDownRedDialog(activity as Activity, view?.findViewById<FloatingActionButton>(R.id.floatbutton)!!)
                        }
                    } else {
                        view!!.findViewById<FloatingActionButton>(R.id.floatbutton).hide()
                        action!!.dismissDialog()
                    }
                }
            }

            override fun loadFailed(error: VolleyError?) {
            }
        })
    }

    // Shows and dismisses the dialog anchored to the floating button, as used by the banner
    // callback.
    var action: HomeAction? = HomeAction()

    // The first argument is sent as the request's state. Example: a normal fetch always runs;
    // during load-more, page 4 or a list already holding 60 rows makes no request.
    fun getServiceData(state: String, pid: String, sort: String) {
        // Load-more is capped at three pages of 20, so at most 60 rows. Past either limit no request
        // is made and the load-more footer is just closed.
        if (!isLoadMore || pageNum <= 3 && dataList.size < 60) {
            // The page size of "20" matches the 20-row check in onLoadMore and the 60-row cap,
            // which is 3 pages of 20.
            TechnicianDataTool.getInstance().getNewServiceList(context, "3", pid, state, "20", sort, pageNum.toString(), "", "0", "", "", object : VolleyCallBack<NewServiceBean>() {
                override fun loadSucceed(result: NewServiceBean?) {
                    // Tabs are rebuilt only for the first response after getData.
                    if (isFirst) {
                        addTitleMenuData(result!!.tps)
                    }

                    // A normal fetch replaces the list and a load-more fetch appends to it.
                    // isLoadMore is set true in onLoadMore and back to false by a fresh fetch
                    // (resume, tab switch), which starts at page 1.
                    if (!isLoadMore) {
                        dataList.clear()
                    }

                    dataList.addAll(result!!.sers)
                    adapter.notifyDataSetChanged()
                    // tabDatas is refreshed on every response, tab switches and load-more pages
                    // included.
                    tabDatas = result.tps
                    // The ?. skips closing the footer when the layout no longer exists.
                    mRefreshLayout?.finishLoadMore()

                }

                override fun loadFailed(error: VolleyError?) {
                    mRefreshLayout?.finishLoadMore()
                }
            })

        } else {
            mRefreshLayout?.finishLoadMore()
        }
    }

    // Fewer than 20 rows means the first page was not full, so there is nothing more to load.
    // Example: 12 rows just closes the footer, while 20 rows requests page 2.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (dataList.size < 20) {
            mRefreshLayout?.finishLoadMore()
        } else {
            isLoadMore = true
            pageNum++

            getServiceData(state, selectPid, sort)
        }
    }

    // The link spans in showAgreementAlert use fixed character offsets into this text, so any edit
    // before the two titles must update those offsets.
    private val text = "感谢您使用美爽产品，我们非常重视您的个人信息安全和隐私保护。为了更好的保障你的权益，我们将通过《用户协议》和《隐私政策》帮助您了解我们如何收集、处理您的个人信息。\n" +
            "1、在浏览“热门推荐”时我们会使用设备标识用于用户登录和指定推送信息。\n" +
            "2、我们会申请位置权限，仅用于给您展示附近的“热门推荐”，不会收集您的精准位置信息。\n" +
            "3、我们可能会申请存储权限，读取存储中的照片，帮助您发布信息。\n" +
            "4、请您充分阅读并理解上述协议及政策后再点击“同意并继续”按钮，点击“同意并继续”即表示您已阅读并同意上述协议及相关约定。"

    /**
     * 申请定位及存储权限，授权后开始定位
     */
    private fun getrxPermissions() {
        // RxPermissions emits one Boolean that is true only when all three permissions are
        // granted; only then is location restarted.
        RxPermissions(activity as Activity).request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(object : Observer<Boolean> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable?) {
                    }

                    override fun onNext(t: Boolean?) {
                        if (t!!) {
                            initLocation()
                        }
                    }

                    override fun onError(e: Throwable?) {
                    }

                })

    }


    //用户协议及隐私政策弹框
    fun showAgreementAlert() {
        // Touching outside cannot dismiss the dialog; one of its two buttons must be used. Its
        // width is 70% of the screen, so 1080 px gives 756 px.
        val alertDialog = Dialog(mContext, R.style.CircularLocatonDialogStyle)
        val layout = layoutInflater.inflate(R.layout.agreement_alert_layout, null)
        alertDialog.setContentView(layout)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
        val display = mContext.windowManager.defaultDisplay // 获取屏幕宽、高用
        val params = alertDialog.window!!.attributes
        params.width = (display.width * 0.7).toInt() // 宽度设置为屏幕的0.7
        alertDialog.window!!.attributes = params
        layout.findViewById<View>(R.id.agree_agreement_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                alertDialog.dismiss()
                // Saving the flag stops onViewCreated from showing the dialog again.
                PreferenceHelper.putBoolean("isShowE", true)
            }

        })


        layout.findViewById<View>(R.id.agree_unAgreement_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                alertDialog.dismiss()
                // Declining closes the hosting activity.
                mContext.finish()
            }

        })
        val contentText = layout.findViewById<TextView>(R.id.content_text)
        val builder = SpannableStringBuilder()
        builder.append(text)
        val span1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(mContext, CommonWebViewAct::class.java)
                // The first link passes "2" as the Url extra and the second passes "3", with the
                // same title.
                intent.putExtra(CommonWebViewAct.Url, "2")
                intent.putExtra(CommonWebViewAct.TITLE, "用户使用协议及隐私政策")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Overriding without calling super skips ClickableSpan's default link color and
                // underline; the ForegroundColorSpans below set the color instead.
                ds.isLinearText = false
            }
        }
        val span2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(mContext, CommonWebViewAct::class.java)
                intent.putExtra(CommonWebViewAct.Url, "3")
                intent.putExtra(CommonWebViewAct.TITLE, "用户使用协议及隐私政策")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isLinearText = false
            }
        }
        // Offsets 47 to 52 cover 《用户协议》 with its brackets, and 54 to 59 cover 《隐私政策》. The end is
        // exclusive, so character 53, the 和 between them, is left plain.
        builder.setSpan(span1, 47, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(span2, 54, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        //设置字体颜色：
        val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.action_sheet_blue))
        val foregroundColorSpan2 = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.action_sheet_blue))
        builder.setSpan(foregroundColorSpan, 47, 53, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        builder.setSpan(foregroundColorSpan2, 54, 60, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // Without LinkMovementMethod, taps on the text never reach the ClickableSpans.
        contentText.movementMethod = LinkMovementMethod.getInstance()
        contentText.text = builder
    }

}
