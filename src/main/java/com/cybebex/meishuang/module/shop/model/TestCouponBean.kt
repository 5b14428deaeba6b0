package com.cybebex.meishuang.module.shop.model

/**
 * 优惠券测试数据
 */
data class TestCouponBean(var isShow:Boolean ,var title: String){

}
