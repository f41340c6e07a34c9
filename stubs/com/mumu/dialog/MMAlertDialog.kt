// Stand-in for the MMAlertDialog library, which is served from JitPack only: a plain two-button AlertDialog.
package com.mumu.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface.OnClickListener

object MMAlertDialog {
    fun showDialog(
        context: Context, title: String, message: String, leftText: String, rightText: String,
        cancelable: Boolean, leftListener: OnClickListener, rightListener: OnClickListener
    ): AlertDialog = AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
        .setNegativeButton(leftText, leftListener).setPositiveButton(rightText, rightListener).show()
}
