/*
 * Shows a full-width dialog anchored to the bottom, with a wheel picker over a list of strings,
 * and reports the chosen index to a listener the caller sets. A caller builds it through
 * newInstance, which stores the list in the arguments under "DATA". onCreateView reads that list
 * back, styles the wheel and wires the select and cancel buttons. onCreateDialog removes the title
 * and makes the dialog cancelable, and onStart sizes and places the window once it exists.
 */
package com.rennetra.englishidioms.function

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.aigestudio.wheelpicker.WheelPicker
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.customview.CustomTextView

class DialogWheelChoice : DialogFragment() {

    /**
     * An instance method that builds a separate dialog and leaves the receiver unchanged, so set
     * listener on the returned object.
     */
    fun newInstance(arrData: ArrayList<String>): DialogWheelChoice {
        val dialogWheelChoice = DialogWheelChoice()
        val bundle = Bundle()
        bundle.putStringArrayList("DATA", arrData)
        dialogWheelChoice.arguments = bundle
        return dialogWheelChoice
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_wheel_picker, container, false)
        val wheelPicker: WheelPicker = root.findViewById(R.id.wheel_list)
        // The !! throws if the fragment was created without arguments, so create it through
        // newInstance.
        wheelPicker.data = this.arguments!!.getStringArrayList("DATA")
        wheelPicker.setVisibleItemCount(8)
        wheelPicker.setSelectedItemPosition(4)
        wheelPicker.setSelectedItemTextColor(ContextCompat.getColor(activity!!, R.color.green))
        wheelPicker.setCurtainColor(ContextCompat.getColor(activity!!, R.color.green))
        wheelPicker.setItemTextColor(ContextCompat.getColor(activity!!, R.color.color_dark_grey))
        wheelPicker.setAtmospheric(true)

        root.findViewById<CustomTextView>(R.id.btn_select).setOnClickListener {
            // Select passes the wheel's current index to listener, which must be assigned first or
            // the lateinit access throws; the dialog then closes.
            listener.onPositionChoice(wheelPicker.currentItemPosition)
            dialog?.cancel()
        }

        root.findViewById<CustomTextView>(R.id.btn_cancel).setOnClickListener {
            dialog?.cancel()
        }

        return root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        return dialog
    }

    interface ReturnPosition {
        fun onPositionChoice(pos: Int)
    }

    lateinit var listener: ReturnPosition
}
