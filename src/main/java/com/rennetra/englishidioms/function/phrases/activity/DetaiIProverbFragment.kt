/*
 * Shows one proverb and its meaning in a rounded bottom sheet, where the user can hear it read
 * aloud, translate the proverb or the meaning, pick the target language, and share or copy the
 * text. A caller gets the fragment from newInstance, which sets the proverb. onCreate loads the
 * stored target language, and onViewCreated wires every view from the proverb and that language.
 * The fragment also serves as the language dialog's callback, so a language picked there replaces
 * the shared language field. The next call to translateWord then sends English text to
 * TranslateAPI for that language.
 */
package com.rennetra.englishidioms.function.phrases.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.rennetra.englishidioms.MyTextToSpeech
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.customview.CustomTextView
import com.rennetra.englishidioms.common.customview.RoundedBottomSheetDialogFragment
import com.rennetra.englishidioms.common.utils.MySharePreference
import com.rennetra.englishidioms.common.utils.Utils
import com.rennetra.englishidioms.model.Language
import com.rennetra.englishidioms.model.Proverbs
import com.rennetra.englishidioms.translate.DialogUtils
import com.rennetra.englishidioms.translate.LangDialogFragment
import com.rennetra.englishidioms.translate.OnLangClickListener
import com.mannan.translateapi.TranslateAPI

import io.reactivex.disposables.CompositeDisposable

class DetaiIProverbFragment : RoundedBottomSheetDialogFragment(), OnLangClickListener {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Target language for translation. Its code picks the flag drawable, and its language value is
     * passed to TranslateAPI as the target.
     */
    private lateinit var language: Language
    private lateinit var proverb: Proverbs
    /**
     * Builds and returns a separate fragment with the given proverb. The instance this is called
     * on is left unchanged. The proverb is only assigned to a field, so a fragment created any
     * other way has no proverb.
     */
    fun newInstance(proverb: Proverbs): DetaiIProverbFragment {
        val fragment = DetaiIProverbFragment()
        fragment.proverb = proverb
        return fragment
    }
    /**
     * Called by the LangDialogFragment opened from the flag button, via setCallBack(this). It only
     * affects later translations; text already translated stays as it is.
     */
    override fun onLangClickListener(language: Language) {
        this.language = language
        try {
            view?.let {
                // A code of "fr", for example, looks up the drawable named "flag_fr".
                val flagName = "flag_" + language.code
                it.findViewById<ImageView>(R.id.btn_choose_language)
                    ?.setImageDrawable(Utils.getDrawable(requireActivity(), flagName))
            }
        } catch (e: Exception) {
            Toast.makeText(activity, "Maybe sometime error!!", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onViewCreated, so language is set before the flag lookup there reads
        // language.code; an unset lateinit would throw.
        language = MySharePreference(requireActivity()).getInstance().getLanguageTarget()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_show_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a proverb nothing is wired, and the sheet shows the layout as inflated.
        if (::proverb.isInitialized) {
            // Both sound buttons speak the same proverb text; they differ only in the flag passed
            // to speechText: false here, true for img_sound_uk.
            view.findViewById<CustomTextView>(R.id.img_sound_us)
                .setOnClickListener {
                    it.startAnimation(
                        AnimationUtils.loadAnimation(
                            requireActivity(),
                            R.anim.image_click
                        )
                    )
                    MyTextToSpeech.getInstance(requireActivity())
                        .speechText(proverb.proVerb, false)
                }

            view.findViewById<CustomTextView>(R.id.img_sound_uk)
                .setOnClickListener {
                    it.startAnimation(
                        AnimationUtils.loadAnimation(
                            requireActivity(),
                            R.anim.image_click
                        )
                    )
                    MyTextToSpeech.getInstance(requireActivity())
                        .speechText(proverb.proVerb, true)
                }
            // Shows the flag of the stored language when the sheet opens; onLangClickListener
            // replaces it later.
            view.findViewById<ImageView>(R.id.btn_choose_language).setImageDrawable(
                Utils.getDrawable(
                    requireActivity(), "flag_" + language.code
                )
            )
            view.findViewById<ImageView>(R.id.btn_choose_language)
                .setOnClickListener {
                    val langDialog = LangDialogFragment()
                    langDialog.setCallBack(this)
                    // The dialog is shown with childFragmentManager, so it is tied to this sheet.
                    langDialog.show(childFragmentManager, "")
                }

            // Tapping the proverb text translates it into the view below it.
            view.findViewById<CustomTextView>(R.id.tv_keyword)
                .setOnClickListener {
                    translateWord(
                        view.findViewById<CustomTextView>(R.id.tv_keyword_translate),
                        proverb.proVerb
                    )
                }
            // Proverbs have no example here, so the example label and both example views are
            // hidden, and the definition label reads "Meaning: ".
            view.findViewById<CustomTextView>(R.id.fake_definition)
                .text = "Meaning: "
            view.findViewById<CustomTextView>(R.id.fake_example).visibility =
                View.GONE
            view.findViewById<CustomTextView>(R.id.tv_example).visibility =
                View.GONE
            view.findViewById<CustomTextView>(R.id.tv_example_translate).visibility =
                View.GONE
            view.findViewById<CustomTextView>(R.id.tv_define)
                .setOnClickListener {
                    translateWord(
                        view.findViewById<CustomTextView>(R.id.tv_define_translate),
                        proverb.meanings!!
                    )
                }
            view.findViewById<CustomTextView>(R.id.tv_keyword).text = proverb.proVerb
            Utils.showHTMLTextView(view.findViewById(R.id.tv_define), proverb.meanings!!)
            view.findViewById<CustomTextView>(R.id.btn_share).setOnClickListener {
                // Uses the text shown in tv_define, not the raw meanings string. For proverb "A"
                // and meaning "B", the result is "A", the meaning label, and "B" on three lines.
                val shareString = proverb.proVerb + '\n' +
                        getString(R.string.meaning) + '\n' +
                        view.findViewById<CustomTextView>(R.id.tv_define).text
                Utils.shareText(
                    requireActivity(),
                    shareString
                )
            }
            view.findViewById<CustomTextView>(R.id.btn_copy).setOnClickListener {
                val copyString = (proverb.proVerb + '\n' +
                        getString(R.string.meaning) + '\n' +
                        view.findViewById<CustomTextView>(R.id.tv_define).text)
                Utils.copyClipboard(requireActivity(), copyString)
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.copy_to_clipboard),
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Speak the proverb right away when auto sound is on; the speak setting picks the voice
            if (MySharePreference(requireActivity()).getInstance().getAutoSound()) {
                if (MySharePreference(requireActivity()).getInstance().getLangSpeak()) {
                    MyTextToSpeech.getInstance(requireActivity()).speechText(
                            proverb.proVerb, true
                        )
                } else {
                    MyTextToSpeech.getInstance(requireActivity()).speechText(
                            proverb.proVerb, false
                        )
                }
            }
        }

    }

    /**
     * Translates q from English into the current language and shows the result as HTML in tvView.
     * Empty input returns before the progress dialog appears.
     */
    private fun translateWord(tvView: CustomTextView, q: String) {
        if (q.isEmpty()) return
        DialogUtils.showProgressDialog(requireActivity())

        val api = TranslateAPI(
            "en",
            language.language,
            q
        )
        api.setTranslateListener(object : TranslateAPI.TranslateListener {
            override fun onSuccess(translatedText: String) {
                // The result can arrive after the sheet is dismissed, so the UI is only touched
                // while the fragment is added.
                if (isAdded) {
                    DialogUtils.hideProgressDialog()
                    Utils.showHTMLTextView(
                        tvView,
                        translatedText
                    )
                }
            }

            // On failure the service's error text is shown as a toast, then the progress dialog is
            // closed.
            override fun onFailure(errorText: String) {
                if (isAdded) {
                    Toast.makeText(
                        activity,
                        errorText,
                        Toast.LENGTH_SHORT
                    ).show()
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
