/*
 * Proverbs counterpart of the phrasal-verb flashcard screen. It asks PhrasesPersenter for proverbs
 * from the intent's POSITION and shows them through ProverbsPagerAdapter in the shared
 * activity_proverb_card layout. It then pulls more rows from DBQuery each time the last card is
 * reached.
 */
package com.rennetra.englishidioms.function.phrases.proverbs_flashcard

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.viewpager.widget.ViewPager
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.baseclass.BaseActivity
import com.rennetra.englishidioms.common.helper.DBQuery
import com.rennetra.englishidioms.common.utils.AppLog
import com.rennetra.englishidioms.function.phrases.PhrasesPersenter
import com.rennetra.englishidioms.function.phrases.PhrasesView
import com.rennetra.englishidioms.function.translate.TranslateDialogFragment
import com.rennetra.englishidioms.model.Proverbs

class ProverbsCardActivity : BaseActivity(), PhrasesView {

    /**
     * Growing list of every proverb card loaded; its size, added to position, is the offset for
     * the next load.
     */
    lateinit var arrProverbsFull: ArrayList<Proverbs>
    lateinit var phraPresenter: PhrasesPersenter
    var position: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arrProverbsFull = ArrayList()

        title = "Proverbs Flashcards"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        phraPresenter = PhrasesPersenter(this, this)
        position = intent.getIntExtra("POSITION", 0)
        AppLog.log("POSITION", "$position")
        phraPresenter.getListProverbsCard(position)
    }

    /**
     * Appends the presenter's batch to any earlier cards before building the adapter, so a second
     * call would not drop cards already loaded.
     */
    override fun showListProverbs(arrProverbs: ArrayList<Proverbs>) {
        arrProverbsFull.addAll(arrProverbs)
        val adapter =
            ProverbsPagerAdapter(
                supportFragmentManager,
                arrProverbsFull
            )
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Fires only when the selected page is the final one. With position 10 and 15
                // proverbs loaded, reaching page 14 calls getListProVerbs(25).
                // notifyDataSetChanged then lets the pager show the appended cards, while an empty
                // result changes nothing.
                if (position == arrProverbsFull.size - 1) {
                    arrProverbsFull.addAll(
                        DBQuery(this@ProverbsCardActivity).getListProVerbs(
                            arrProverbsFull.size + this@ProverbsCardActivity.position
                        )
                    )
                    adapter.notifyDataSetChanged()
                    AppLog.log("LOADMORE CARD!!!")
                }
            }
        })
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_proverb_card
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The translate action is consumed here; all other menu items, such as home-up, fall
        // through to the superclass.
        if (item.itemId == R.id.action_open_translate) {
            val translateDialogFragment = TranslateDialogFragment()
            translateDialogFragment.show(supportFragmentManager, "translateDialogFragment")
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
