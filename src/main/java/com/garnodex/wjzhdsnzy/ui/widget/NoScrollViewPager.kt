/*
 * ViewPager with switchable swiping: after setNoScroll(true) both touch handlers return false
 * without calling super, so drags never turn or steal pages, while setCurrentItem still works.
 */
package com.garnodex.wjzhdsnzy.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var scrollable = true

    fun setNoScroll(noScroll: Boolean) {
        scrollable = !noScroll
    }

    override fun onTouchEvent(ev: MotionEvent) = scrollable && super.onTouchEvent(ev)

    override fun onInterceptTouchEvent(ev: MotionEvent) = scrollable && super.onInterceptTouchEvent(ev)
}
