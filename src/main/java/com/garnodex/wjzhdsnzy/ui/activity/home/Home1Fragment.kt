/*
 * A TitleFragment showing a fixed title; newInstance just calls the constructor.
 */
package com.garnodex.wjzhdsnzy.ui.activity.home

class Home1Fragment : TitleFragment("文件转换大师") {
    companion object {
        fun newInstance() = Home1Fragment()
    }
}
