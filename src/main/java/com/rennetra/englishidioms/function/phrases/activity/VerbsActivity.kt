/*
 * Builds a two-tab screen that pairs a verbs list with a phrasal-verbs list. It also adds a
 * favorites shortcut and a menu with search and translate actions. initTabLayout runs after
 * super.onCreate because it reaches the activity_verbs views through synthetic accessors, and
 * those need the content view in place.
 */
package com.rennetra.englishidioms.function.phrases.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.baseclass.BaseActivity
import com.rennetra.englishidioms.common.constant.Configs
import com.rennetra.englishidioms.function.adapter.ViewPagerAdapter
import com.rennetra.englishidioms.function.phrases.fragment.PhrasalVerbsFragment
import com.rennetra.englishidioms.function.phrases.fragment.VerbFragment
import com.rennetra.englishidioms.function.search.SearchActivity
import com.rennetra.englishidioms.function.translate.TranslateDialogFragment
import kotlinx.android.synthetic.main.activity_verbs.*

class VerbsActivity : BaseActivity() {

  // This is assigned only in initTabLayout, so reading it before onCreate finishes throws, because
  // it is lateinit.
  private lateinit var viewPagerAdapter: ViewPagerAdapter

  override fun getLayoutId(): Int = R.layout.activity_verbs

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Show back button
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    title = "1800  Verbs + Phrasal Verb"
    initTabLayout()
  }

  // Fragments and titles are paired by index: the fragment at index 0 shows under the title at
  // index 0. Both lists must keep the same length and order.
  private fun initTabLayout() {
    val fragmentArrayList = ArrayList<Fragment>()
    fragmentArrayList.add(VerbFragment())
    fragmentArrayList.add(PhrasalVerbsFragment())

    val titles = ArrayList<String>()
    titles.add("افعال")
    titles.add("افعال چند کلمه ای")

    viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, fragmentArrayList, titles)
    view_pager.adapter = viewPagerAdapter
    // The tabs are created from the adapter's pages, so the adapter must be set on the pager
    // first.
    tab_layout.setupWithViewPager(view_pager)
    // With only two pages, a limit of 2 keeps both fragments created while the user swipes,
    // instead of recreating them.
    view_pager.offscreenPageLimit = 2
    view_pager.addOnPageChangeListener(
        TabLayout.TabLayoutOnPageChangeListener(tab_layout))

    btn_favorite.visibility = View.VISIBLE
    // The favorites screen opens from this page no matter which tab is selected.
    btn_favorite.setOnClickListener {
      startActivity(Intent(this@VerbsActivity, PhrasalFavoriteActivity::class.java))
    }

  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    // Returning true makes the inflated search menu visible.
    menuInflater.inflate(R.menu.search, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Handle item selection
    when (item.itemId) {
      R.id.action_search -> {
        // The search screen receives the string VERBS under Configs.TYPE, so it is started in
        // verbs mode.
        startActivity(Intent(this, SearchActivity::class.java).putExtra(Configs.TYPE, "VERBS"))
        return true
      }
      R.id.action_open_translate -> {
        // The tag names the dialog inside the fragment manager.
        TranslateDialogFragment().show(supportFragmentManager, "translateDialogFragment")
        return true
      }
      else -> return super.onOptionsItemSelected(item)
    }
  }
}
