/*
 * Shows one shop's or technician's profile page and routes its taps to other screens. initViews
 * reads sid, shopAddressId and city from the launching intent, starts getInfo and wires the click
 * listeners; getInfo's success callback then fills the services list, reviews, header, photo
 * strip, badges and phone button. That callback also stores iconPath, picPathList and shopPhone,
 * which checkIcon, showBigPic and the dial button read later, so taps made before the response
 * arrives see empty values. setTechnicianData may replace the image listeners set in initViews
 * with empty ones, depending on how many photos came back. The full gallery is reached only after
 * a login check and a VIP level lookup.
 */
package com.cybebex.meishuang.module.technician.act

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import com.cybebex.meishuang.R
import com.cybebex.meishuang.base.BaseActivity
import com.cybebex.meishuang.module.self.act.LoginNewActivity
import com.cybebex.meishuang.module.self.act.OpenVipAty
import com.cybebex.meishuang.module.self.factory.SelfDataTool
import com.cybebex.meishuang.module.shop.act.ServiceDetailActivity
import com.cybebex.meishuang.module.technician.adapter.TechAdapter
import com.cybebex.meishuang.module.technician.adapter.TechnicianDetailServiceAdapter
import com.cybebex.meishuang.module.technician.factory.TechnicianDataTool
import com.cybebex.meishuang.module.shop.act.ServiceEvaluateActivity
import com.cybebex.meishuang.module.technician.model.TechInfo
import com.cybebex.meishuang.module.technician.model.VipLevelResult
import com.cybebex.meishuang.net.VolleyCallBack
import com.cybebex.meishuang.utils.AccountUtil
import com.cybebex.meishuang.utils.GlideRoundTransform
import com.cybebex.meishuang.utils.PreferenceHelper
import com.cybebex.meishuang.views.FoldTextView
import com.cybebex.meishuang.views.RatingBar
import com.cybebex.meishuang.views.ReviewsListView
import com.cybebex.meishuang.views.RoundedImagViewOnColor
import com.cybebex.meishuang.views.other.AlertDialog
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Screen that loads one shop's profile by sid and shopAddressId and fills its own layout from the
 * response.
 */
open class TechnicianDetailsAty : BaseActivity() {

    /**
     * The activity draws its own back button (go_back), so the base class's default title bar is
     * turned off below.
     */
    override fun getChildInflateLayout() = R.layout.model_technician_details

    override fun isUseDefaultTitleLayout(): Boolean {
        return false
    }
    /**
     * Built once in initViews and reused by getVipLevel to show the become-a-member prompt.
     */
    var myDialog: AlertDialog? = null
    /**
     * Starts empty and is filled only by getInfo's success callback; showBigPic hands this list to
     * the viewer as it is at the moment of the tap.
     */
    private var picPathList: ArrayList<String>? = ArrayList()
    /**
     * Passed on to the gallery, reviews and booking screens; stays empty if the launching intent
     * carries no "sid".
     */
    public var sid: String = ""
    private var city: String = ""
    /**
     * Stays empty until the profile loads, and checkIcon sends it only when it is not empty.
     */
    private var iconPath: String = ""
    var shopAddressId: String = ""
    /**
     * Set from the profile response; while it is empty the dial button does nothing, and getInfo
     * hides that button in favour of open_vip.
     */
    private var shopPhone: String = ""

    override fun initViews() {
        // The dialog must exist before any tap can reach getVipLevel, which dereferences it with
        // !!.
        myDialog = AlertDialog(this).builder()
        // If an extra is missing, its assignment to a non-null String throws; the catch then takes
        // city from the saved "city" preference, and any field after the failing one keeps its
        // default.
        try {
            sid = intent.getStringExtra("sid")
            shopAddressId = intent.getStringExtra("shopAddressId")
            city = intent.getStringExtra("city")
        } catch (e: Exception) {
            city = PreferenceHelper.getString("city", "")
        }
        // Started only after the extras are read, because the request sends sid, city and
        // shopAddressId as they stand now.
        getInfo()
        findViewById<ImageView>(R.id.go_back).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.goto_evaluation).setOnClickListener {
            gotoEvaluation()
        }
        // Both the third thumbnail and check_photo go through the login and VIP checks rather than
        // straight to a picture.
        findViewById<RelativeLayout>(R.id.third_icon).setOnClickListener {
            openAllPics()
        }
        // The index picks the position in picPathList, so image1 opens the first photo and image2
        // the second.
        findViewById<SimpleDraweeView>(R.id.image2).setOnClickListener {
            showBigPic(1)
        }
        findViewById<SimpleDraweeView>(R.id.image1).setOnClickListener {
            showBigPic(0)
        }
        findViewById<SimpleDraweeView>(R.id.cir_header).setOnClickListener {
            checkIcon()
        }
        findViewById<ImageView>(R.id.open_vip).setOnClickListener{
            openVip()
        }
        findViewById<LinearLayout>(R.id.check_photo).setOnClickListener{
            openAllPics()
        }
        findViewById<ImageView>(R.id.shop_phone).setOnClickListener{
            // ACTION_DIAL only fills in the dial pad with the number; the user still has to place
            // the call.
            if (shopPhone.isNotEmpty()){
                //启动拨号盘界面
                context.startActivity(
                    Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:$shopPhone")
                    )
                )
            }

        }
    }
    /**
     * Logged-in users go to the member purchase screen; anyone else is sent to log in first.
     */
    private fun openVip(){
        if (AccountUtil.getInstance().isLogin()){
            startActivity(Intent(this, OpenVipAty::class.java))
        }else{
            startActivity(Intent(this, LoginNewActivity::class.java))
        }
    }

    /**
     * The whole current path list goes with the starting index, so the viewer can page through
     * every loaded photo.
     */
    private fun showBigPic(index: Int) {
        startActivity(Intent(this, PhotoPicActivity::class.java).putExtra("index",index).putStringArrayListExtra("picPathList",picPathList))
    }

    /**
     * Routes the same way as openVip: to the member screen when logged in, to login otherwise.
     */
    fun openMember() {
        if (AccountUtil.getInstance().isLogin()) {
            startActivity(Intent(this, OpenVipAty::class.java))
        } else {
            startActivity(Intent(this, LoginNewActivity::class.java))
        }
    }


    /**
     * Before the profile loads, or when the server sends an empty head path, ShowAty opens with no
     * "Icon" extra.
     */
    fun checkIcon() {
        val intent = Intent(this, ShowAty::class.java)
        if ("" != this.iconPath) {
            intent.putExtra("Icon", this.iconPath)
        }
        startActivity(intent)
    }

    /**
     * The level request needs the saved uid, so guests are sent to log in and no request is made.
     */
    private fun openAllPics() {
        if (AccountUtil.getInstance().isLogin()){
            getVipLevel()
        }else{
            startActivity(Intent(context, LoginNewActivity::class.java))
        }
    }
    private fun getVipLevel(){
        /**
         * 获取vip等级
         */
        TechnicianDataTool.getInstance().getVipLevel(true,context, PreferenceHelper.getString("uid",""),object : VolleyCallBack<VipLevelResult>() {
            // A level of 0 gets a prompt to become a member; any other value opens the full
            // gallery for this shop.
            override fun loadSucceed(result: VipLevelResult?) {
                if (result!!.data == 0){
                    myDialog!!.setGone().setTitle("开通会员").setMsg("您还不是特权会员,开通会员后可查看所有图片以及享受更多特权服务！")
                        .setPositiveButton("立即开通", object :View.OnClickListener{
                            override fun onClick(v: View?) {
                                // Login is checked again when the button is pressed, since the
                                // session can change while the dialog is open.
                                if (AccountUtil.getInstance().isLogin()){
                                    startActivity(Intent(this@TechnicianDetailsAty,OpenVipAty::class.java))
                                }else{
                                    val intent = Intent(this@TechnicianDetailsAty, LoginNewActivity::class.java)
                                    startActivity(intent)
                                }
                            }
                        })
                        .setNegativeButton("取消", null).show()
                }else{
                    // PicActivity gets the same sid and shop address pair that the reviews screen
                    // receives.
                    startActivity(Intent(context, PicActivity::class.java).putExtra(TechnicianActDetail.SID,sid).putExtra("shop_address_id",shopAddressId))
                }
            }
            // A failed level lookup is told to the user.
            override fun loadFailed(error: VolleyError) {
                Toast.makeText(this@TechnicianDetailsAty, error.localizedMessage, Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * 去评论
     */
    private fun gotoEvaluation() {
        // The reviews screen is keyed by the same sid and shop_address_id that loaded this page.
        startActivity(
            Intent(context, ServiceEvaluateActivity::class.java).putExtra(
                TechnicianActDetail.SID,
                sid
            ).putExtra("shop_address_id",shopAddressId)
        )
    }

    /**
     * 预约
     */
    private fun goToAppointment(sid: String, isSuccessService: String, serviceId: String) {
        // The booking screen gets the shop sid under "id", the serving flag as a string and the
        // chosen service's id.
        startActivity(
            Intent(this, ServiceDetailActivity::class.java).putExtra("id", sid).putExtra(
                "isSuccessService",
                isSuccessService
            )
                .putExtra("serviceId", serviceId).putExtra("shop_address_id",shopAddressId)
        )
    }

    /**
     * 获取数据
     */
    private fun getInfo() {
        // Location comes from the saved latitude and longitude preferences, and an empty string is
        // sent when none is stored.
        SelfDataTool.getInstance().getShopInfo(
            this, city, PreferenceHelper.getString("latitude", ""),
            PreferenceHelper.getString("longitude", ""),
            sid, "", "0",shopAddressId, object : VolleyCallBack<TechInfo>() {
                override fun loadSucceed(result: TechInfo?) {
                    // Order matters here: setTechnicianData runs after the listeners from
                    // initViews exist, so it can replace them to match the photo count.
                    setServices(result!!)
                    setEvaluation(result)
                    this@TechnicianDetailsAty.iconPath = result.data.base.head
                    setTechnicianData(result)
                    // The paths are appended in server order, so indices 0 and 1 line up with
                    // image1/image2 and with the index that showBigPic passes. Until this runs,
                    // the list is empty.
                    if (!result.data.other.photos.isEmpty()) {
                        for (bean in result.data.other.photos) {
                            picPathList!!.add(bean.path)
                        }
                    }
                    try {
                        // The intro block is shown only when introduce has at least one character;
                        // any error while toggling it is printed and the text is still set below.
                        if (result.data.base.introduce.length > 0) {
                            findViewById<FoldTextView>(R.id.tech_info).visibility = View.VISIBLE
                        } else {
                            findViewById<FoldTextView>(R.id.tech_info).visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    findViewById<FoldTextView>(R.id.tech_info).setText(result.data.base.introduce)
                    // Each label is searched for in the list's toString text, so a label embedded
                    // in a longer entry also matches. Any of the six labels shows the shop badge;
                    // the phone label also shows unit and the real-name label also shows
                    // real_name.
                    if (result.data.base.shop_auth.size != 0){
                        if (result.data.base.shop_auth.toString().lastIndexOf("手机认证") != -1){
                            findViewById<TextView>(R.id.unit).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.shop).visibility = View.VISIBLE
                        }
                        if (result.data.base.shop_auth.toString().lastIndexOf("工商认证") != -1){
                            findViewById<TextView>(R.id.shop).visibility = View.VISIBLE
                        }
                        if (result.data.base.shop_auth.toString().lastIndexOf("实名认证") != -1){
                            findViewById<TextView>(R.id.real_name).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.shop).visibility = View.VISIBLE
                        }
                        if (result.data.base.shop_auth.toString().lastIndexOf("理疗师证") != -1){
                            findViewById<TextView>(R.id.shop).visibility = View.VISIBLE
                        }
                        if (result.data.base.shop_auth.toString().lastIndexOf("按摩师证") != -1){
                            findViewById<TextView>(R.id.shop).visibility = View.VISIBLE
                        }
                        if (result.data.base.shop_auth.toString().lastIndexOf("健康证") != -1){
                            findViewById<TextView>(R.id.shop).visibility = View.VISIBLE
                        }
                    }
                    shopPhone  = result.data.base.phone
                    // With no phone number, the member button takes the phone button's place, so
                    // only one of the two is ever visible.
                    if (shopPhone.isEmpty()){
                        findViewById<ImageView>(R.id.open_vip).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.shop_phone).visibility = View.GONE
                    }else{
                        findViewById<ImageView>(R.id.open_vip).visibility = View.GONE
                        findViewById<ImageView>(R.id.shop_phone).visibility = View.VISIBLE
                    }
                }

                // The error is dereferenced with !! and its message shown as a short toast.
                override fun loadFailed(error: VolleyError?) {
                    Toast.makeText(this@TechnicianDetailsAty, error!!.localizedMessage, Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * 技师数据填充
     */
    @SuppressLint("SetTextI18n")
    internal fun setTechnicianData(result: TechInfo) {
        // The header image and iconPath come from the same head field, so the enlarged view shows
        // the header picture.
        findViewById<SimpleDraweeView>(R.id.cir_header).setImageURI(result.data.base.head)
        findViewById<TextView>(R.id.name_shop).text = result.data.base.name
        findViewById<TextView>(R.id.service_time).text = "已接" + result.data.base.ocount + "单"
        // The same cen string drives both the star count and the number shown beside it, e.g.
        // "4.5" fills four and a half stars.
        findViewById<RatingBar>(R.id.ratingbar).setStar(result.data.base.cen.toFloat())
        findViewById<TextView>(R.id.tv_cen).text = result.data.base.cen
        findViewById<TextView>(R.id.tech_distance).text = "  " + result.data.base.dist
        // Only "2" selects the female icon; any other value, including an empty one, shows the
        // male icon.
        if (result.data.base.sex == "2") {
            findViewById<ImageView>(R.id.sex).setImageResource(R.mipmap.tech_woman)
        } else {
            findViewById<ImageView>(R.id.sex).setImageResource(R.mipmap.tech_man)
        }
        // An is_success_service of 0 shows the grey resting state; any other number shows the red
        // available state.
        if (result.data.base.is_success_service == 0) {
            findViewById<LinearLayout>(R.id.is_service).setBackgroundResource(R.mipmap.service_out)
            findViewById<LinearLayout>(R.id.is_service).visibility = View.VISIBLE
            findViewById<TextView>(R.id.service_text).text = "休息中"
            findViewById<TextView>(R.id.service_text).setTextColor(Color.parseColor("#808080"))
        } else {
            findViewById<LinearLayout>(R.id.is_service).setBackgroundResource(R.mipmap.service_in)
            findViewById<LinearLayout>(R.id.is_service).visibility = View.VISIBLE
            findViewById<TextView>(R.id.service_text).text = "可服务"
            findViewById<TextView>(R.id.service_text).setTextColor(Color.parseColor("#FF3333"))
        }

        // The photo count decides which thumbnails show and which taps still work. With 0 the
        // strip is hidden and every image tap does nothing; with 1 only image1 opens a photo; with
        // 2 both images open photos; with 3 or more the blurred third tile also appears and keeps
        // its gallery listener.
        when (result.data.other.photos.size) {
            0 -> {
                findViewById<LinearLayout>(R.id.pic_item).visibility = View.GONE
                findViewById<SimpleDraweeView>(R.id.image1).visibility = View.VISIBLE
                findViewById<SimpleDraweeView>(R.id.image1).setOnClickListener {

                }
                findViewById<SimpleDraweeView>(R.id.image2).visibility = View.VISIBLE
                findViewById<SimpleDraweeView>(R.id.image2).setOnClickListener {

                }
                findViewById<RelativeLayout>(R.id.third_icon).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.third_icon).setOnClickListener {

                }
            }
            1 -> {
                findViewById<SimpleDraweeView>(R.id.image1).setImageURI(Uri.parse(result.data.other.photos[0].path))
                findViewById<SimpleDraweeView>(R.id.image2).visibility = View.VISIBLE
                findViewById<SimpleDraweeView>(R.id.image2).setOnClickListener {

                }
                findViewById<RelativeLayout>(R.id.third_icon).visibility = View.INVISIBLE
                findViewById<RelativeLayout>(R.id.third_icon).setOnClickListener {

                }
                findViewById<LinearLayout>(R.id.pic_item).visibility = View.VISIBLE
            }
            2 -> {
                findViewById<SimpleDraweeView>(R.id.image1).setImageURI(Uri.parse(result.data.other.photos[0].path))
                findViewById<SimpleDraweeView>(R.id.image2).setImageURI(Uri.parse(result.data.other.photos[1].path))
                findViewById<RelativeLayout>(R.id.third_icon).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.pic_item).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.third_icon).setOnClickListener {

                }
            }
            else -> {
                findViewById<LinearLayout>(R.id.pic_item).visibility = View.VISIBLE
                findViewById<SimpleDraweeView>(R.id.image1).setImageURI(Uri.parse(result.data.other.photos[0].path))
                findViewById<SimpleDraweeView>(R.id.image2).setImageURI(Uri.parse(result.data.other.photos[1].path))

                // The third photo is drawn blurred and rounded, with a default shop icon shown
                // while loading and on error; tapping it goes to the gallery check, not the
                // viewer.
                Glide.with(context).load(result.data.other.photos[2].path)
                    .error(R.mipmap.default_user_shop_icon)
                    .placeholder(R.mipmap.default_user_shop_icon)
                    .bitmapTransform(BlurTransformation(context, 90),GlideRoundTransform(this,10)).into(findViewById<RoundedImagViewOnColor>(R.id.image3))
                findViewById<RelativeLayout>(R.id.third_icon).visibility = View.VISIBLE
            }

        }
    }

    /**
     * 服务提供
     */
    internal fun setServices(result: TechInfo) {
        // An empty service list hides the whole service section, and no adapter or click handler
        // is set.
        if (result.data.base.shop.isEmpty()) {
            findViewById<LinearLayout>(R.id.service_item).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.service_item).visibility = View.VISIBLE
            findViewById<ReviewsListView>(R.id.service_list).adapter =
                TechnicianDetailServiceAdapter(this, result.data.base.shop)
            findViewById<ReviewsListView>(R.id.service_list).onItemClickListener =
                object : AdapterView.OnItemClickListener {
                    override fun onItemClick(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // The row position indexes the same shop list the adapter was built from,
                        // so row 0 books shop[0].
                        goToAppointment(
                            result.data.base.sid, result.data.base.is_success_service.toString(),
                            result.data.base.shop[position].id
                        )
                    }
                }
        }
    }

    /**
     * 评论列表
     */
    @SuppressLint("SetTextI18n")
    internal fun setEvaluation(result: TechInfo) {
        try {
            if (!result.data.comment.comm.isEmpty()) {
                findViewById<LinearLayout>(R.id.comm_item).visibility = View.VISIBLE
                findViewById<TextView>(R.id.comm_count).text =
                    "用户评价（" + result.data.comment.comm_count + "）"
                val adapter: TechAdapter
                // Lists under three entries show in full; otherwise only the first two show, e.g.
                // 2 reviews show 2, and 3 or 10 show 2.
                adapter = if (result.data.comment.comm.size < 3) {
                    TechAdapter(this, result.data.comment.comm)
                } else {
                    TechAdapter(this, result.data.comment.comm.subList(0, 2))
                }
                findViewById<ReviewsListView>(R.id.evaluation_list).adapter = adapter
            } else {
                findViewById<LinearLayout>(R.id.comm_item).visibility = View.GONE
            }
        } catch (e: Exception) {
            // Any error while filling reviews is logged under TAG and the whole review section is
            // hidden.
            Log.e(TAG, "评论账号为空")
            findViewById<LinearLayout>(R.id.comm_item).visibility = View.GONE
        }
    }


}
