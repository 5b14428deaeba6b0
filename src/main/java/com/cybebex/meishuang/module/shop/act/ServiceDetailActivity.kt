/*
 * Loads one service by serviceId and shop_address_id through getServiceDetail, fills the detail
 * views from the answer and offers a booking button. Both ids are read once in initViews and
 * reused by book, which forwards them to ServicePlactOrderAct. Booking is refused while the
 * isSuccessService extra is "0", and a user who is not logged in is sent to LoginNewActivity
 * instead.
 */
package com.cybebex.meishuang.module.shop.act

import android.content.Intent
import android.widget.TextView
import com.android.volley.VolleyError
import com.cybebex.meishuang.R
import com.cybebex.meishuang.base.BaseActivity
import com.cybebex.meishuang.module.home.act.ServicePlactOrderAct
import com.cybebex.meishuang.module.self.act.LoginNewActivity
import com.cybebex.meishuang.module.technician.factory.TechnicianDataTool
import com.cybebex.meishuang.module.technician.model.ServiceDetailBean
import com.cybebex.meishuang.net.VolleyCallBack
import com.cybebex.meishuang.utils.AccountUtil
import com.cybebex.meishuang.utils.Tips
import com.cybebex.meishuang.views.RatingBar
import com.facebook.drawee.view.SimpleDraweeView

/** One service of a shop (extras id = shop sid, serviceId, shop_address_id, isSuccessService); 立即预约 books it. */
class ServiceDetailActivity : BaseActivity() {
  private var serviceId = ""
  private var shopAddressId = ""

  override fun getChildInflateLayout() = R.layout.activity_service_detail

  override fun initViews() {
    setTitleMiddleText("服务详情")
    showTitleLeftBtn()
    // Missing extras become empty strings, so both ids can be sent as request fields and forwarded
    // without null checks.
    serviceId = intent.getStringExtra("serviceId") ?: ""
    shopAddressId = intent.getStringExtra("shop_address_id") ?: ""
    findViewById<TextView>(R.id.service_detail_book).setOnClickListener { book() }
    TechnicianDataTool.getInstance().getServiceDetail(true, this, serviceId, shopAddressId, object : VolleyCallBack<ServiceDetailBean>() {
      override fun loadSucceed(result: ServiceDetailBean?) {
        // A null answer or null data shows the answer's error text, or an empty string, as a
        // toast; the return leaves loadSucceed and the views keep their layout defaults.
        val s = result?.data ?: return Tips.instance.tipShort(result?.error ?: "")
        findViewById<SimpleDraweeView>(R.id.service_detail_img).setImageURI(s.img)
        findViewById<TextView>(R.id.service_detail_name).text = s.name
        // With price "88" and unit "次", this reads "¥88/次"; a null part prints as the text null.
        findViewById<TextView>(R.id.service_detail_price).text = "¥" + s.price + "/" + s.unit
        findViewById<TextView>(R.id.service_detail_duration).text = "时长约" + s.duration + "分钟  已售" + s.ocount
        findViewById<TextView>(R.id.service_detail_content).text = s.content
        findViewById<SimpleDraweeView>(R.id.service_detail_head).setImageURI(s.head)
        findViewById<TextView>(R.id.service_detail_shop).text = s.shop_name
        // cen is parsed as a float; null or non-numeric text gives zero stars.
        findViewById<RatingBar>(R.id.service_detail_star).setStar(s.cen?.toFloatOrNull() ?: 0f)
      }

      override fun loadFailed(error: VolleyError?) {}
    })
  }

  /**
   * Checks run in order, so a resting service shows the tip even to a logged-out user, and the
   * login screen opens only for bookable services.
   */
  private fun book() {
    when {
      "0" == intent.getStringExtra("isSuccessService") -> Tips.instance.tipShort("休息中，暂不可预约")
      !AccountUtil.getInstance().isLogin -> startActivity(Intent(this, LoginNewActivity::class.java))
      else -> startActivity(Intent(this, ServicePlactOrderAct::class.java)
        .putExtra(ServicePlactOrderAct.SERVICE_ID, serviceId).putExtra(ServicePlactOrderAct.SHOP_ADDRESS_ID, shopAddressId))
    }
  }
}
