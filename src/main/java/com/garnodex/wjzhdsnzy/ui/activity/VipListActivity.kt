/*
 * A TitleActivity that only sets its fixed title text.
 */
package com.garnodex.wjzhdsnzy.ui.activity

class VipListActivity : TitleActivity("专属权益")
