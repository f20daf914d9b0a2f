/*
 * Loads every slang through PhrasesPersenter in onCreate; the presenter calls showListSlang back
 * synchronously, and that fills the ViewPager. The options menu adds a translate action, and other
 * items go to BaseActivity, where Up goes back.
 */
package com.rennetra.englishidioms.function.phrases.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.baseclass.BaseActivity
import com.rennetra.englishidioms.function.adapter.ViewPagerAdapter
import com.rennetra.englishidioms.function.phrases.PhrasesPersenter
import com.rennetra.englishidioms.function.phrases.PhrasesView
import com.rennetra.englishidioms.function.translate.TranslateDialogFragment
import com.rennetra.englishidioms.model.Slangs

/**
 * Shows the slangs one page each, as SlangFragment pages in the card pager layout.
 */
class SlangsActivity : BaseActivity(), PhrasesView {

    override fun getLayoutId(): Int {
        // Reuses the proverb card layout, which must contain R.id.viewPager.
        return R.layout.activity_proverb_card
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the theme gives this screen no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.slang)
        // This reads the database on the main thread before the first frame is drawn.
        PhrasesPersenter(this, this).getListSlang()
    }

    override fun showListSlang(arrSlangs: ArrayList<Slangs>) {
        // Page i and title i belong to the same slang.
        val pages = ArrayList<Fragment>()
        val titles = ArrayList<String>()
        for (slang in arrSlangs) {
            // One fragment is created for every slang up front, even for pages that are never
            // shown.
            pages.add(SlangFragment().newInstance(slang))
            titles.add(slang.slang)
        }
        findViewById<ViewPager>(R.id.viewPager).adapter =
            ViewPagerAdapter(supportFragmentManager, pages, titles)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_open_translate) {
            TranslateDialogFragment().show(supportFragmentManager, "translateDialogFragment")
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
