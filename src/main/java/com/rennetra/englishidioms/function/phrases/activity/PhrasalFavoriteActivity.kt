/*
 * Shows favorites in three tabs, each a FavoriteFragment made by newInstance with 1, 2 or 3. The
 * pages and titles go into a ViewPagerAdapter, and the tab layout is bound to the pager so that
 * tabs and pages stay in step.
 */
package com.rennetra.englishidioms.function.phrases.activity

import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.baseclass.BaseActivity
import com.rennetra.englishidioms.function.phrases.FavoriteFragment
import com.rennetra.englishidioms.function.adapter.ViewPagerAdapter
import kotlinx.android.synthetic.main.activity_phrasal_favorite.*

class PhrasalFavoriteActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_phrasal_favorite
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Page order must match title order, since index i of each list forms one tab: 1 is
        // Proverbs, 2 is Phrasal Verb and 3 is Slang.
        val listPage  = ArrayList <Fragment>()
        listPage.add(FavoriteFragment().newInstance(1))
        listPage.add(FavoriteFragment().newInstance(2))
        listPage.add(FavoriteFragment().newInstance(3))

        // Three colours are given here, one for each of the three tabs.
        playTabLayout.setColors(intArrayOf(R.color.s, R.color.t, R.color.four))

        val listTitle  = ArrayList<String>()
        listTitle.add("Proverbs")
        listTitle.add("Phrasal Verb")
        listTitle.add("Slang")

        view_pager_favorite.adapter = ViewPagerAdapter(supportFragmentManager, listPage, listTitle)
        playTabLayout.tabLayout.setupWithViewPager(view_pager_favorite)
        playTabLayout.tabLayout.setSelectedTabIndicatorHeight(7)
        playTabLayout.tabLayout.setSelectedTabIndicatorColor(Color.WHITE)
        // Unselected tabs use unselected_tab_color and the selected tab uses white, matching the
        // white indicator.
        playTabLayout.tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.unselected_tab_color), Color.WHITE)

    }
}
