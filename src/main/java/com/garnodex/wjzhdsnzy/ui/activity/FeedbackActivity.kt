/*
 * A TitleActivity that only sets its fixed title text.
 */
package com.garnodex.wjzhdsnzy.ui.activity

class FeedbackActivity : TitleActivity("意见反馈")
