/*
 * A TitleActivity that only sets its fixed title text.
 */
package com.garnodex.wjzhdsnzy.ui.activity

class CustomerServiceActivity : TitleActivity("联系客服")
