/*
 * A TitleFragment showing a fixed title; newInstance just calls the constructor.
 */
package com.garnodex.wjzhdsnzy.ui.activity.home

class Home2Fragment : TitleFragment("文件库") {
    companion object {
        fun newInstance() = Home2Fragment()
    }
}
