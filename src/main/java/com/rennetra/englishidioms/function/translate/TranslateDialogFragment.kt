/*
 * A bottom sheet that takes text, prefilled from the clipboard when possible, and sends it from
 * the fixed source code "en" to a target language through TranslatePresenter. onCreate builds the
 * presenter and the preference store before onViewCreated wires the views, since the restore and
 * click handlers use both. A translate click shows the loading dialog and then asks the presenter
 * for a translation. The presenter answers through showResultTranslate or showErrorRequest, and
 * either one hides that dialog. The chosen target language is saved in preferences and restored
 * the next time the sheet opens.
 */
package com.rennetra.englishidioms.function.translate

import android.app.Dialog
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.customview.RoundedBottomSheetDialogFragment
import com.rennetra.englishidioms.common.utils.MySharePreference
import com.rennetra.englishidioms.common.utils.Utils
import com.rennetra.englishidioms.model.Language
import com.rennetra.englishidioms.model.Translation
import com.rennetra.englishidioms.translate.LangDialogFragment
import com.rennetra.englishidioms.translate.OnLangClickListener
import kotlinx.android.synthetic.main.dialog_translate.*

class TranslateDialogFragment : RoundedBottomSheetDialogFragment(), TranslateView {

    private lateinit var translatePresenter: TranslatePresenter

    // Private and never reassigned here, so the empty-code check on translate can only be
    // triggered by TARGET_CODE.
    private var SOURCE_CODE = "en"
    // Empty until a saved or picked language sets it. While it is empty, translate shows
    // msg_not_input_data instead of sending a request.
    var TARGET_CODE = ""
    // Created on the first showProgressDialog call and reused on later calls; null means no
    // request has been started yet.
    private var mProgressDialog: Dialog? = null
    var preference: MySharePreference? = null

    companion object {
        /**
         * The text is passed in the arguments Bundle under the key "CONTENT", so it is kept when
         * the fragment is recreated.
         */
        fun newInstance(content: String): TranslateDialogFragment {
            val args = Bundle()
            args.putString("CONTENT", content)
            val fragment = TranslateDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter gets this fragment as its TranslateView, so results come back through
        // showResultTranslate or showErrorRequest.
        translatePresenter = TranslatePresenter(this)
        preference = MySharePreference(requireActivity()).getInstance()
        Toast.makeText(activity!!, "Please do not use special characters such as :#*&^...", Toast.LENGTH_LONG).show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.dialog_translate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity == null)
            return

        tv_source_name.text = "انگلیسی"

        // If no language was saved, the target label keeps its layout text and TARGET_CODE stays
        // empty.
        preference?.getLanguageTarget()?.let {
            tv_target_name.text = it.name
            TARGET_CODE = it.language
        }

        // The clipboard is read twice. Only a failed read (null) skips setText; an empty or
        // unsupported clip returns "", which passes the check and sets the input to empty text.
        if (readFromClipboard() != null) {
            edt_input.setText(readFromClipboard())
        }

        tv_choose_target.setOnClickListener {
            val langDialogFragment = LangDialogFragment()
            langDialogFragment.setCallBack(object : OnLangClickListener {
                override fun onLangClickListener(language: Language) {
                    tv_target_name.text = language.name
                    TARGET_CODE = language.language


                    // Saving the choice lets the restore step above preselect it when the sheet
                    // next opens.
                    preference?.saveLanguageTarget(language)
                }
            })
            langDialogFragment.show(childFragmentManager, "")
        }

        btn_translate.setOnClickListener {
            if (edt_input.text.toString().isNotEmpty()) {
                // The checks run in order: empty input first, then a missing language code, then
                // connectivity. Only when all pass is a request sent.
                if (SOURCE_CODE == "" || TARGET_CODE == "") {
                    Toast.makeText(activity!!, getString(R.string.msg_not_input_data), Toast.LENGTH_SHORT).show()
                } else if (Utils.isInternetOn(activity!!)) {
                    // The dialog is shown before the call so that both presenter callbacks have
                    // something to dismiss.
                    showProgressDialog()
                    translatePresenter.translateLanguage(
                        edt_input.text.toString().trim(),
                        SOURCE_CODE,
                        TARGET_CODE
                    )
                } else {
                    Toast.makeText(activity!!, getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(activity!!, getString(R.string.msg_not_input_data), Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Returns the clipboard text, "" when there is none, or null if it could not be read
    private fun readFromClipboard(): String? {
        try {
            val clipboardManager = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            if (clipboardManager.hasPrimaryClip()) {
                val clipDescription = clipboardManager.primaryClipDescription
                val clipData = clipboardManager.primaryClip
                if (clipData != null && clipDescription != null) {
                    if (clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        // Only the first clip item is read; any further items are ignored.
                        return clipData.getItemAt(0).text.toString()
                    } else if (clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {
                        // Html.fromHtml with a flags argument exists only from API 24 (N), so
                        // older devices use the one-argument form. Both turn the HTML clip into
                        // plain text.
                        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                            Html.fromHtml(clipData.getItemAt(0).text.toString(), Html.FROM_HTML_MODE_LEGACY)
                                .toString()
                        else
                            Html.fromHtml(clipData.getItemAt(0).text.toString()).toString()
                    }
                }
            }
            // Reached when there is no primary clip, or when the clip is neither plain text nor
            // HTML.
            return ""
        } catch (e: Exception) {
            // Any failure here, including a null activity, reports null to the caller instead of
            // crashing.
            return null
        }
    }

    override fun showResultTranslate(translation: Translation) {

        // The callback can arrive after the fragment is detached; without this guard, activity!!
        // and the view lookups would fail.
        if (isAdded) {
            hideProgressDialog()
            Utils.showHTMLTextView(tv_response_data, translation.translatedText)
        }
    }

    override fun showErrorRequest(throwable: Throwable) {
        if (isAdded) {
            hideProgressDialog()
            Utils.showErrorRequest(throwable, activity!!)
        }
    }

    private fun showProgressDialog() {
        if (mProgressDialog == null) {
            // First use: a cancelable, untitled dialog with the loading layout. It is stretched to
            // MATCH_PARENT and given the bg_dialog background, with the window settings applied
            // right after show().
            mProgressDialog = Dialog(activity!!)
            mProgressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mProgressDialog!!.setCancelable(true)
            mProgressDialog!!.setContentView(R.layout.dialog_loading)
            if (mProgressDialog!!.window != null) {
                val lp = WindowManager.LayoutParams()
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.MATCH_PARENT
                if (!mProgressDialog!!.isShowing) {
                    mProgressDialog!!.show()
                }
                mProgressDialog!!.window?.attributes = lp
                mProgressDialog!!.window?.setBackgroundDrawableResource(R.color.bg_dialog)
            }
        } else {
            if (!mProgressDialog!!.isShowing) {
                mProgressDialog!!.show()
            }
        }
    }

    // It is safe to call this before any dialog exists or when the dialog is already hidden;
    // nothing happens in those cases.
    private fun hideProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
            }
        }
    }
}
