/*
 * Runs JSON POSTs asynchronously through one shared OkHttpClient and hands every outcome to an
 * HttpCallBack on the main thread, so callers may touch views. The client is internal, and the
 * test helper settle reads its dispatcher to wait until calls finish.
 */
package com.garnodex.wjzhdsnzy.utils

import android.os.Handler
import android.os.Looper

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONObject

import java.io.IOException

class OkHttpUtils private constructor() {

    internal val client = OkHttpClient()
    private val handler = Handler(Looper.getMainLooper())

    fun postJson(url: String, json: String, callBack: HttpCallBack) {
        val request = Request.Builder().url(url).post(json.toRequestBody("application/json".toMediaType())).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                handler.post { callBack.onError(e.message) }
            }

            override fun onResponse(call: Call, response: Response) {
                // string() reads the whole body once and closes it.
                val body = response.body?.string()
                // onSuccess needs a 2xx reply whose body parses as a JSON object; a 500, or a 200
                // with a non-JSON body, goes to onError with the raw body text, which may be null.
                val data = if (response.isSuccessful) runCatching { JSONObject(body!!) }.getOrNull() else null
                handler.post { if (data != null) callBack.onSuccess(data) else callBack.onError(body) }
            }
        })
    }

    abstract class HttpCallBack {
        abstract fun onSuccess(data: JSONObject)
        abstract fun onError(msg: String?)
    }

    companion object {
        private val instance = OkHttpUtils()

        fun getInstance() = instance
    }
}
