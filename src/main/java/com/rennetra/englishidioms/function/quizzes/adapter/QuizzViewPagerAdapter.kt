package com.rennetra.englishidioms.function.quizzes.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.rennetra.englishidioms.function.quizzes.fragment.QuizzDetailFragment
import com.rennetra.englishidioms.model.Quizzes

/**
 * One page per question; the page's position goes with it so the fragment can tell whether it is
 * the one on screen.
 */
class QuizzViewPagerAdapter(fm: FragmentManager, private val arrQuizz: ArrayList<Quizzes>) :
    FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return QuizzDetailFragment().newInstance(position, arrQuizz[position])
    }

    override fun getCount(): Int {
        return arrQuizz.size
    }
}
