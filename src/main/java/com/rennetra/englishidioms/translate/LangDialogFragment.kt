/*
 * Shows a full-screen dialog that lists the languages from a string-array resource in a
 * RecyclerView with grid dividers. The fragment acts as the adapter's OnAdapterClick. A tap saves
 * the language as the target in preferences, passes it to the listener given through setCallBack,
 * and dismisses the dialog.
 */
package com.rennetra.englishidioms.translate

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.utils.MySharePreference
import com.rennetra.englishidioms.model.Language

import kotlinx.android.synthetic.main.select_lang_dialog.*

class LangDialogFragment : DialogFragment(), OnAdapterClick {

    // Optional: if it was never set, the choice is still saved and the dialog still closes.
    private var callBack: OnLangClickListener? = null
    fun setCallBack(callBack: OnLangClickListener) { this.callBack = callBack }
    var arrLanguageSource: ArrayList<Language> = ArrayList()

    override fun onAdapterClick(language: Language) {
        // activity!! throws if the fragment is no longer attached when the tap arrives.
        MySharePreference(activity!!).getInstance().saveLanguageTarget(language)
        callBack?.onLangClickListener(language)
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Stretches the dialog window to the full screen and clears its background, so only
            // the layout's own content shows.
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window?.setLayout(width, height)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.select_lang_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each entry must hold three "|"-separated parts; "a|b|c" becomes Language("a", "b", "c"),
        // and an entry with fewer parts throws IndexOutOfBoundsException.
        var languages = resources.getStringArray(R.array.languages)
        for (value in languages) {
            var arrlang = value.split("|")
            arrLanguageSource.add(
                Language(
                    arrlang.get(0),
                    arrlang.get(1),
                    arrlang.get(2)
                )
            )
        }

        rcv_lang.addItemDecoration(GridDividerDecoration(activity))
        rcv_lang.setHasFixedSize(true)

        // Passing this as the listener routes row taps to onAdapterClick above.
        rcv_lang.adapter = LanguageAdapter(activity!!, arrLanguageSource, this)
    }
}
