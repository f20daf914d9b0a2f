package com.rennetra.englishidioms.function.phrases.proverbs_flashcard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.rennetra.englishidioms.model.Proverbs

/**
 * One card per proverb. The list is read on every call, so proverbs appended to it show up after
 * notifyDataSetChanged.
 */
class ProverbsPagerAdapter(fm: FragmentManager, private val arrProverbs: ArrayList<Proverbs>) :
    FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return FragmentFlashCard().newInstance(arrProverbs[position])
    }

    override fun getCount(): Int {
        return arrProverbs.size
    }
}
