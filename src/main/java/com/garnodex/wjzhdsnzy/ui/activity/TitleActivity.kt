/*
 * Base for screens that differ only by title: the constructor's pageTitle fills tvTitle in the
 * shared activity_title layout during initView.
 */
package com.garnodex.wjzhdsnzy.ui.activity

import android.widget.TextView

import com.garnodex.wjzhdsnzy.R
import com.garnodex.wjzhdsnzy.base.BaseActivity

open class TitleActivity(private val pageTitle: String) : BaseActivity() {
    override fun layoutId(): Int = R.layout.activity_title

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = pageTitle
    }
}
