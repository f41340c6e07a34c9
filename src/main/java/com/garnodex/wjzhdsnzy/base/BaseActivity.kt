/*
 * Gives each screen one startup order: onCreate sets the layout from layoutId(), then runs
 * initView, initData and start, so views exist before any data or start code uses them. It also
 * holds shared calls that post JSON through the OkHttpUtils singleton, whose callbacks always run
 * on the main thread.
 */
package com.garnodex.wjzhdsnzy.base

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.garnodex.wjzhdsnzy.R
import com.garnodex.wjzhdsnzy.constant.ApiConfig
import com.garnodex.wjzhdsnzy.ui.activity.LoginActivity
import com.garnodex.wjzhdsnzy.utils.OkHttpUtils
import com.garnodex.wjzhdsnzy.utils.SaveUtil
import com.garnodex.wjzhdsnzy.utils.isNotNull

import org.json.JSONObject

abstract class BaseActivity : FragmentActivity() {

    abstract fun layoutId(): Int
    abstract fun initView()
    open fun initData() {}
    open fun start() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        initView()
        initData()
        start()
    }

    fun getToken() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    /**
     * Skipped when no non-empty token is saved; on success memberBean becomes the reply's data
     * object as text, or null when data is missing, since optJSONObject then gives null.
     */
    fun requestMember() {
        if (isNotNull(SaveUtil.token)) {
            val json = JSONObject()
            json.put("token", SaveUtil.token)
            OkHttpUtils.getInstance().postJson(ApiConfig.requestMember, json.toString(), object : OkHttpUtils.HttpCallBack() {
                override fun onSuccess(data: JSONObject) {
                    SaveUtil.memberBean = data.optJSONObject("data")?.toString()
                }

                override fun onError(msg: String?) {
                }
            })
        }
    }

    fun channel() {
        val json = JSONObject()
        // With no saved token, JSONObject.put with a null value drops the key, so only channel is
        // sent.
        json.put("token", SaveUtil.token)
        json.put("channel", getString(R.string.channel))
        OkHttpUtils.getInstance().postJson(ApiConfig.channel, json.toString(), object : OkHttpUtils.HttpCallBack() {
            override fun onSuccess(data: JSONObject) {
            }

            override fun onError(msg: String?) {
            }
        })
    }
}
