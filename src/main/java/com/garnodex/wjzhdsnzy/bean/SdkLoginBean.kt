/*
 * Shape of a login reply whose data object holds one token string.
 */
package com.garnodex.wjzhdsnzy.bean

class SdkLoginBean(val data: Data) {
    class Data(val token: String)
}
