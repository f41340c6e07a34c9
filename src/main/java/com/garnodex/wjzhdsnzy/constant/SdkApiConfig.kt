/*
 * The SDK login URL, on the same host as ApiConfig.
 */
package com.garnodex.wjzhdsnzy.constant

object SdkApiConfig {
    const val loginToken = ApiConfig.BASE_URL + "sdk/login"
}
