/*
 * A TitleActivity that only sets its fixed title text.
 */
package com.garnodex.wjzhdsnzy.ui.activity.home

import com.garnodex.wjzhdsnzy.ui.activity.TitleActivity

class InformationActivity : TitleActivity("个性设置")
