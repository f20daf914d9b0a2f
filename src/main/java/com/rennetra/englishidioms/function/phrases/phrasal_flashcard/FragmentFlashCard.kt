/*
 * Shows one verb as a flashcard, which displays its HTML meaning, speaks it through two buttons,
 * toggles its favorite flag in the database, and shares or copies it. newInstance stores the verb
 * under the "Verbs" argument key, and onViewCreated reads it back. A fragment built any other way
 * has no arguments, so requireArguments throws. Every click listener captures the same verbs
 * object, so a favorite toggle also changes what the next tap sees.
 */
package com.rennetra.englishidioms.function.phrases.phrasal_flashcard

import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.rennetra.englishidioms.MyTextToSpeech
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.baseclass.BaseFragment
import com.rennetra.englishidioms.common.customview.CustomTextView
import com.rennetra.englishidioms.common.helper.DBQuery
import com.rennetra.englishidioms.common.utils.MySharePreference
import com.rennetra.englishidioms.common.utils.Utils
import com.rennetra.englishidioms.model.Verbs

class FragmentFlashCard : BaseFragment() {
    override fun getLayoutId() = R.layout.fragment_flash_card

    /**
     * Calling this on any instance returns a fresh fragment with arguments; the instance it is
     * called on is not used.
     */
    fun newInstance(verbs: Verbs): FragmentFlashCard {
        val fragmentFlashCard = FragmentFlashCard()
        val bundle = Bundle()
        bundle.putSerializable("Verbs", verbs)
        fragmentFlashCard.arguments = bundle
        return fragmentFlashCard
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {

        val bundle = requireArguments()
        // If the key is missing, getSerializable returns null and the cast to non-null Verbs
        // throws.
        val verbs = bundle.getSerializable("Verbs") as Verbs

        requireView().findViewById<CustomTextView>(R.id.tv_proverb).text = verbs.verb
        requireView().findViewById<CustomTextView>(R.id.tv_proverb).setOnClickListener {
            Utils.copyClipboard(requireActivity(), requireView().findViewById<CustomTextView>(R.id.tv_proverb).text.toString())
            Toast.makeText(requireActivity(), "Copy ${requireView().findViewById<CustomTextView>(R.id.tv_proverb).text} to Clipboard! " , Toast.LENGTH_SHORT).show()
        }
        // When getDART is true, the meaning is shown as plain text converted from the HTML;
        // otherwise the HTML is rendered into the view by Utils.showHTMLTextView.
        if(MySharePreference(requireView().findViewById<CustomTextView>(R.id.tv_meaning).context).getInstance().getDART()){
            val content = Utils.convertHTMLToString(verbs.content)
            requireView().findViewById<CustomTextView>(R.id.tv_meaning).text = content
        } else {
            Utils.showHTMLTextView(
                    requireView().findViewById(R.id.tv_meaning),
                    verbs.content
            )
        }

        // The starting star reflects the stored flag: 0 shows the empty star, and any other value
        // shows the filled one.
        if(verbs.favorite == 0){
            requireView().findViewById<ImageView>(R.id.img_favorite).setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_star_border))
        }else{
            requireView().findViewById<ImageView>(R.id.img_favorite).setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_star_full))
        }

        requireView().findViewById<CustomTextView>(R.id.img_sound_us).setOnClickListener {
            val anim: Animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.image_click)
            requireView().findViewById<CustomTextView>(R.id.img_sound_us).startAnimation(anim)
            // This button passes false as the second argument to speechText, and img_sound_uk
            // passes true.
            MyTextToSpeech.getInstance(requireActivity()).speechText(verbs.verb, false)
        }

        requireView().findViewById<CustomTextView>(R.id.img_sound_uk).setOnClickListener {
            val anim: Animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.image_click)
            requireView().findViewById<CustomTextView>(R.id.img_sound_uk).startAnimation(anim)
            MyTextToSpeech.getInstance(requireActivity()).speechText(verbs.verb, true)
        }

        requireView().findViewById<ImageView>(R.id.img_favorite).setOnClickListener {
            val anim: Animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.image_click)
            requireView().findViewById<ImageView>(R.id.img_favorite).startAnimation(anim)
            // The in-memory flag changes first, so the next tap flips it back, and each tap writes
            // through a new DBQuery.
            if(verbs.favorite == 1){
                verbs.favorite = 0
                DBQuery(requireActivity()).setFavoriteVerbs(verbs.verbID, 0)
                requireView().findViewById<ImageView>(R.id.img_favorite).setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_star_border))
            }else{
                verbs.favorite = 1
                DBQuery(requireActivity()).setFavoriteVerbs(verbs.verbID, 1)
                requireView().findViewById<ImageView>(R.id.img_favorite).setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_star_full))
            }
        }

        requireView().findViewById<CustomTextView>(R.id.btn_share).setOnClickListener {
            // The shared text is the verb, a newline, and the meaning exactly as displayed, so it
            // follows whichever rendering branch ran above.
            Utils.shareText(requireActivity(), verbs.verb + "\n" + requireView().findViewById<CustomTextView>(R.id.tv_meaning).text )
        }

        requireView().findViewById<CustomTextView>(R.id.btn_copy).setOnClickListener {
            // Unlike the tap on tv_proverb, which copies only the verb and names it in the toast,
            // this copies the verb and meaning and shows a fixed string.
            Utils.copyClipboard(requireActivity(), verbs.verb + "\n" + requireView().findViewById<CustomTextView>(R.id.tv_meaning).text )
            Toast.makeText(requireActivity(), getString(R.string.copy_to_clipboard), Toast.LENGTH_SHORT).show()
        }

    }

}
