/*
 * Binds one row per service a shop offers into a ListView, reusing convertView when given. Each
 * call sets the image, name, price line and sold count from the item at that position.
 */
package com.cybebex.meishuang.module.technician.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cybebex.meishuang.R
import com.cybebex.meishuang.base.BaseListAdapter
import com.cybebex.meishuang.module.technician.model.TechInfo
import com.facebook.drawee.view.SimpleDraweeView

/** The services a shop offers, on its details screen. */
class TechnicianDetailServiceAdapter(context: Context, list: List<TechInfo.ShopBean>) : BaseListAdapter<TechInfo.ShopBean>(context, list) {
  override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
    val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_technician_service, parent, false)
    val item = list[position]
    view.findViewById<SimpleDraweeView>(R.id.service_img).setImageURI(item.img)
    view.findViewById<TextView>(R.id.service_name).text = item.name
    // With price "120" and unit "次" the line reads "¥120/次"; a null part prints as null.
    view.findViewById<TextView>(R.id.service_price).text = "¥" + item.price + "/" + item.unit
    view.findViewById<TextView>(R.id.service_count).text = "已售" + item.ocount
    return view
  }
}
