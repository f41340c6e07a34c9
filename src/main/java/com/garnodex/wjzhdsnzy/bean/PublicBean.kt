/*
 * One row for MineAdapter: a drawable resource id and its label.
 */
package com.garnodex.wjzhdsnzy.bean

class PublicBean(val img: Int, val content: String)
