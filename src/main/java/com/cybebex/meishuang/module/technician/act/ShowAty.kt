package com.cybebex.meishuang.module.technician.act

import com.cybebex.meishuang.R
import com.cybebex.meishuang.base.BaseActivity
import com.facebook.drawee.view.SimpleDraweeView

/** Shows the shop's icon (extra Icon) full screen; a tap closes it. */
class ShowAty : BaseActivity() {
  override fun getChildInflateLayout() = R.layout.activity_show

  override fun isUseDefaultTitleLayout() = false

  override fun initViews() {
    val icon = findViewById<SimpleDraweeView>(R.id.show_icon)
    icon.setImageURI(intent.getStringExtra("Icon"))
    icon.setOnClickListener { finish() }
  }
}
