/*
 * Stores four nullable strings in the private preferences file save, keyed by property name; every
 * access goes to SharedPreferences with no cache, apply writes to disk later, and null removes the
 * key. Needs BaseApplication.mContext set first.
 */
package com.garnodex.wjzhdsnzy.utils

import android.content.Context

import com.garnodex.wjzhdsnzy.base.BaseApplication

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object SaveUtil {
    var token by Saved()
    var sdkToken by Saved()
    var userBean by Saved()
    var memberBean by Saved()

    private class Saved : ReadWriteProperty<Any, String?> {
        private val prefs get() = BaseApplication.mContext.getSharedPreferences("save", Context.MODE_PRIVATE)

        override fun getValue(thisRef: Any, property: KProperty<*>): String? = prefs.getString(property.name, null)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            prefs.edit().putString(property.name, value).apply()
        }
    }
}
