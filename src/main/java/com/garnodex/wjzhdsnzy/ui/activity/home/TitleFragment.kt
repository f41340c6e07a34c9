/*
 * Base fragment whose whole view is a single TextView holding the constructor's title, built anew
 * from the inflater's context on each onCreateView.
 */
package com.garnodex.wjzhdsnzy.ui.activity.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

open class TitleFragment(private val pageTitle: String) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = pageTitle }
}
