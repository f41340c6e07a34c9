/*
 * Keeps the Application in mContext for SaveUtil's preferences; reading it before onCreate throws.
 */
package com.garnodex.wjzhdsnzy.base

import android.app.Application
import android.content.Context

class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        mContext = this
    }

    companion object {
        lateinit var mContext: Context
    }
}
