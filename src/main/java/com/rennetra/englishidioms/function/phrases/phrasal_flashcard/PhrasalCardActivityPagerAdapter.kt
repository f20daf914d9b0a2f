package com.rennetra.englishidioms.function.phrases.phrasal_flashcard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.rennetra.englishidioms.model.Verbs

/**
 * One card per verb. The list is read on every call, so verbs appended to it show up after
 * notifyDataSetChanged.
 */
class PhrasalCardActivityPagerAdapter(fm: FragmentManager, private val arrVerbs: ArrayList<Verbs>) :
    FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return FragmentFlashCard().newInstance(arrVerbs[position])
    }

    override fun getCount(): Int {
        return arrVerbs.size
    }
}
