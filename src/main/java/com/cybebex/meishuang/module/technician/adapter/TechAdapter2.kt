/*
 * Adapts the comment list to BaseQuickAdapter for a RecyclerView; convert hands each holder's
 * itemView to bindComment, so these rows are filled exactly like TechAdapter's.
 */
package com.cybebex.meishuang.module.technician.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cybebex.meishuang.module.technician.model.ServiceEvaluateBean.DataBean.CommBean

/** Comment rows of the full comment list (ServiceEvaluateActivity). */
class TechAdapter2(layoutId: Int, data: MutableList<CommBean>) : BaseQuickAdapter<CommBean, BaseViewHolder>(layoutId, data) {
  override fun convert(helper: BaseViewHolder, item: CommBean) = bindComment(helper.itemView, item)
}
