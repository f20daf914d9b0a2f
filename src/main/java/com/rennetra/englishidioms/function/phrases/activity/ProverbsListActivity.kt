/*
 * Shows the proverbs as a list that fetches more rows from PhrasesPersenter as the user scrolls
 * near the end. From the list the user can open a detail dialog, toggle a favorite, jump to the
 * flashcard screen at the current position, or open favorites, search and translate. The activity
 * is the PhrasesView. onCreate builds the presenter and asks for offset 0, and the presenter
 * answers through showListProverbs, which sets up the RecyclerView. Later pages arrive through
 * showListProverbsLoadMore. arrProverbs is the same list that the adapter and the scroll listener
 * hold, so appending to it both grows the shown data and moves the next offset.
 */
package com.rennetra.englishidioms.function.phrases.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.baseclass.BaseActivity
import com.rennetra.englishidioms.common.constant.Configs
import com.rennetra.englishidioms.function.adapter.EndlessRecyclerOnScrollListener
import com.rennetra.englishidioms.function.phrases.PhrasesPersenter
import com.rennetra.englishidioms.function.phrases.PhrasesView
import com.rennetra.englishidioms.function.phrases.adapter.ProverbsAdapter
import com.rennetra.englishidioms.function.phrases.proverbs_flashcard.ProverbsCardActivity
import com.rennetra.englishidioms.function.search.SearchActivity
import com.rennetra.englishidioms.function.translate.TranslateDialogFragment
import com.rennetra.englishidioms.model.Proverbs

import kotlinx.android.synthetic.main.activity_base.*

class ProverbsListActivity : BaseActivity(), PhrasesView, ProverbsAdapter.ProverbListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_base
    }

    // Set by showListProverbs; because lateinit, showListProverbsLoadMore would throw if it ran
    // before the first page had arrived.
    lateinit var arrProverbs: ArrayList<Proverbs>
    lateinit var adapter: ProverbsAdapter
    lateinit var phraPresenter: PhrasesPersenter

    override fun proverbClick(proverbs: Proverbs) {
        val detailFragment = DetaiIProverbFragment().newInstance(proverbs)
        detailFragment.show(supportFragmentManager, "detailWordFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = "500" + " " + getString(R.string.english_proverbs)
        // The presenter must exist before getDataProverbs runs, since that method calls straight
        // into it.
        phraPresenter = PhrasesPersenter(this, this)
        getDataProverbs(0)

        btn_change_to_card.visibility = View.VISIBLE
        btn_change_to_card.setOnClickListener {
            val layoutManager = rcv_base.layoutManager as LinearLayoutManager
            // This first visible row index goes out as POSITION so the flashcard screen can start
            // at the proverb on screen; it is -1 when no row is visible.
            val position = layoutManager.findFirstVisibleItemPosition()
            startActivity(
                Intent(this@ProverbsListActivity, ProverbsCardActivity::class.java)
                    .putExtra("POSITION", position)
            )
        }
        btn_favorite.visibility = View.VISIBLE

        btn_favorite.setOnClickListener {
            startActivity(Intent(this, PhrasalFavoriteActivity::class.java))
        }
    }


    // rcvOffset is the number of rows already loaded: 0 for the first request, otherwise the
    // current list size.
    fun getDataProverbs(rcvOffset: Int) {
        phraPresenter.getListProverbs(rcvOffset)
    }


    // Sends the opposite of the stored flag: a favorite (1) is written as 0, any other value as 1,
    // with a toast naming the change.
    override fun setFavorite(proverbs: Proverbs) {
        if (proverbs.favorite == 1) {
            phraPresenter.setFavoriteProverbs(proverbs.PVID, 0)
            Toast.makeText(this, getString(R.string.remove_favorite), Toast.LENGTH_SHORT).show()
        } else {
            phraPresenter.setFavoriteProverbs(proverbs.PVID, 1)
            Toast.makeText(this, getString(R.string.add_favorite), Toast.LENGTH_SHORT).show()
        }
    }

    override fun showListProverbs(list: ArrayList<Proverbs>) {
        this.arrProverbs = list
        adapter = ProverbsAdapter(arrProverbs, this, this)
        val linearLayoutManager = LinearLayoutManager(this)
        rcv_base.layoutManager = linearLayoutManager
        rcv_base.setHasFixedSize(true)
        rcv_base.itemAnimator = DefaultItemAnimator()

        rcv_base.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        rcv_base.adapter = adapter

        // list is the same object as arrProverbs, which showListProverbsLoadMore extends in place,
        // so list.size keeps growing: after a first page of 20 rows the next offset is 20, after
        // another 20 it is 40.
        rcv_base.addOnScrollListener(object : EndlessRecyclerOnScrollListener(linearLayoutManager) {
            override fun onLoadMore(current_page: Int) {
                Log.d("OnLoadMore: Page -> ", "$current_page")
                Log.d("OnLoadMore: Size ->", "${list.size}")
                // The number of items already loaded is the offset of the next page
                getDataProverbs(list.size)
            }
        })
    }

    override fun showListProverbsLoadMore(list: ArrayList<Proverbs>) {
        this.arrProverbs.addAll(list)
        // Posting the notify defers it until after the current pass, so the adapter is not changed
        // while the RecyclerView is mid-scroll or mid-layout.
        rcv_base.post {
            adapter.notifyDataSetChanged()
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_open_translate -> {
                val translateDialogFragment = TranslateDialogFragment()
                translateDialogFragment.show(supportFragmentManager, "translateDialogFragment")
            }
            R.id.action_search -> {
                startActivity(
                    Intent(this, SearchActivity::class.java)
                        .putExtra(Configs.TYPE, "PROVERBS")
                )

            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }


}
