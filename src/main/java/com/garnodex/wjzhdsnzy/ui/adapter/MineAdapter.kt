/*
 * Fills each item_mine row from a PublicBean, img into ivIcon as a resource id and content into
 * tvContent; list data and clicks come from BaseQuickAdapter.
 */
package com.garnodex.wjzhdsnzy.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnodex.wjzhdsnzy.R
import com.garnodex.wjzhdsnzy.bean.PublicBean

class MineAdapter : BaseQuickAdapter<PublicBean, BaseViewHolder>(R.layout.item_mine) {

    override fun convert(holder: BaseViewHolder, item: PublicBean) {
        holder.setImageResource(R.id.ivIcon, item.img)
        holder.setText(R.id.tvContent, item.content)
    }
}
