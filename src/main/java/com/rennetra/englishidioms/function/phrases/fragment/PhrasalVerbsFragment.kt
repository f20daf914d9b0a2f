/*
 * Shows a scrolling list of phrasal verbs that PhrasesPersenter loads in batches by offset. The
 * presenter answers getDataVerbs with showListVerbs for the first batch, which builds the adapter
 * and RecyclerView, and with showListVerbsLoadMore for later batches, which append to the same
 * list. Each offset is counted from phrasalPosition, so list index 0 sits at that offset. Row
 * callbacks from VerbsAdapter open a detail dialog or save favorite changes. A floating button
 * opens the flashcard activity at the first visible verb's offset.
 */
package com.rennetra.englishidioms.function.phrases.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.baseclass.BaseFragment
import com.rennetra.englishidioms.function.adapter.EndlessRecyclerOnScrollListener
import com.rennetra.englishidioms.function.phrases.PhrasesPersenter
import com.rennetra.englishidioms.function.phrases.PhrasesView
import com.rennetra.englishidioms.function.phrases.activity.DetaiIVerbFragment
import com.rennetra.englishidioms.function.phrases.adapter.VerbsAdapter
import com.rennetra.englishidioms.function.phrases.phrasal_flashcard.PhrasalCardActivity
import com.rennetra.englishidioms.model.Verbs

class PhrasalVerbsFragment: BaseFragment(), PhrasesView, VerbsAdapter.VerbListener {

    lateinit var adapter: VerbsAdapter
    lateinit var phraPresenter: PhrasesPersenter
    lateinit var arrVerbs: ArrayList<Verbs>
    /**
     * Base offset added to every load request and to the position handed to the flashcard screen.
     */
    var phrasalPosition = 1196

    override fun onViewCreated(savedInstanceState: Bundle?) {

        // The presenter must exist before getDataVerbs runs, because that call goes straight to
        // it.
        phraPresenter = PhrasesPersenter(this, activity!!)
        getDataVerbs(phrasalPosition)
        requireView().findViewById<FloatingActionButton>(R.id.btn_change_to_card).visibility = View.VISIBLE
        requireView().findViewById<FloatingActionButton>(R.id.btn_change_to_card).setOnClickListener(){
            val manager = requireView().findViewById<RecyclerView>(R.id.rcv_base).layoutManager
            // This turns the list index into an offset: if the first visible row is index 5, the
            // extra is 5 + 1196 = 1201.
            val position = (manager as LinearLayoutManager).findFirstVisibleItemPosition() + phrasalPosition
            startActivity(Intent(activity, PhrasalCardActivity::class.java).putExtra("POSITION", position))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_base
    }

    fun getDataVerbs(offset: Int) {
        phraPresenter.getListPhrasalVerbs(offset)
    }

    /**
     * The adapter keeps this same list, so later appends in showListVerbsLoadMore only need a
     * notification, not a new adapter.
     */
    override fun showListVerbs(arrVerbs: ArrayList<Verbs>) {
        this.arrVerbs = arrVerbs
        adapter = VerbsAdapter(arrVerbs, activity!!, this@PhrasalVerbsFragment)
        val linearLayoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rcv_base).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rcv_base).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rcv_base).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.rcv_base).addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.rcv_base).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rcv_base).addOnScrollListener(object : EndlessRecyclerOnScrollListener(linearLayoutManager) {
            override fun onLoadMore(current_page: Int) {
                Log.d("OnLoadMore: Page -> ", current_page.toString())
                Log.d("OnLoadMore: Size ->", arrVerbs.size.toString())
                // The next batch starts right after the loaded items; with 20 loaded, it asks for
                // offset 20 + 1196 = 1216.
                getDataVerbs(arrVerbs.size + phrasalPosition)
            }
        })
    }

    /**
     * This requires showListVerbs to have run first, since arrVerbs and adapter are lateinit and
     * are assigned there.
     */
    override fun showListVerbsLoadMore(arrIVerbs: ArrayList<Verbs>) {
        arrVerbs.addAll(arrIVerbs)
        // Posting the refresh delays it until after the current call, which may be running inside
        // the scroll listener's onLoadMore.
        requireView().findViewById<RecyclerView>(R.id.rcv_base).post(Runnable {
            adapter.notifyDataSetChanged()
        })
    }

    override fun showDetailVerb(verb: Verbs) {
        // The dialog is attached to this fragment's child manager, so it is tied to this
        // fragment's lifecycle.
        val detailVerbFragment = DetaiIVerbFragment().newInstance(verb)
        detailVerbFragment.show(childFragmentManager, "detailWordFragment")
    }

    override fun setFavorite(verb: Verbs) {
        // The adapter calls this before flipping the flag, so verb.favorite still holds the old
        // value: 1 means the item is being unmarked, and 0 is stored.
        if (verb.favorite == 1) {
            phraPresenter.setFavoriteVerbs(verb.verbID, 0)
            Toast.makeText(activity!!, this.getString(R.string.remove_favorite), Toast.LENGTH_SHORT).show()
        } else {
            phraPresenter.setFavoriteVerbs(verb.verbID, 1)
            Toast.makeText(activity!!, this.getString(R.string.add_favorite), Toast.LENGTH_SHORT).show()
        }

    }

}
