// Stand-in for Umeng's analytics SDK, which is not served here: events are only logged.
package com.umeng.analytics

import android.content.Context
import android.util.Log

object MobclickAgent {
    fun onEvent(context: Context, eventId: String, map: Map<String?, String?>) {
        // Only logs the event, unlike Umeng's SDK, which records it for its analytics.
        Log.d("MobclickAgent", "$eventId $map")
    }
}
