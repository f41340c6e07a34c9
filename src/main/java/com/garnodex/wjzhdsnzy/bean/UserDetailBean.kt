/*
 * User detail reply; data and member_time may be null, other fields not.
 */
package com.garnodex.wjzhdsnzy.bean

class UserDetailBean(val data: Data?) {
    class Data(val id: Int, val name: String, val avatar: String, val member_type: Int, val remain_num: Int, val member_time: Long?)
}
