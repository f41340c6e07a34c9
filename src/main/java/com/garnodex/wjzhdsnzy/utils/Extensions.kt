/*
 * Click shorthand, and isNotNull, which is false for both null and empty.
 */
package com.garnodex.wjzhdsnzy.utils

import android.view.View

fun View.click(action: (View) -> Unit) = setOnClickListener(action)

fun isNotNull(text: String?) = !text.isNullOrEmpty()
