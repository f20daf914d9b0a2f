/*
 * Shows one slang entry passed in through its arguments: its number and text, then definition,
 * example, etymology and synonyms, each rendered with a coloured label in front. The user can
 * toggle it as a favorite, share it or copy it. The entry is read once in onViewCreated, and every
 * click handler captures that same object, so the favorite flag a tap flips is the one the next
 * tap tests.
 */
package com.rennetra.englishidioms.function.phrases.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.baseclass.BaseFragment
import com.rennetra.englishidioms.common.utils.Utils
import com.rennetra.englishidioms.function.phrases.PhrasesPersenter
import com.rennetra.englishidioms.function.phrases.PhrasesView
import com.rennetra.englishidioms.model.Slangs

import kotlinx.android.synthetic.main.fragment_slang.*

class SlangFragment : BaseFragment(), PhrasesView {
    override fun getLayoutId(): Int {
        return R.layout.fragment_slang
    }

    lateinit var phraPresenter: PhrasesPersenter
    // Builds and returns a new fragment rather than setting up this one; the SLANG key must match
    // the one onViewCreated reads.
    fun newInstance(value: Slangs): SlangFragment {
        val bundle = Bundle()
        bundle.putSerializable("SLANG", value)
        val slangFragment = SlangFragment()
        slangFragment.arguments = bundle
        return slangFragment
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // activity!! and arguments!! throw if the fragment is detached or was not created through
        // newInstance.
        phraPresenter = PhrasesPersenter(this, this.activity!!)
        val slang: Slangs = arguments!!.getSerializable("SLANG") as Slangs
        // For example, slangID 12 and slang "cool" display as "12:" followed by a tab, a space and
        // "cool".
        tv_slang.text = slang.slangID.toString() + ":\t " + slang.slang
        Utils.showHTMLTextView(
            tv_define,
            "<font size=\"3\" color=\"blue\">معنی: </font><br>" + slang.define
        )

        Utils.showHTMLTextView(
            tv_example,
            "<br><font size=\"3\" color=\"blue\">مثال: </font>" + slang.example
        )
        Utils.showHTMLTextView(
            tv_etymology,
            "<font size=\"3\" color=\"blue\">ریشه شناسی: </font><br>" + slang.etymology

        )
        Utils.showHTMLTextView(
            tv_synonyms,
            "<br><font size=\"3\" color=\"blue\">مترادف: </font><br>" + slang.synonyms
        )

        // Only an exact empty string hides the etymology or synonyms view; the labelled text has
        // already been set above either way.
        if (slang.etymology == "") {
            tv_etymology.visibility = View.GONE
        }
        if (slang.synonyms == "") {
            tv_synonyms.visibility = View.GONE
        }

        // The star is set to match the stored flag before any click: full for 1, outline for any
        // other value.
        if (slang.favorite == 1) {
            btnFavorite.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_star_full,
                0,
                0,
                0
            )
        } else {
            btnFavorite.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_star_border,
                0,
                0,
                0
            )
        }


        btnFavorite.setOnClickListener {
            // The local copy is changed before the presenter call so the next tap tests the new
            // value; the icon is then swapped to match.
            if (slang.favorite == 1) {
                slang.favorite = 0
                phraPresenter.setFavoriteSlang(slang.slangID, 0)
                Toast.makeText(
                    this.activity!!,
                    getString(R.string.remove_favorite),
                    Toast.LENGTH_SHORT
                ).show()
                btnFavorite.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_star_border,
                    0,
                    0,
                    0
                )
            } else {
                slang.favorite = 1
                phraPresenter.setFavoriteSlang(slang.slangID, 1)
                Toast.makeText(
                    this.activity!!,
                    getString(R.string.add_favorite),
                    Toast.LENGTH_SHORT
                ).show()
                btnFavorite.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_star_full,
                    0,
                    0,
                    0
                )
            }
        }

        btn_share.setOnClickListener {
            // Built from the TextViews' displayed text rather than the raw fields, so it carries
            // whatever showHTMLTextView put there, labels included.
            val shareAllText = slang.slang + "\n" +
                    tv_define.text + "\n" +
                    tv_example.text + "\n" +
                    tv_etymology.text + "\n" +
                    tv_synonyms.text
            Utils.shareText(this.activity!!, shareAllText)
        }

        btn_copy.setOnClickListener {
            val copy = slang.slang + "\n" +
                    tv_define.text + "\n" +
                    tv_example.text + "\n" +
                    tv_etymology.text + "\n" +
                    tv_synonyms.text

            Utils.copyClipboard(this.activity!!, copy)
            Toast.makeText(
                this.activity!!,
                getString(R.string.copy_to_clipboard),
                Toast.LENGTH_SHORT
            ).show()
        }


    }
}
