/*
 * Runs the app's main screen: a tab bar of radio buttons switches a two-page pager of fragments,
 * and a slide-in user panel shows a profile header above a menu list. Login state, read from
 * SaveUtil.token, drives both parts of the panel. getUserDetail fills the header from the server,
 * or resets it when no token is held, and then calls initList to rebuild the menu to match. Tab
 * changes go from the radio group to viewPager.currentItem and come back through the page
 * listener, which sets the toolbar title and checks the matching button. An SDK token is requested
 * once from initData and kept in SaveUtil.sdkToken.
 */
package com.garnodex.wjzhdsnzy.ui.activity.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.garnodex.wjzhdsnzy.R
import com.garnodex.wjzhdsnzy.base.BaseApplication
import com.garnodex.wjzhdsnzy.bean.PublicBean
import com.garnodex.wjzhdsnzy.bean.SdkLoginBean
import com.garnodex.wjzhdsnzy.bean.UserDetailBean
import com.garnodex.wjzhdsnzy.constant.ApiConfig
import com.garnodex.wjzhdsnzy.constant.SdkApiConfig
import com.garnodex.wjzhdsnzy.ui.activity.CustomerServiceActivity
import com.garnodex.wjzhdsnzy.ui.activity.FeedbackActivity
import com.garnodex.wjzhdsnzy.ui.activity.VipListActivity
import com.garnodex.wjzhdsnzy.ui.activity.agreement.ClauseActivity
import com.garnodex.wjzhdsnzy.ui.activity.agreement.PrivateActivity
import com.garnodex.wjzhdsnzy.ui.adapter.MineAdapter
import com.garnodex.wjzhdsnzy.utils.DateUtil
import com.garnodex.wjzhdsnzy.utils.Logger
import com.garnodex.wjzhdsnzy.utils.OkHttpUtils
import com.garnodex.wjzhdsnzy.utils.SaveUtil
import com.garnodex.wjzhdsnzy.utils.click
import com.garnodex.wjzhdsnzy.utils.isNotNull
import com.google.gson.Gson
import com.mumu.dialog.MMAlertDialog
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.activity_home.*

import org.json.JSONObject

/**
 * Hosts the tabbed pager and the user panel; the fragment instances are created once as fields, so
 * the pager adapter always hands back these same objects.
 */
@SuppressLint("SetTextI18n")
class HomeActivity : com.garnodex.wjzhdsnzy.base.BaseActivity() {

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate, so this activity opens with a fade-in and fade-out in place
        // of the default window animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private lateinit var mTabRadioGroup: RadioGroup
    private lateinit var viewPager: ViewPager
    private lateinit var titleList: List<String>
    private lateinit var fragments: ArrayList<Fragment>
    /**
     * Updated by onPageSelected to the index of the selected page.
     */
    private var pos = 0

    private var userId = 0

    private var home1Fragment = Home1Fragment.newInstance()
    private var home2Fragment = Home2Fragment.newInstance()

    private var home4Fragment = Home4Fragment.newInstance()

    private var permissionFlag = true

    private var permissionStatus = 0

    /**
     * mList is the backing data for mAdapter; initList clears and refills it and then passes it to
     * the adapter again.
     */
    private var mAdapter = MineAdapter()
    private val mList = ArrayList<PublicBean>()
    var imgStr: String = ""

    override fun layoutId(): Int = R.layout.activity_home
    /**
     * Besides requestMember, this sets the initial toolbar look and clears its title, then starts
     * the SDK login request.
     */
    override fun initData() {
        requestMember()
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.toolbar_color))
        toolbar_title.text = ""
        getSdkToken()
    }

    /**
     * Runs on every return to the screen, so the profile header and menu follow any login or
     * logout done in another activity.
     */
    override fun onResume() {
        super.onResume()
        requestMember()
        getUserDetail()
        channel()
    }

    /**
     * Posts a fixed email and password as JSON to SdkApiConfig.loginToken, parses the reply as
     * SdkLoginBean and saves data.token in SaveUtil.sdkToken.
     */
    private fun getSdkToken() {
        val json = org.json.JSONObject()
        json.put("email", "user@mail.example")
        json.put("password", "YOUR_SDK_PASSWORD")
        OkHttpUtils.getInstance().postJson(SdkApiConfig.loginToken, json.toString(), object : OkHttpUtils.HttpCallBack() {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "getSdkToken data:$data")
                val item = Gson().fromJson(data.toString(), SdkLoginBean::class.java)
                SaveUtil.sdkToken = item.data.token
            }

            // Errors are ignored, so on failure SaveUtil.sdkToken keeps whatever value it held
            // before.
            override fun onError(msg: String?) {
            }

        })
    }


    override fun initView() {
        // The menu is built before the adapter is attached, so the list is populated on first
        // display.
        initList()
        rvMine.layoutManager = LinearLayoutManager(this)
        mAdapter.setList(mList)
        rvMine.adapter = mAdapter
        // Items are dispatched by their content text, so every label here must match the exact
        // strings that initList writes. Each click is also sent as a "user_click" analytics event,
        // with the label under "name".
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val map: MutableMap<String?, String?> = HashMap()
            map["name"] = mList[position].content
            MobclickAgent.onEvent(this, "user_click", map)
            when (mList[position].content) {
                "专属权益" -> {
                    // Without a token, getToken is called in place of opening the screen; the same
                    // check guards the other entries that need a logged-in user.
                    if (isNotNull(SaveUtil.token)) {
                        startActivity(Intent(this, VipListActivity::class.java))
                    } else {
                        getToken()
                    }
                }
                "个性设置" -> {
                    if (isNotNull(SaveUtil.token)) {
                        startActivity(Intent(this, InformationActivity::class.java))
                    } else {
                        getToken()
                    }
                }
                "意见反馈", "申诉退款" -> {
                    if (isNotNull(SaveUtil.token)) {
                        startActivity(Intent(this, FeedbackActivity::class.java))
                    } else {
                        getToken()
                    }
                }
                "隐私协议" -> {
                    startActivity(Intent(this, PrivateActivity::class.java))
                }
                "用户协议" -> {
                    startActivity(Intent(this, ClauseActivity::class.java))
                }
                "退出登录" -> {
                    // The first callback ("取消") only closes the dialog. The second ("退出") clears
                    // the token first, so the getUserDetail call that follows takes its logged-out
                    // branch: it shows the default avatar and placeholder texts and rebuilds the
                    // menu without the logged-in entries.
                    MMAlertDialog.showDialog(
                        this,
                        "提示",
                        "是否要退出当前账号？",
                        "取消",
                        "退出",
                        false,
                        { dialog, which -> dialog.dismiss() },
                        { dialog, which ->
                            SaveUtil.token = null
                            getUserDetail()
                            dialog.dismiss()
                        })
                }
                "联系客服" -> {
                    startActivity(Intent(this, CustomerServiceActivity::class.java))
                }

            }
        }
        // Slides the user panel out to the left over 100 ms; set_up below makes it visible and
        // slides it back in.
        item.click {
            YoYo.with(Techniques.SlideOutLeft)
                .duration(100)
                .playOn(userLin)
        }
        home_bg_bottom.click {
            if (isNotNull(SaveUtil.token)) {
                startActivity(Intent(this, VipListActivity::class.java))
            } else {
                getToken()
            }
        }
        go_vip.click {
            if (isNotNull(SaveUtil.token)) {
                startActivity(Intent(this, VipListActivity::class.java))
            } else {
                getToken()
            }

        }
        set_up.click {
            userLin.visibility = View.VISIBLE
            YoYo.with(Techniques.SlideInLeft)
                .duration(100)
                .playOn(userLin)
        }

        // titleList and fragments must keep the same order and length, because onPageSelected
        // indexes titleList by the page position.
        titleList = ArrayList()
        (titleList as ArrayList<String>).add("文件转换大师")
        (titleList as ArrayList<String>).add("文件库")
        fragments = ArrayList()
        fragments.add(home1Fragment)
        fragments.add(home2Fragment)
        // mTabRadioGroup and viewPager are looked up by id here, while vp2_fragment is the
        // synthetic reference to that same pager view.
        mTabRadioGroup = findViewById(R.id.tabs_rg)
        viewPager = findViewById(R.id.vp2_fragment)
        mTabRadioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener)
        vp2_fragment.setNoScroll(true)
        viewPager.adapter = MainPagerAdapter()
        // The limit equals the page count (2), so both pages stay alive while the user switches
        // tabs.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.addOnPageChangeListener(mPageChangeListener)
    }


    /**
     * Finds the index of the checked child by walking the group's children and moves the pager to
     * that index. For example, checking the second button sets page 1, keeps the toolbar and hides
     * setLin. This relies on the child order in tabs_rg matching the page order.
     */
    private val mOnCheckedChangeListener =
        RadioGroup.OnCheckedChangeListener { group, checkedId ->
            val childCount = group.childCount
            if (childCount > 0) {
                run {
                    var i = 0
                    while (i < childCount) {
                        if (group.getChildAt(i).id == checkedId) {
                            viewPager.currentItem = i
                            when (i) {
                                0 -> {
                                    toolbar.visibility = View.VISIBLE
                                    setLin.visibility = View.VISIBLE
                                    toolbar.setBackgroundColor(
                                        ContextCompat.getColor(
                                            this@HomeActivity,
                                            R.color.toolbar_color
                                        )
                                    )
                                }
                                1 -> {
                                    toolbar.visibility = View.VISIBLE
                                    setLin.visibility = View.GONE
                                    toolbar.setBackgroundColor(
                                        ContextCompat.getColor(
                                            this@HomeActivity,
                                            R.color.toolbar_color
                                        )
                                    )
                                }
                            }
                            // Leaves the listener as soon as the match is found, so the rest of
                            // the children are not scanned.
                            return@OnCheckedChangeListener
                        }
                        i++
                    }
                }
            }
        }


    /**
     * With a token, the profile is fetched and the header is filled from the reply. Without one,
     * the header is reset to the logged-out defaults. Both paths end in initList.
     */
    fun getUserDetail() {
        if (isNotNull(SaveUtil.token)) {
            val json = org.json.JSONObject()
            json.put("token", SaveUtil.token)
            Logger.d("test", "用户详情 json:$json")
            OkHttpUtils.getInstance().postJson(ApiConfig.requestUserDetail, json.toString(), object : OkHttpUtils.HttpCallBack() {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "用户详情 data:" + data.toString())
                    val item = Gson().fromJson(data.toString(), UserDetailBean::class.java)
                    // If the reply carries no data, the method returns before saving anything, and
                    // the header and menu stay as they were.
                    if (item.data == null) {
                        return
                    }
                    SaveUtil.userBean = Gson().toJson(item)
                    imgStr = item.data.avatar
                    // Glide loads the avatar through the application context rather than this
                    // activity.
                    Glide.with(BaseApplication.mContext).load(imgStr).into(head_view)
                    tvName?.let {
                        it.text = item.data.name
                    }
                    userId = item.data.id
                    // member_type 7 shows the remaining use count, and 13 or 6 show the lifetime
                    // text. Any other type shows member_time formatted as a date, or a VIP prompt
                    // when member_time is null.
                    if (item.data.member_type == 7) {
                        tvTime?.let {
                            it.text = "还剩${item.data.remain_num}次使用次数"
                        }
                    } else {
                        if (item.data.member_type == 13 || item.data.member_type == 6) {
                            tvTime?.let {
                                it.text = "终身会员"
                            }
                        } else {
                            if (item.data.member_time != null) {
                                tvTime?.let {
                                    // Multiplying by 1000L does the math in Long, so an Int value
                                    // such as 1700000000 becomes "1700000000000" without
                                    // overflowing. The result is passed to DateUtil.TimeYMDHM as a
                                    // string.
                                    it.text = DateUtil.TimeYMDHM((item.data.member_time!!.toInt() * 1000L).toString())
                                }
                            } else {
                                tvTime?.let {
                                    it.text = "升级VIP，享受更多专属特权"
                                }
                            }
                        }
                    }
                    // Rebuild the menu after each profile load so the logged-in entries follow the
                    // current token.
                    initList()
                }

                override fun onError(msg: String?) {
                    Logger.d("test", "用户详情 msg:$msg")
                }

            })
        } else {
            Glide.with(BaseApplication.mContext).load(R.drawable.img_headview_default).into(head_view)
            tvName?.let {
                it.text = "请先登录"
            }
            tvTime?.let {
                it.text = "升级VIP，享受更多专属特权"
            }
            initList()
        }
    }

    /**
     * Rebuilds the menu from scratch each time. It always has four entries, and seven when a token
     * is present, in the order the click handler's labels expect.
     */
    fun initList() {
        mList.clear()
        mList.add(PublicBean(R.drawable.img_mine_vip, "专属权益"))
        mList.add(PublicBean(R.drawable.img_mine_private, "隐私协议"))
        mList.add(PublicBean(R.drawable.img_mine_register, "用户协议"))
        mList.add(PublicBean(R.drawable.img_mine_phone, "联系客服"))
        // Only a logged-in user gets the feedback, settings and log-out entries.
        if (isNotNull(SaveUtil.token)) {
            mList.add(PublicBean(R.drawable.img_mine_selete, "意见反馈"))
            mList.add(PublicBean(R.drawable.img_mine_account_set, "个性设置"))
            mList.add(PublicBean(R.drawable.img_mine_logout, "退出登录"))
        }
        mAdapter.setList(mList)
    }

    /**
     * Left empty; this screen has nothing to do in start.
     */
    override fun start() {
    }

    /**
     * viewpager适配器
     */
    inner class MainPagerAdapter : FragmentPagerAdapter(supportFragmentManager) {
        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Any position other than 0 or 1 falls back to home1Fragment; getCount limits the pager to
         * fragments.size, which is 2.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> home1Fragment
                1 -> home2Fragment
                else -> home1Fragment
            }
        }

        /**
         * The empty override replaces FragmentPagerAdapter's default, so fragments that go off
         * screen are never detached.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        }
    }


    /**
     * viewpager改变监听事件
     */
    private val mPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        // Checks the radio button at the same index, so the tab bar stays in step with the page.
        // The cast requires the children of tabs_rg at indexes 0 and 1 to be RadioButtons.
        override fun onPageSelected(position: Int) {
            pos = position
            toolbar_title.text = titleList[position]
            (mTabRadioGroup.getChildAt(position) as RadioButton).isChecked = true
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removes the page listener added in initView when the activity is destroyed.
        viewPager.removeOnPageChangeListener(mPageChangeListener)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every activity result on to home1Fragment, whatever the request code.
        home1Fragment.onActivityResult(requestCode, resultCode, data)
    }
}
