/*
 * Shows one idiom in a rounded bottom sheet: the idiom text, its definition and example rendered
 * as HTML, and buttons to speak it, translate each part, share or copy it, and pick a target
 * language. The idiom must be set through newInstance before the sheet is shown. The target
 * language is read from preferences in onCreate and can later be replaced through
 * onLangClickListener. Tapping a text runs translateWord, which sends it from English to the
 * current language with TranslateAPI and writes the result into the matching translate view.
 */
package com.rennetra.englishidioms.function.idioms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast
import com.rennetra.englishidioms.MyTextToSpeech
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.customview.CustomTextView
import com.rennetra.englishidioms.common.customview.RoundedBottomSheetDialogFragment
import com.rennetra.englishidioms.common.utils.MySharePreference
import com.rennetra.englishidioms.common.utils.Utils
import com.rennetra.englishidioms.model.Idioms
import com.rennetra.englishidioms.model.Language
import com.rennetra.englishidioms.translate.DialogUtils
import com.rennetra.englishidioms.translate.LangDialogFragment
import com.rennetra.englishidioms.translate.OnLangClickListener
import com.mannan.translateapi.TranslateAPI
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.dialog_show_detail.*

class DetaiIdiomFragment : RoundedBottomSheetDialogFragment(), OnLangClickListener {
    // Disposed in onDestroy.
    private val compositeDisposable = CompositeDisposable()
    // Assigned only by newInstance; if it is still unset, onViewCreated wires no listeners and
    // fills no views.
    private lateinit var idiom: Idioms
    // Its code builds the flag drawable name, and its language is the target passed to
    // TranslateAPI in translateWord.
    private lateinit var language: Language

    // Builds and returns a separate fragment instead of configuring this one; the idiom goes
    // straight into a field, not into an arguments Bundle.
    fun newInstance(idioms: Idioms): DetaiIdiomFragment {
        val detaiIdiomFragment = DetaiIdiomFragment()
        detaiIdiomFragment.idiom = idioms
        return detaiIdiomFragment
    }

    // Invoked by LangDialogFragment after setCallBack(this). The language is stored first, so
    // later translations use it even if the flag update fails.
    override fun onLangClickListener(language: Language) {
        this.language = language
        try {
            // The drawable name is "flag_" followed by the language code, the same lookup used
            // when the view is first set up.
            this.view?.findViewById<ImageView>(R.id.btn_choose_language)?.setImageDrawable(
                Utils.getDrawable(
                    requireActivity(), "flag_" + language.code
                )
            )
        } catch (e: Exception) {
            // Any exception from the view lookup, requireActivity or the drawable lookup ends here
            // as a toast.
            Toast.makeText(activity, "Maybe sometime error!!", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here, before the view exists, because onViewCreated needs language.code for the
        // flag icon.
        language = MySharePreference(requireActivity()).getInstance().getLanguageTarget()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_show_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (::idiom.isInitialized) {

            img_sound_us.setOnClickListener {
                img_sound_us.startAnimation(
                    AnimationUtils.loadAnimation(
                        activity, R.anim.image_click
                    )
                )
                // Passes false to speechText, while the UK button passes true.
                MyTextToSpeech.getInstance(activity).speechText(idiom.idiom, false)
            }
            img_sound_uk.setOnClickListener {
                img_sound_uk.startAnimation(
                    AnimationUtils.loadAnimation(
                        activity, R.anim.image_click
                    )
                )
                MyTextToSpeech.getInstance(activity).speechText(idiom.idiom, true)
            }

            // Shows the flag of the language loaded in onCreate.
            btn_choose_language.setImageDrawable(
                Utils.getDrawable(
                    requireActivity(), "flag_" + language.code
                )
            )
            // Shown on the child fragment manager, with this fragment as the callback that
            // receives the chosen language.
            btn_choose_language.setOnClickListener {
                val langDialogFragment = LangDialogFragment()
                langDialogFragment.setCallBack(this)
                langDialogFragment.show(childFragmentManager, "")
            }
            // Each text view translates its own content into the translate view beneath it.
            tv_keyword.setOnClickListener {
                translateWord(
                    tv_keyword_translate, idiom.idiom
                )
            }
            tv_define.setOnClickListener {
                translateWord(
                    tv_define_translate, idiom.define!!
                )
            }
            tv_example.setOnClickListener {
                translateWord(
                    tv_example_translate, idiom.ex!!
                )
            }
            tv_keyword.text = idiom.idiom
            // The define and ex fields are rendered as HTML, so tv_define.text and tv_example.text
            // hold the rendered text that share and copy use.
            Utils.showHTMLTextView(tv_define, idiom.define!!)
            Utils.showHTMLTextView(tv_example, idiom.ex!!)

            btn_share.setOnClickListener {
                // The text has five lines: the idiom, the definition label, the definition, the
                // example label and the example.
                val shareContent = StringBuilder().append(idiom.idiom).append("\n")
                    .append(getString(R.string.definition)).append("\n")
                    .append(tv_define.text).append("\n")
                    .append(getString(R.string.example)).append("\n")
                    .append(tv_example.text)
                Utils.shareText(requireActivity(), shareContent.toString())
            }

            // Builds the same five-line text as share, but sends it to the clipboard.
            btn_copy.setOnClickListener {
                val shareContent = StringBuilder().append(idiom.idiom).append("\n")
                    .append(getString(R.string.definition)).append("\n")
                    .append(tv_define.text).append("\n")
                    .append(getString(R.string.example)).append("\n")
                    .append(tv_example.text)
                Utils.copyClipboard(requireActivity(), shareContent.toString())
                Toast.makeText(
                    requireActivity(), getString(R.string.copy_to_clipboard), Toast.LENGTH_SHORT
                ).show()
            }

            // Speaks automatically on opening only when AutoSound is on; a true LangSpeak passes
            // true, the same flag as the UK button.
            if (MySharePreference(requireActivity()).getInstance().getAutoSound()) {
                if (MySharePreference(requireActivity()).getInstance().getLangSpeak())
                    MyTextToSpeech.getInstance(activity!!).speechText(idiom.idiom, true)
                else
                    MyTextToSpeech.getInstance(activity!!).speechText(idiom.idiom, false)
            }
        }
    }

    private fun translateWord(tvView: CustomTextView, q: String) {
        // Returning before the progress dialog is shown keeps empty text from opening it.
        if (q.isEmpty()) return
        DialogUtils.showProgressDialog(requireActivity())
        TranslateAPI(
            "en", language.language, q
        ).setTranslateListener(object : TranslateAPI.TranslateListener {
            override fun onSuccess(translatedText: String) {
                // Once the fragment is no longer added, the result is dropped without touching its
                // views.
                if (!isAdded) return
                DialogUtils.hideProgressDialog()
                Utils.showHTMLTextView(tvView, translatedText)
            }

            // The error text from TranslateAPI is shown as a toast.
            override fun onFailure(errorText: String) {
                if (isAdded) {
                    Toast.makeText(activity, errorText, Toast.LENGTH_SHORT).show()
                    DialogUtils.hideProgressDialog()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

}
