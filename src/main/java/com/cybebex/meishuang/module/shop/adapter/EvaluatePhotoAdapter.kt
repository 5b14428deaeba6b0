/*
 * Shows evaluation photos one per item, passing each string item to Glide as the image source for
 * the photo_item_img view.
 */
package com.cybebex.meishuang.module.shop.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cybebex.meishuang.R

/**
 * 查看评价图片
 */
class EvaluatePhotoAdapter(layoutId:Int,list: MutableList<String>):BaseQuickAdapter<String,BaseViewHolder>(layoutId,list){
    override fun convert(helper: BaseViewHolder?, item: String?) {
        Glide.with(mContext).load(item).into(helper!!.getView<ImageView>(R.id.photo_item_img))
    }

}
