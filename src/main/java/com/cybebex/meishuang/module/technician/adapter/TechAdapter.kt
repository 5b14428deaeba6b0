/*
 * Binds comment rows for a ListView through BaseListAdapter, reusing convertView when one is given
 * and otherwise inflating item_technician_comment. Filling a row is left to the file-level
 * bindComment, so the RecyclerView-based TechAdapter2 fills the same layout the same way.
 * bindComment sets every view on each call, which a recycled row needs so no value from an earlier
 * comment stays behind.
 */
package com.cybebex.meishuang.module.technician.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cybebex.meishuang.R
import com.cybebex.meishuang.base.BaseListAdapter
import com.cybebex.meishuang.module.shop.adapter.EvaluatePhotoAdapter
import com.cybebex.meishuang.module.technician.model.ServiceEvaluateBean.DataBean.CommBean
import com.cybebex.meishuang.views.RatingBar
import com.facebook.drawee.view.SimpleDraweeView

/** Comment rows on the details screen (a ListView). */
class TechAdapter(context: Context, list: List<CommBean>) : BaseListAdapter<CommBean>(context, list) {
  override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
    val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_technician_comment, parent, false)
    bindComment(view, list[position])
    return view
  }
}

/** Fills an item_technician_comment row (shared with TechAdapter2). */
internal fun bindComment(view: View, item: CommBean) {
  // Sets each view unconditionally, since the same row view may be reused for another comment.
  view.findViewById<SimpleDraweeView>(R.id.comment_head).setImageURI(item.head)
  view.findViewById<TextView>(R.id.comment_nick).text = item.nick
  // null or non-numeric star text shows zero stars.
  view.findViewById<RatingBar>(R.id.comment_rating).setStar(item.star?.toFloatOrNull() ?: 0f)
  view.findViewById<TextView>(R.id.comment_time).text = item.time
  view.findViewById<TextView>(R.id.comment_content).text = item.content
  val reply = view.findViewById<TextView>(R.id.shop_reply_text)
  reply.text = "商家回复：" + item.reply
  // The reply text is set even when empty, but the view is hidden then; a null reply is hidden
  // too.
  reply.visibility = if (item.reply.isNullOrEmpty()) View.GONE else View.VISIBLE
  // Copied into a mutable list because the photo adapter takes one; null photos become an empty
  // list.
  val photos = item.photos.orEmpty().toMutableList()
  val grid = view.findViewById<RecyclerView>(R.id.comment_photos)
  // A new horizontal layout manager and adapter are set on every bind, so a reused row never shows
  // the previous comment's photos.
  grid.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
  grid.adapter = EvaluatePhotoAdapter(R.layout.item_evaluate_photo, photos)
  grid.visibility = if (photos.isEmpty()) View.GONE else View.VISIBLE
}
