/*
 * Shows and hides a full-screen loading dialog that has no title. The dialog is kept in one shared
 * companion field, so hideProgressDialog dismisses whatever showProgressDialog last opened.
 */
package com.rennetra.englishidioms.translate

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.rennetra.englishidioms.R

class DialogUtils {
    companion object{
        /**
         * Holds only the most recent dialog; each show call dismisses the one before and replaces
         * it.
         */
        private var mProgressDialog: Dialog? = null

        fun showProgressDialog(context: Context) {
            if (mProgressDialog?.isShowing == true) {
                mProgressDialog?.dismiss()
            }
            // A new Dialog is built on every call and tied to the given context.
            mProgressDialog = Dialog(context)
            mProgressDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mProgressDialog?.setCanceledOnTouchOutside(false)
            mProgressDialog?.setContentView(R.layout.dialog_loading)

            val window = mProgressDialog?.window
            // If the dialog has no window, it is stored but never shown.
            if (window != null) {
                val wlp = WindowManager.LayoutParams()
                wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
                wlp.height = ViewGroup.LayoutParams.MATCH_PARENT
                window.attributes = wlp
                // The transparent background leaves only the loading layout's own views drawn over
                // the screen.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                mProgressDialog?.show()
            }
        }

        fun hideProgressDialog() {
            // Does nothing when no dialog exists or it is already hidden; the reference is kept
            // either way.
            if (mProgressDialog?.isShowing == true) {
                mProgressDialog?.dismiss()
            }
        }
    }
}
