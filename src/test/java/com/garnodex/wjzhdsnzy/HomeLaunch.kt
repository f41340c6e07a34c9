/*
 * Launches HomeActivity under Robolectric against ApiStub and prints what it shows, and holds the
 * helpers the tests share for waiting on replies and reading the header and menu.
 */
package com.garnodex.wjzhdsnzy

import android.os.Looper
import android.widget.RadioButton
import android.widget.RadioGroup

import com.garnodex.wjzhdsnzy.stub.ApiStub
import com.garnodex.wjzhdsnzy.ui.activity.home.HomeActivity
import com.garnodex.wjzhdsnzy.ui.adapter.MineAdapter
import com.garnodex.wjzhdsnzy.utils.OkHttpUtils
import com.garnodex.wjzhdsnzy.utils.SaveUtil

import kotlinx.android.synthetic.main.activity_home.*

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's start in its host (README): prints what the home screen shows. */
@RunWith(RobolectricTestRunner::class)
class HomeLaunch {
    @Test
    fun launch() {
        ApiStub.start()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        settle()
        val tabs = home.findViewById<RadioGroup>(R.id.tabs_rg)
        println("sdkToken: ${SaveUtil.sdkToken}\ntoolbar: ${home.toolbar_title.text}")
        println("tabs: " + (0..1).joinToString { (tabs.getChildAt(it) as RadioButton).text })
        println("header: ${header(home)}\nmenu: ${menu(home)}")
    }
}

/** Idles the main looper until every HTTP reply has reached its callback. */
fun settle() {
    // Sleeps 10 ms so OkHttp threads progress, then runs the main looper's queue, repeating while
    // a call is queued or running or the looper has work. The looper check matters because
    // onResponse posts its callback before the call counts as finished.
    val dispatcher = OkHttpUtils.getInstance().client.dispatcher
    do {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    } while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle)
}

/**
 * Joins the tvName and tvTime texts with " / "; a missing view or text prints null, as in "null /
 * null".
 */
fun header(home: HomeActivity) = "${home.tvName?.text} / ${home.tvTime?.text}"

/**
 * Labels of the menu rows, in adapter order.
 */
fun menu(home: HomeActivity) = (home.rvMine.adapter as MineAdapter).data.map { it.content }
