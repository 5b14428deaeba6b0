/*
 * Binds each coupon to its row: the row background depends on the item's title, the usage-rule
 * text depends on its isShow flag, and taps on the coupon_rule view are passed to the adapter's
 * item child click listener.
 */
package com.cybebex.meishuang.module.self.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cybebex.meishuang.R
import com.cybebex.meishuang.module.shop.model.TestCouponBean

/**
 * 优惠券
 */
class CouponAdapter(layoutId:Int,data: MutableList<TestCouponBean>):BaseQuickAdapter<TestCouponBean,BaseViewHolder>(layoutId,data){
    override fun convert(helper: BaseViewHolder?, item: TestCouponBean?) {
        val layout=helper!!.getView<LinearLayout>(R.id.item_coupon)
        // Only a title equal to the string "1" gets the unused background; any other title,
        // including an empty one, gets the used background.
        if (item!!.title=="1"){
            layout.setBackgroundResource(R.mipmap.coupon_unused_item_bg)
        }else{
            layout.setBackgroundResource(R.mipmap.coupon_used_item_bg)
        }
        val useRule= helper.getView<TextView>(R.id.use_rule)
        if (item.isShow){
            useRule.visibility= View.VISIBLE
        }else{
            useRule.visibility= View.GONE
        }
        // Registering the view on every bind lets clicks on coupon_rule reach the child click
        // listener with this row's position.
        helper.addOnClickListener(R.id.coupon_rule)
    }
}
