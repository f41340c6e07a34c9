/*
 * Signs in by account name alone: a click on btnLogin posts the entered account to the login
 * endpoint, saves the returned token in SaveUtil and finishes, so the screen below finds the token
 * when it resumes. An empty account only shows a toast and sends nothing; a failed call shows a
 * toast and keeps the screen open.
 */
package com.garnodex.wjzhdsnzy.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.Toast

import com.garnodex.wjzhdsnzy.R
import com.garnodex.wjzhdsnzy.base.BaseActivity
import com.garnodex.wjzhdsnzy.constant.ApiConfig
import com.garnodex.wjzhdsnzy.utils.OkHttpUtils
import com.garnodex.wjzhdsnzy.utils.SaveUtil
import com.garnodex.wjzhdsnzy.utils.click

import org.json.JSONObject

class LoginActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.activity_login

    override fun initView() {
        findViewById<View>(R.id.btnLogin).click {
            val account = findViewById<EditText>(R.id.etAccount).text.toString()
            if (account.isEmpty()) {
                Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show()
                return@click
            }
            val json = JSONObject()
            json.put("account", account)
            OkHttpUtils.getInstance().postJson(ApiConfig.login, json.toString(), object : OkHttpUtils.HttpCallBack() {
                override fun onSuccess(data: JSONObject) {
                    SaveUtil.token = data.getJSONObject("data").getString("token")
                    // Finishing returns to whichever screen started this one.
                    finish()
                }

                override fun onError(msg: String?) {
                    Toast.makeText(this@LoginActivity, "登录失败", Toast.LENGTH_SHORT).show()
                }
            })
        }
    }
}
