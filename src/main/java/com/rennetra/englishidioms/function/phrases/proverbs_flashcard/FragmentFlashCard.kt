/*
 * Renders one proverb flashcard from a Proverbs object stored in the fragment arguments and wires
 * its buttons. The text, HTML meaning and favorite star are filled once in onViewCreated. The
 * click listeners then copy, share or speak the proverb or toggle its favorite flag, keeping the
 * in-memory object, the database and the star icon in step.
 */
package com.rennetra.englishidioms.function.phrases.proverbs_flashcard

import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.rennetra.englishidioms.MyTextToSpeech
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.baseclass.BaseFragment
import com.rennetra.englishidioms.common.customview.CustomTextView
import com.rennetra.englishidioms.common.helper.DBQuery
import com.rennetra.englishidioms.common.utils.Utils
import com.rennetra.englishidioms.model.Proverbs

class FragmentFlashCard : BaseFragment() {

    /**
     * Stores the proverb under the key "Proverbs" that onViewCreated reads back, so cards must be
     * built through this; as a member function it runs on an existing instance and returns a
     * separate new fragment.
     */
    fun newInstance(proverbs: Proverbs): FragmentFlashCard {
        val card = FragmentFlashCard()
        val bundle = Bundle()
        bundle.putSerializable("Proverbs", proverbs)
        card.arguments = bundle
        return card
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_flash_card
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Throws if the fragment has no arguments or the key is missing, and meanings!! below
        // likewise throws when the proverb has no meanings.
        val proverb = arguments!!.getSerializable("Proverbs") as Proverbs

        view!!.findViewById<CustomTextView>(R.id.tv_proverb).text = proverb.proVerb
        // Tapping the proverb copies only its text, unlike btn_copy, which also copies the
        // meaning.
        view!!.findViewById<CustomTextView>(R.id.tv_proverb).setOnClickListener {
            Utils.copyClipboard(
                activity!!,
                view!!.findViewById<CustomTextView>(R.id.tv_proverb).text.toString()
            )
            Toast.makeText(
                activity!!,
                "Copy ${view!!.findViewById<CustomTextView>(R.id.tv_proverb).text} to Clipboard! ",
                Toast.LENGTH_SHORT
            ).show()
        }
        val meaning = view!!.findViewById<TextView>(R.id.tv_meaning)
        Utils.showHTMLTextView(meaning, proverb.meanings!!)
        // Only 0 shows the empty star; any other value shows the full one.
        if (proverb.favorite == 0) {
            view!!.findViewById<ImageView>(R.id.img_favorite).setImageDrawable(
                ContextCompat.getDrawable(
                    activity!!,
                    R.drawable.ic_star_border
                )
            )
        } else {
            view!!.findViewById<ImageView>(R.id.img_favorite).setImageDrawable(
                ContextCompat.getDrawable(
                    activity!!,
                    R.drawable.ic_star_full
                )
            )
        }
        view!!.findViewById<CustomTextView>(R.id.img_sound_us).setOnClickListener {
            view!!.findViewById<CustomTextView>(R.id.img_sound_us).startAnimation(
                AnimationUtils.loadAnimation(activity, R.anim.image_click)
            )
            // The US button passes false and the UK button passes true to speechText; both speak
            // the same proverb text.
            MyTextToSpeech.getInstance(activity).speechText(proverb.proVerb, false)
        }
        view!!.findViewById<CustomTextView>(R.id.img_sound_uk).setOnClickListener {
            view!!.findViewById<CustomTextView>(R.id.img_sound_uk).startAnimation(
                AnimationUtils.loadAnimation(activity, R.anim.image_click)
            )
            MyTextToSpeech.getInstance(activity).speechText(proverb.proVerb, true)
        }
        view!!.findViewById<ImageView>(R.id.img_favorite).setOnClickListener {
            view!!.findViewById<ImageView>(R.id.img_favorite).startAnimation(
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.image_click
                )
            )

            // Toggle: 1 becomes 0, and every other value becomes 1. The local object is updated
            // together with the database so that the next tap in this fragment flips the right
            // way.
            if (proverb.favorite == 1) {
                proverb.favorite = 0
                DBQuery(activity!!).setFavoriteProverbs(proverb.PVID, 0)
                view!!.findViewById<ImageView>(R.id.img_favorite).setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!,
                        R.drawable.ic_star_border
                    )
                )
            } else {
                proverb.favorite = 1
                DBQuery(activity!!).setFavoriteProverbs(proverb.PVID, 1)
                view!!.findViewById<ImageView>(R.id.img_favorite).setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!,
                        R.drawable.ic_star_full
                    )
                )
            }
        }
        view!!.findViewById<CustomTextView>(R.id.btn_share).setOnClickListener {
            // Takes the meaning as displayed in tv_meaning, after showHTMLTextView has set it,
            // rather than the raw meanings string; btn_copy builds the same text.
            val text =
                "${proverb.proVerb}\n${getString(R.string.meaning)}\n${view!!.findViewById<CustomTextView>(
                    R.id.tv_meaning
                ).text}"
            Utils.shareText(activity!!, text)
        }

        view!!.findViewById<CustomTextView>(R.id.btn_copy).setOnClickListener {
            val text =
                "${proverb.proVerb}\n${getString(R.string.meaning)}\n${view!!.findViewById<CustomTextView>(
                    R.id.tv_meaning
                ).text}"
            Utils.copyClipboard(activity!!, text)
            Toast.makeText(
                activity!!,
                getString(R.string.copy_to_clipboard),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
