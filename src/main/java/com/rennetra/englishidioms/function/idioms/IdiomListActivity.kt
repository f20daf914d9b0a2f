/*
 * Lists idioms in one of three modes chosen by the launching intent: favorites, one category, or
 * the full list loaded page by page. onCreate picks the mode and calls the presenter, which
 * replies through showListIdioms, showListIdiomFavorite or showidiomsLoadMore. Each first-load
 * reply replaces arrIdioms and builds a new adapter on it, while load-more replies append to that
 * same list. Row taps come back through IdiomsListener to toggle a favorite or open a detail
 * dialog.
 */
package com.rennetra.englishidioms.function.idioms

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
import com.rennetra.englishidioms.function.idioms.adapter.IdiomsAdapter
import com.rennetra.englishidioms.function.search.SearchActivity
import com.rennetra.englishidioms.function.translate.TranslateDialogFragment
import com.rennetra.englishidioms.model.Categories
import com.rennetra.englishidioms.model.Idioms
import kotlinx.android.synthetic.main.activity_base.*

class IdiomListActivity : BaseActivity(), IdiomsView, IdiomsAdapter.IdiomsListener {

    lateinit var idiomsPresenter: IdiomsPersenter
    lateinit var adapter: IdiomsAdapter
    // The adapter holds this same list, because showListIdioms passes it to IdiomsAdapter, so rows
    // that showidiomsLoadMore appends here show up after notifyDataSetChanged.
    lateinit var arrIdioms: ArrayList<Idioms>
    // 0: full list with paging, 1: list of one category
    var TYPE_IDIOMS: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_base
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.idioms_dictionary)
        idiomsPresenter = IdiomsPersenter(this, this)
        arrIdioms = ArrayList()
        // Favorites are checked first, so an intent with both extras opens favorites. Only the
        // presence of the key matters, not its value.
        if (intent.hasExtra("FAVORITE")) {
            title = getStr(R.string.favorite)
            getFavorite()
        } else if (intent.hasExtra("CATEGORY")) {
            val categories = intent.getSerializableExtra("CATEGORY") as Categories
            title = categories.catName
            // Setting category mode stops showListIdioms from attaching the paging listener, since
            // the category list is requested only once.
            TYPE_IDIOMS = 1
            getIdiomsByCat(categories.id)
        } else {
            // Offset 0 makes the presenter send the result to showListIdioms instead of the
            // load-more path.
            getDataIdioms(0)
        }
    }

    private fun getIdiomsByCat(catId: Int) {
        idiomsPresenter.getListIdiomWithCat(catId)
    }

    private fun getFavorite() {
        idiomsPresenter.getListIdiomsFavorite()
    }

    fun getDataIdioms(offset: Int) {
        idiomsPresenter.getListIdiom(offset)
    }


    override fun showListIdioms(arrIdioms: ArrayList<Idioms>) {
        this.arrIdioms = arrIdioms
        adapter = IdiomsAdapter(arrIdioms, this, this)
        val manager = LinearLayoutManager(this)
        rcv_base.layoutManager = manager
        rcv_base.setHasFixedSize(true)
        rcv_base.itemAnimator = DefaultItemAnimator()
        rcv_base.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        rcv_base.adapter = adapter

        // In full-list mode, each load-more request uses the current row count as its offset. For
        // example, after 20 rows the next call is getDataIdioms(20), which the presenter sends to
        // showidiomsLoadMore because the offset is not zero.
        if (TYPE_IDIOMS == 0) {
            rcv_base.addOnScrollListener(object : EndlessRecyclerOnScrollListener(manager) {
                override fun onLoadMore(current_page: Int) {
                    Log.d("OnLoadMore: Page -> ", current_page.toString())
                    Log.d("OnLoadMore: Size ->", arrIdioms.size.toString())
                    getDataIdioms(arrIdioms.size)
                }
            })
        }

        btn_favorite.visibility = View.VISIBLE
        // Opens a further instance of this activity in favorites mode, stacked on top of the
        // current one.
        btn_favorite.setOnClickListener {
            startActivity(
                Intent(this, IdiomListActivity::class.java).putExtra(
                    "FAVORITE",
                    999
                )
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search, menu)
        return true
    }

    override fun showidiomsLoadMore(arrIdioms: ArrayList<Idioms>) {
        this.arrIdioms.addAll(arrIdioms)
        // Posting delays the refresh to a later pass of the main loop, outside the scroll callback
        // that asked for the page, because RecyclerView warns against changing its data inside
        // that callback.
        rcv_base.post {
            adapter.notifyDataSetChanged()
        }
    }

    override fun showListIdiomFavorite(arrIdioms: ArrayList<Idioms>) {
        // Only the favorites mode shows the empty-state message. An empty list still gets an
        // adapter, but the message is displayed as well.
        if (arrIdioms.size > 0)
            tv_message_empty.visibility = View.GONE
        else
            tv_message_empty.visibility = View.VISIBLE
        this.arrIdioms = arrIdioms
        adapter = IdiomsAdapter(arrIdioms, this, this)
        val manager = LinearLayoutManager(this)
        rcv_base.layoutManager = manager
        rcv_base.setHasFixedSize(true)
        rcv_base.itemAnimator = DefaultItemAnimator()
        rcv_base.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        rcv_base.adapter = adapter
    }

    // Toggles based on the idiom's current flag: 1 becomes 0, and any other value becomes 1. Only
    // the stored value changes here, not the idiom object or the shown list.
    override fun setFavorite(idiom: Idioms) {
        if (idiom.favorite == 1) {
            idiomsPresenter.setFavorite(idiom.IID, 0)
            Toast.makeText(this, getString(R.string.remove_favorite), Toast.LENGTH_SHORT).show()
        } else {
            idiomsPresenter.setFavorite(idiom.IID, 1)
            Toast.makeText(this, getString(R.string.add_favorite), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_open_translate ->
                TranslateDialogFragment().show(
                    supportFragmentManager,
                    "translateDialogFragment"
                )
            R.id.action_search -> {
                startActivity(
                    Intent(this, SearchActivity::class.java).putExtra(
                        Configs.TYPE,
                        "IDIOMS"
                    )
                )
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Both handled menu items return true to mark the event as consumed.
        return true
    }


    override fun showDetail(idiom: Idioms) {
        DetaiIdiomFragment().newInstance(idiom).show(supportFragmentManager, "detailWordFragment")
    }
}
