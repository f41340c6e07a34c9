/*
 * Robolectric tests that drive HomeActivity against the local ApiStub server and check its header
 * line, menu, tabs and side panel and which screens they start. Each test builds a fresh activity;
 * open starts the server, creates and resumes it, then settles. Sign-in goes through a real
 * LoginActivity, after which the home is paused and resumed, where the tests expect it to fetch
 * the profile again.
 */
package com.garnodex.wjzhdsnzy

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup

import com.garnodex.wjzhdsnzy.stub.ApiStub
import com.garnodex.wjzhdsnzy.ui.activity.LoginActivity
import com.garnodex.wjzhdsnzy.ui.activity.home.HomeActivity
import com.garnodex.wjzhdsnzy.ui.adapter.MineAdapter
import com.garnodex.wjzhdsnzy.utils.DateUtil
import com.garnodex.wjzhdsnzy.utils.OkHttpUtils
import com.garnodex.wjzhdsnzy.utils.SaveUtil

import kotlinx.android.synthetic.main.activity_home.*

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val home = Robolectric.buildActivity(HomeActivity::class.java)
    private val activity get() = home.get()
    private val loggedOut = listOf("专属权益", "隐私协议", "用户协议", "联系客服")

    @Before
    fun open() {
        ApiStub.start()
        home.setup()
        // Waits for the calls made at creation, such as the SDK login checked below.
        settle()
    }

    /**
     * Clicks view when given, else fires the menu's item listener at entry's index, and returns
     * the simple class name of the next started activity or null; logged out, 隐私协议 is index 1.
     */
    private fun opened(view: View? = null, entry: String = ""): String? {
        val adapter = activity.rvMine.adapter as MineAdapter
        view?.performClick() ?: adapter.getOnItemClickListener()!!.onItemClick(adapter, activity.rvMine, menu(activity).indexOf(entry))
        // nextStartedActivity removes what it returns, so each call sees only newer starts.
        return shadowOf(activity).nextStartedActivity?.component?.className?.substringAfterLast('.')
    }

    private fun resume() {
        home.pause().resume()
        settle()
    }

    /**
     * Returns the LoginActivity so tests can check isFinishing, which the shown login sets only on
     * success; the home is then resumed to pick up the token.
     */
    private fun signIn(account: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.etAccount).setText(account)
        login.findViewById<View>(R.id.btnLogin).performClick()
        settle()
        resume()
        return login
    }

    /**
     * Opens each space-separated entry in turn; the !! fails the test when an entry starts
     * nothing.
     */
    private fun open(entries: String) = entries.split(" ").joinToString(" ") { opened(entry = it)!! }

    @Test
    fun opensLoggedOutAfterSdkLogin() {
        assertEquals("请先登录 / 升级VIP，享受更多专属特权", header(activity))
        assertEquals(loggedOut, menu(activity))
        // A random UUID string has 36 characters: 32 hex digits plus 4 hyphens.
        assertEquals(36, SaveUtil.sdkToken!!.length)
    }

    @Test
    fun signInFillsTheProfileByMemberType() {
        assertEquals(false, signIn("").isFinishing)
        assertEquals("请输入账号" to null, ShadowToast.getTextOfLatestToast() to SaveUtil.token)
        assertEquals(true, signIn("amy").isFinishing)
        assertEquals("amy / 升级VIP，享受更多专属特权", header(activity))
        assertEquals(loggedOut + listOf("意见反馈", "个性设置", "退出登录"), menu(activity))
        // Changes the server's record directly, so only a refetch on resume can bring new values
        // to the header.
        val user = ApiStub.users[SaveUtil.token]!!
        user.remain_num = 3
        user.member_time = 1_700_000_000
        // Expected: type 7 shows remain_num 3, types 13 and 6 show 终身会员, and 0 shows member_time
        // as a date, 1_700_000_000 seconds passed as 1700000000000 milliseconds.
        for ((type, line) in listOf(7 to "还剩3次使用次数", 13 to "终身会员", 6 to "终身会员", 0 to DateUtil.TimeYMDHM("1700000000000"))) {
            user.member_type = type
            resume()
            assertEquals("amy / $line", header(activity))
        }
        // With a token the server doesn't know, the detail reply has no data, and the header must
        // keep its last text.
        val last = header(activity)
        SaveUtil.token = "unknown"
        resume()
        assertEquals(last, header(activity))
    }

    @Test
    fun menuEntriesOpenTheirScreens() {
        assertEquals("PrivateActivity ClauseActivity CustomerServiceActivity LoginActivity", open("隐私协议 用户协议 联系客服 专属权益"))
        signIn("cal")
        assertEquals("VipListActivity FeedbackActivity InformationActivity", open("专属权益 意见反馈 个性设置"))
    }

    /**
     * Taps 退出登录, then the given button of the confirmation dialog.
     */
    private fun logOut(button: Int) {
        opened(entry = "退出登录")
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        settle()
    }

    @Test
    fun logOutAsksFirst() {
        signIn("eve")
        val token = SaveUtil.token
        logOut(BUTTON_NEGATIVE)
        assertEquals(token, SaveUtil.token)
        logOut(BUTTON_POSITIVE)
        assertEquals(null to "请先登录 / 升级VIP，享受更多专属特权", SaveUtil.token to header(activity))
        assertEquals(loggedOut, menu(activity))
    }

    @Test
    fun tabsSwitchPagesAndToolbar() {
        val tabs = activity.findViewById<RadioGroup>(R.id.tabs_rg)
        tabs.getChildAt(1).performClick()
        assertEquals(listOf(1, View.GONE), listOf(activity.vp2_fragment.currentItem, activity.setLin.visibility))
        assertEquals("文件库", activity.toolbar_title.text)
        tabs.getChildAt(0).performClick()
        assertEquals(listOf(0, View.VISIBLE), listOf(activity.vp2_fragment.currentItem, activity.setLin.visibility))
    }

    @Test
    fun sidePanelOpensAndVipNeedsSignIn() {
        activity.set_up.performClick()
        assertEquals(View.VISIBLE, activity.userLin.visibility)
        assertEquals("LoginActivity" to "LoginActivity", opened(activity.home_bg_bottom) to opened(activity.go_vip))
        signIn("dan")
        assertEquals("VipListActivity" to "VipListActivity", opened(activity.home_bg_bottom) to opened(activity.go_vip))
    }

    @Test
    fun failedCallReachesOnError() {
        // Nothing listens on port 1, so the connection fails and onError must receive a message
        // naming the address.
        var error: String? = null
        OkHttpUtils.getInstance().postJson("http://127.0.0.1:1/", "{}", object : OkHttpUtils.HttpCallBack() {
            override fun onSuccess(data: JSONObject) {}
            override fun onError(msg: String?) { error = msg }
        })
        settle()
        assertEquals(true, error!!.contains("127.0.0.1"))
    }
}
