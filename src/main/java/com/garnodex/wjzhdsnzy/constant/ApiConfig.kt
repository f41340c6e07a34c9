/*
 * Endpoint URLs built at compile time from BASE_URL, so changing it moves every call,
 * SdkApiConfig's too.
 */
package com.garnodex.wjzhdsnzy.constant

object ApiConfig {
    /** The one setting for the server address: this machine, where the API stub in stubs/ listens. */
    const val BASE_URL = "http://127.0.0.1:8765/"

    const val login = BASE_URL + "user/login"
    const val requestUserDetail = BASE_URL + "user/detail"
    const val requestMember = BASE_URL + "user/member"
    const val channel = BASE_URL + "user/channel"
}
