/*
 * A TitleActivity that only sets its fixed title text.
 */
package com.garnodex.wjzhdsnzy.ui.activity.agreement

import com.garnodex.wjzhdsnzy.ui.activity.TitleActivity

class PrivateActivity : TitleActivity("隐私协议")
