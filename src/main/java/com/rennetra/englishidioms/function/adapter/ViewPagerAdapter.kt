/*
 * Supplies a ViewPager with pages from a fixed list of fragments and their titles.
 */
package com.rennetra.englishidioms.function.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The two lists are read by the same index, so titleFragment needs at least as many entries as
 * arrFragment; only the shown page is moved to the resumed state.
 */
class ViewPagerAdapter(fm: FragmentManager, private val arrFragment: List<Fragment>, private val titleFragment: List<String>) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return arrFragment[position]
    }


    override fun getCount(): Int {
        return arrFragment.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titleFragment[position]
    }
}
