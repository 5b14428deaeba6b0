/*
 * Adapter for evaluation rows that sets the same fixed text on shop_reply_text for every row.
 * convert reads neither the item nor isShow, which remains a public mutable property.
 */
package com.cybebex.meishuang.module.shop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cybebex.meishuang.R
import com.cybebex.meishuang.module.technician.model.ServiceEvaluateBean

/**
 * 商品评价
 */
class UserEvaluateAdapter(layoutId: Int,data: List<ServiceEvaluateBean>,var isShow:Boolean):BaseQuickAdapter<ServiceEvaluateBean,BaseViewHolder>(layoutId,data){

    override fun convert(helper: BaseViewHolder?, item: ServiceEvaluateBean?) {
        helper!!.setText(R.id.shop_reply_text,"我是内容我是内容")
    }


}
