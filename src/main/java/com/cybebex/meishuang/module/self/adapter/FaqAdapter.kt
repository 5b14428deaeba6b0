/*
 * Binds each FAQ entry's title and answer to a row, and shows or hides the answer with a matching
 * arrow icon according to the item's isExpand flag; taps anywhere on faq_layout go to the item
 * child click listener.
 */
package com.cybebex.meishuang.module.self.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cybebex.meishuang.R
import com.cybebex.meishuang.module.home.bean.FaqBean

/**
 * 常见问题适配器
 */
class FaqAdapter(layoutId:Int,dataList:MutableList<FaqBean>):BaseQuickAdapter<FaqBean,BaseViewHolder>(layoutId,dataList) {
    override fun convert(helper: BaseViewHolder?, item: FaqBean?) {
        helper!!.addOnClickListener(R.id.faq_layout)
        helper.setText(R.id.faq_title,item!!.title)
        helper.setText(R.id.faq_content,item.content)
        if (item.isExpand){
            helper.setImageResource(R.id.faq_img,R.mipmap.faq_right_unicon)
            helper.setVisible(R.id.faq_content,true)
        }else{
            helper.setImageResource(R.id.faq_img,R.mipmap.faq_right_icon)
            // Passing false to setGone makes the answer GONE, so a collapsed row leaves no empty
            // space for it.
            helper.setGone(R.id.faq_content,false)
        }
    }
}
