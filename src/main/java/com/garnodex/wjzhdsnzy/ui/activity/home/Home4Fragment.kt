/*
 * A TitleFragment showing a fixed title; newInstance just calls the constructor.
 */
package com.garnodex.wjzhdsnzy.ui.activity.home

class Home4Fragment : TitleFragment("我的") {
    companion object {
        fun newInstance() = Home4Fragment()
    }
}
