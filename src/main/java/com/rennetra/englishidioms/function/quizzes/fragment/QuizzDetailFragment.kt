/*
 * Shows one multiple-choice quiz question and checks the chosen answer. The Quizzes object and its
 * position arrive as fragment arguments, and onViewCreated reads them, fills the question and up
 * to four options from DBQuery, and sets the listeners. Picking an option maps it to a letter from
 * a to d and passes it to checkResult. checkResult plays a sound and shows a label only when the
 * host QuizzListActivity reports this position as current, and it records the category result on
 * the last question. Tapping the question translates it from English into the language chosen with
 * the flag button.
 */
package com.rennetra.englishidioms.function.quizzes.fragment

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.baseclass.BaseFragment
import com.rennetra.englishidioms.common.customview.CustomTextView
import com.rennetra.englishidioms.common.helper.DBQuery
import com.rennetra.englishidioms.common.utils.Utils
import com.rennetra.englishidioms.function.quizzes.activity.QuizzListActivity
import com.rennetra.englishidioms.model.Language
import com.rennetra.englishidioms.model.Quizzes
import com.rennetra.englishidioms.translate.DialogUtils
import com.rennetra.englishidioms.translate.LangDialogFragment
import com.rennetra.englishidioms.translate.OnLangClickListener
import com.mannan.translateapi.TranslateAPI

class QuizzDetailFragment : BaseFragment(), OnLangClickListener {

    /**
     * Set in onViewCreated from the "QUIZZ" argument, and reading it before then throws because it
     * is lateinit.
     */
    private lateinit var quizz: Quizzes
    /**
     * This question's index from the "POSITION" argument, compared with the host's checkPosition()
     * before any feedback is shown.
     */
    var number = 0
    /**
     * Target language for translations, which starts from the saved preference and is replaced
     * whenever a language is picked in the dialog.
     */
    private lateinit var language: Language

    override fun getLayoutId(): Int {
        return R.layout.fragment_quizz
    }

    /**
     * Called by LangDialogFragment through setCallBack, and the new language affects only later
     * translations. The flag icon is looked up by name, so code "fr" would give drawable
     * "flag_fr".
     */
    override fun onLangClickListener(language: Language) {
        this.language = language
        try {
            val fab = view?.findViewById<FloatingActionButton>(R.id.btn_choose_language)
            fab?.setImageDrawable(Utils.getDrawable(requireActivity(), "flag_" + language.code))
        } catch (e: Exception) {
            // A failure while swapping the icon only shows a toast, and the language stored above
            // stays changed.
            Toast.makeText(activity, "Maybe sometime error!!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds a separate fragment and stores the quiz as Serializable under "QUIZZ" and the index
     * under "POSITION", the keys onViewCreated reads.
     */
    fun newInstance(position: Int, quizz: Quizzes): QuizzDetailFragment {
        val fragment = QuizzDetailFragment()
        val args = Bundle()
        args.putSerializable("QUIZZ", quizz)
        args.putInt("POSITION", position)
        fragment.arguments = args
        return fragment
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The language must be set before the flag is drawn and before any translation can run.
        language = mySharePreference.getLanguageTarget()
        val fab = requireView().findViewById<FloatingActionButton>(R.id.btn_choose_language)
        fab.setImageDrawable(
            Utils.getDrawable(
                requireActivity(),
                "flag_" + language.code
            )
        )
        fab.setOnClickListener {
            val dialogFragment = LangDialogFragment()
            dialogFragment.setCallBack(this)
            dialogFragment.show(childFragmentManager, "")
        }
        // requireArguments throws if the fragment was created without arguments such as those set
        // by newInstance.
        quizz = requireArguments().getSerializable("QUIZZ") as Quizzes
        number = requireArguments().getInt("POSITION", 0)

        // set question
        val question = requireView().findViewById<TextView>(R.id.tv_quizz_question)
        Utils.showHTMLTextView(question, quizz.content)
        requireView().findViewById<CustomTextView>(R.id.tv_quizz_question).setOnClickListener {
            val view = requireView().findViewById<CustomTextView>(R.id.tv_question_translate)
            // "&nbsp;" entities are removed before translating. Text left empty is never sent.
            translateWord(view, quizz.content.replace("&nbsp;", ""))
        }
        val dbQuery = DBQuery(requireActivity())

        // add option answer
        var i = 0
        // i counts the rows returned for this quiz. Rows 0 to 3 fill options one to four in order,
        // options three and four are made visible only when such rows exist, and any fifth or
        // later row is ignored.
        for (item in dbQuery.getQuizzDetailByCategory(quizz.quizID)) {
            when (i) {
                0 -> requireView().findViewById<AppCompatRadioButton>(R.id.option_one).text = item.content
                1 -> requireView().findViewById<AppCompatRadioButton>(R.id.option_two).text = item.content
                2 -> {
                    requireView().findViewById<AppCompatRadioButton>(R.id.option_three).visibility = View.VISIBLE
                    requireView().findViewById<AppCompatRadioButton>(R.id.option_three).text = item.content
                }
                3 -> {
                    requireView().findViewById<AppCompatRadioButton>(R.id.option_for).visibility = View.VISIBLE
                    requireView().findViewById<AppCompatRadioButton>(R.id.option_for).text = item.content
                }
                else -> {}
            }
            i++
        }
        requireView().findViewById<RadioGroup>(R.id.group_option)
            .setOnCheckedChangeListener { group, checkedId ->
                if (requireView().findViewById<RadioGroup>(R.id.group_option).checkedRadioButtonId > -1) {
                    // Each following line overrides the letter if its option is checked, so
                    // option_three gives "c", and the result stays "" if none of the four is
                    // checked.
                    var result = if (requireView().findViewById<AppCompatRadioButton>(R.id.option_one).isChecked) "a" else ""
                    result = if (requireView().findViewById<AppCompatRadioButton>(R.id.option_two).isChecked) "b" else result
                    result = if (requireView().findViewById<AppCompatRadioButton>(R.id.option_three).isChecked) "c" else result
                    result = if (requireView().findViewById<AppCompatRadioButton>(R.id.option_for).isChecked) "d" else result
                    checkResult(result, quizz.answer)
                }
            }
        requireView().findViewById<CustomTextView>(R.id.btn_ask_friends).setOnClickListener {
            // The shared text holds the question and the first three option texts, joined by a
            // dashed line and newlines.
            val question =
                "Find answer:\n" + requireView().findViewById<CustomTextView>(R.id.tv_quizz_question).text +
                        "\n---------------\n" + requireView().findViewById<AppCompatRadioButton>(R.id.option_one).text + '\n' +
                        requireView().findViewById<AppCompatRadioButton>(R.id.option_two).text + '\n' +
                        requireView().findViewById<AppCompatRadioButton>(R.id.option_three).text
            sendFriends(question)
        }
    }

    // check answer
    private fun checkResult(click: String, anser: String) {
        // This is case-sensitive string equality, so the chosen letter must match quizz.answer
        // exactly.
        if (click == anser) {
            val catActivity = activity as QuizzListActivity?
            if (number == catActivity!!.checkPosition()) {
                playSound(requireActivity(), true)
                requireView().findViewById<CustomTextView>(R.id.tv_lable_correct).visibility = View.VISIBLE
                requireView().findViewById<CustomTextView>(R.id.tv_lable_correct).text = getString(R.string.correct)
                requireView().findViewById<CustomTextView>(R.id.tv_lable_correct).setTextColor(ContextCompat.getColor(requireActivity(),R.color.green))
            }
        } else {
            val catActivity = activity as QuizzListActivity?
            if (number == catActivity!!.checkPosition()) {
                playSound(requireActivity(), false)
                requireView().findViewById<CustomTextView>(R.id.tv_lable_correct).visibility = View.VISIBLE
                requireView().findViewById<CustomTextView>(R.id.tv_lable_correct).text = getString(R.string.incorrect)
                requireView().findViewById<CustomTextView>(R.id.tv_lable_correct).setTextColor(ContextCompat.getColor(requireActivity(),R.color.red))
            }
        }
        val listActivity = activity as QuizzListActivity?
        if (listActivity!!.isLastQuestion()) {
            val dbQuery = DBQuery(requireContext())
            dbQuery.updateQuizzResult(quizz.catID)
        }
    }

    // sound result
    fun playSound(context: Context, isCorrect: Boolean) {
        // MediaPlayer.create returns null on failure, so the calls on it then throw a
        // NullPointerException, which the catch handles. Each player is released when it ends.
        if (mySharePreference.getAutoSound()) {
            if (isCorrect) {
                val correct = MediaPlayer.create(context, R.raw.correct)
                try {
                    correct.setOnCompletionListener { it.release() }
                    correct.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val inCorrect = MediaPlayer.create(context, R.raw.incorrect)
                try {
                    inCorrect.setOnCompletionListener { it.release() }
                    inCorrect.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun translateWord(tvView: CustomTextView, q: String) {
        if(q.isEmpty()) return
        // The progress dialog is hidden in either callback, but only while the fragment is still
        // added. The text is translated from "en" into language.language.
        DialogUtils.showProgressDialog(requireActivity())
        TranslateAPI(
            "en",
            language.language,
            q
        ).setTranslateListener(object : TranslateAPI.TranslateListener {
            override fun onSuccess(translatedText: String) {
                // The isAdded check keeps a late reply from touching the dialog, toast or views
                // once the fragment is detached.
                if(isAdded) {
                    DialogUtils.hideProgressDialog()
                    Utils.showHTMLTextView(tvView, translatedText)
                }
            }

            override fun onFailure(errorText: String) {
                if(isAdded) {
                    Toast.makeText(activity, errorText, Toast.LENGTH_SHORT).show()
                    DialogUtils.hideProgressDialog()
                }
            }
        })
    }

    private fun sendFriends(question: String) {
        Utils.shareText(requireActivity(), question)
    }
}
