/*
 * Shows one Verbs item in a rounded bottom sheet with its keyword and meaning, a language flag,
 * tap-to-translate, speech, share and copy. The verb is set by newInstance, and the target
 * language is loaded from preferences in onCreate before onViewCreated reads language.code.
 * onViewCreated fills the views and wires every listener. A pick in LangDialogFragment comes back
 * through onLangClickListener, which replaces the shared language field, and translateWord reads
 * that field only when a tap happens, so later translations use the new pick.
 */
package com.rennetra.englishidioms.function.phrases.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.rennetra.englishidioms.MyTextToSpeech
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.customview.CustomTextView
import com.rennetra.englishidioms.common.customview.RoundedBottomSheetDialogFragment
import com.rennetra.englishidioms.common.utils.MySharePreference
import com.rennetra.englishidioms.common.utils.Utils
import com.rennetra.englishidioms.model.Language
import com.rennetra.englishidioms.model.Verbs
import com.rennetra.englishidioms.translate.DialogUtils
import com.rennetra.englishidioms.translate.LangDialogFragment
import com.rennetra.englishidioms.translate.OnLangClickListener
import com.mannan.translateapi.TranslateAPI
import io.reactivex.disposables.CompositeDisposable

/**
 * Class show detail verb
 */
class DetaiIVerbFragment : RoundedBottomSheetDialogFragment(), OnLangClickListener {
    private lateinit var verb: Verbs
    private lateinit var language: Language
    private val compositeDisposable : CompositeDisposable = CompositeDisposable()

    /**
     * Builds a separate fragment and sets its verb field directly; it does not touch the receiver
     * it is called on.
     */
    fun newInstance(verb: Verbs) : DetaiIVerbFragment {
        val fragment = DetaiIVerbFragment()
        fragment.verb = verb
        return fragment
    }

    /**
     * The flag resource name is built as "flag_" plus the language code. If the lookup or view
     * update throws, the field keeps the new language and a short toast is shown.
     */
    override fun onLangClickListener(language: Language) {
        this.language = language
        try {
            view?.findViewById<ImageView>(R.id.btn_choose_language)
                ?.setImageDrawable(
                    Utils.getDrawable(requireActivity(), "flag_" + language.code)
                )
        } catch (e : Exception) {
            Toast.makeText(activity , "Maybe sometime error!!", Toast.LENGTH_SHORT).show()
        }
    }

override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This is the starting target language; it is read again from the field each time
    // translateWord runs.
    language = MySharePreference(requireActivity()).getInstance().getLanguageTarget()
}

override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
): View? {
    return inflater.inflate(R.layout.dialog_show_detail_verb, container, false)
}

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A sheet the system recreates has no verb (newInstance sets only this field); it stays blank.
    if (!::verb.isInitialized) return
    requireView().findViewById<CustomTextView>(R.id.tv_keyword).text = verb.verb
    // The getDART preference decides how the meaning is shown: plain text converted from
    // verb.content when true, rendered HTML otherwise.
    if(MySharePreference(requireActivity()).getInstance().getDART()){
       val text : String = Utils.convertHTMLToString(verb.content)
        requireView().findViewById<CustomTextView>(R.id.tv_meaning).text = text
    }else{
        Utils.showHTMLTextView(requireView().findViewById<TextView>(R.id.tv_meaning), verb.content )
    }
    requireView().findViewById<ImageView>(R.id.btn_choose_language).setImageDrawable(
        Utils.getDrawable(
            requireActivity(),
            "flag_" + language.code
        )
    )
    requireView().findViewById<ImageView>(R.id.btn_choose_language).setOnClickListener{
        val dialog = LangDialogFragment()
        dialog.setCallBack(this)
        dialog.show(childFragmentManager, "")
    }

    //click to show translate meaning

    if(verb.content.contains("Form:")){
        // Content containing "Form:" gets its compound drawables cleared and no translate
        // listener. Any other content translates verb.content as stored, not the text on screen.
        requireView().findViewById<CustomTextView>(R.id.tv_meaning).setCompoundDrawables(null, null, null, null)
    }else{
        requireView().findViewById<CustomTextView>(R.id.tv_meaning).setOnClickListener{
            translateWord(requireView().findViewById<CustomTextView>(R.id.tv_meaning_translate),verb.content )
        }
    }

    requireView().findViewById<CustomTextView>(R.id.tv_keyword).setOnClickListener{
        translateWord(requireView().findViewById<CustomTextView>(R.id.tv_keyword_translate),verb.verb )
    }

    requireView().findViewById<CustomTextView>(R.id.img_sound_us).setOnClickListener {
        requireView().findViewById<CustomTextView>(R.id.img_sound_us).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.image_click))
        MyTextToSpeech.getInstance(activity).speechText(verb.verb, false)
    }

    requireView().findViewById<CustomTextView>(R.id.img_sound_uk).setOnClickListener {
        requireView().findViewById<CustomTextView>(R.id.img_sound_uk).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.image_click))
        MyTextToSpeech.getInstance(activity).speechText(verb.verb, true)
    }
    // With auto sound on, the verb is spoken once as the sheet opens. getLangSpeak picks the
    // second argument: true is what the img_sound_uk button passes, false is what img_sound_us
    // passes.
    if(MySharePreference(requireActivity()).getInstance().getAutoSound()) {
        if(MySharePreference(requireActivity()).getInstance().getLangSpeak()) {
            MyTextToSpeech.getInstance(requireActivity()).speechText(verb.verb, true)
        } else {
            MyTextToSpeech.getInstance(requireActivity()).speechText(verb.verb, false)
        }
    }

    //share
    requireView().findViewById<CustomTextView>(R.id.btn_share).setOnClickListener{
        // The shared text is the keyword, a newline, then whatever tv_meaning currently shows, so
        // it follows the getDART display choice.
        Utils.shareText(requireActivity(), verb.verb + "\n" +  requireView().findViewById<CustomTextView>(R.id.tv_meaning).text.toString())
    }

    //copy to clipboard
    requireView().findViewById<CustomTextView>(R.id.btn_copy).setOnClickListener{
        Utils.copyClipboard(requireActivity(), verb.verb + "\n" +  requireView().findViewById<CustomTextView>(R.id.tv_meaning).text.toString())
        Toast.makeText(requireActivity(),getString(R.string.copy_to_clipboard), Toast.LENGTH_SHORT ).show()
    }

}

//translate meaning from online server
private fun translateWord (tvView:CustomTextView, q: String ){
    // Returning before the progress dialog opens means an empty query never leaves a dialog with
    // no callback to hide it.
    if(q.isEmpty()){
        return
    }

    DialogUtils.showProgressDialog(requireActivity())
    // The source language is always "en"; the target is the language name of the current field
    // value.
    val translateAPI = TranslateAPI(
        "en",
        language.language,
        q)
    translateAPI.setTranslateListener(object : TranslateAPI.TranslateListener {
        override fun onSuccess(translatedText: String?) {
            // Both callbacks hide the progress dialog, so it closes on success and on failure
            // alike. On success the result, which may be null, replaces the target view's text.
            DialogUtils.hideProgressDialog()
            tvView.text = translatedText
        }

        override fun onFailure(errorText: String?) {
            DialogUtils.hideProgressDialog()
            // The sheet may be closed by the time the answer comes; then it has no activity.
            if (isAdded) Toast.makeText(activity, errorText, Toast.LENGTH_SHORT).show()
        }
    })
}

override fun onDestroy() {
    super.onDestroy()
    // Disposing here clears the composite when the fragment is destroyed; a disposed
    // CompositeDisposable disposes anything added to it later.
    compositeDisposable.dispose()
}

}
