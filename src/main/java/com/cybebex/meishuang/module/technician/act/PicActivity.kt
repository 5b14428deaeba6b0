/*
 * Shows a shop's photos in a three-column grid. The photos list backs both the adapter and the tap
 * handler: it starts empty, is filled from getShopInfo with the path of each photo in the answer,
 * and then the adapter is told to redraw. A tap on a cell opens PhotoPicActivity with the whole
 * list and the tapped position as its start page.
 */
package com.cybebex.meishuang.module.technician.act

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.android.volley.VolleyError
import com.cybebex.meishuang.R
import com.cybebex.meishuang.base.BaseActivity
import com.cybebex.meishuang.module.self.factory.SelfDataTool
import com.cybebex.meishuang.module.shop.adapter.EvaluatePhotoAdapter
import com.cybebex.meishuang.module.technician.model.TechInfo
import com.cybebex.meishuang.net.VolleyCallBack
import com.cybebex.meishuang.utils.PreferenceHelper

/** All photos of a shop (extras sid, shop_address_id) in a grid; a tap opens PhotoPicActivity at it. */
class PicActivity : BaseActivity() {
  /**
   * Shared by the grid adapter and the click handler, so both always see the same paths in the
   * same order.
   */
  private val photos = ArrayList<String>()

  override fun getChildInflateLayout() = R.layout.activity_pic

  override fun initViews() {
    setTitleMiddleText("商家相册")
    showTitleLeftBtn()
    val adapter = EvaluatePhotoAdapter(R.layout.item_evaluate_photo, photos)
    adapter.setOnItemClickListener { _, _, i ->
      startActivity(Intent(this, PhotoPicActivity::class.java).putExtra("index", i).putStringArrayListExtra("picPathList", photos))
    }
    val grid = findViewById<RecyclerView>(R.id.pic_grid)
    grid.layoutManager = GridLayoutManager(this, 3)
    grid.adapter = adapter
    // City, latitude and longitude come from preferences, defaulting to empty; serviceId is "" and
    // type "0", and the shop is named by the sid and shop_address_id extras.
    SelfDataTool.getInstance().getShopInfo(this, PreferenceHelper.getString("city", ""), PreferenceHelper.getString("latitude", ""),
      PreferenceHelper.getString("longitude", ""), intent.getStringExtra(TechnicianActDetail.SID) ?: "", "", "0",
      intent.getStringExtra("shop_address_id") ?: "", object : VolleyCallBack<TechInfo>() {
        override fun loadSucceed(result: TechInfo?) {
          // A null anywhere along the chain adds nothing, and the grid is redrawn either way.
          result?.data?.other?.photos?.forEach { photos.add(it.path) }
          adapter.notifyDataSetChanged()
        }

        override fun loadFailed(error: VolleyError?) {}
      })
  }
}
