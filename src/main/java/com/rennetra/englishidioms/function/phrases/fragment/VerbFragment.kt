/*
 * Shows verbs in a list that loads one page at a time through the presenter and fetches more as
 * the user scrolls. onViewCreated creates the presenter and asks for the first page at offset 0.
 * The presenter answers with showListVerbs, which sets up the RecyclerView and its scroll
 * listener. Later pages arrive in showListVerbsLoadMore, which appends them to the same arrVerbs
 * the adapter holds. Item taps come back from the adapter through showDetailVerb and setFavorite,
 * and the floating button opens the flashcard screen at the top visible row.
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

class VerbFragment : BaseFragment(), PhrasesView, VerbsAdapter.VerbListener {
    override fun getLayoutId() = R.layout.activity_base

    lateinit var arrVerbs: ArrayList<Verbs>
    lateinit var adapter: VerbsAdapter
    lateinit var phraPresenter: PhrasesPersenter

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The presenter has to be assigned before getDataVerbs runs, because reading an unset
        // lateinit property throws.
        phraPresenter = PhrasesPersenter(this, requireActivity())
        getDataVerbs(0)
        requireView().findViewById<FloatingActionButton>(R.id.btn_change_to_card).visibility = View.VISIBLE
        requireView().findViewById<FloatingActionButton>(R.id.btn_change_to_card).setOnClickListener {
            val layoutManager = requireView().findViewById<RecyclerView>(R.id.rcv_base).layoutManager as LinearLayoutManager
            // The index of the topmost visible row is sent as the "POSITION" extra, so the card
            // screen can open on the verb the list was showing.
            val position: Int = layoutManager.findFirstVisibleItemPosition()
            startActivity(
                Intent(
                    activity,
                    PhrasalCardActivity::class.java
                )
                    .putExtra("POSITION", position)
            )
        }
    }

    /**
     * The offset is the number of verbs already loaded, and the presenter replies through
     * showListVerbs or showListVerbsLoadMore.
     */
    fun getDataVerbs(offset : Int){
        phraPresenter.getListVerbs(offset)
    }

    override fun showListVerbs(arrVerbs: ArrayList<Verbs>) {
        this.arrVerbs = arrVerbs
        // The adapter wraps this same list object, so rows appended later by showListVerbsLoadMore
        // appear once the adapter is notified.
        adapter = VerbsAdapter(this.arrVerbs, requireActivity(), this)
        val linearLayoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rcv_base).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rcv_base).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rcv_base).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.rcv_base).addItemDecoration(
            DividerItemDecoration(
                activity,
                DividerItemDecoration.VERTICAL
            )
        )
        requireView().findViewById<RecyclerView>(R.id.rcv_base).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.rcv_base).addOnScrollListener(object : EndlessRecyclerOnScrollListener(linearLayoutManager){
            override fun onLoadMore(current_page: Int) {
                Log.d("OnLoadMore: Page -> ", current_page.toString())
                Log.d("OnLoadMore: Size ->", arrVerbs.size.toString())
                // 1196 is the total number of verbs available
                if(arrVerbs.size < 1196){
                    // The next request starts at the current size, so with 20 verbs loaded it asks
                    // for rows from offset 20.
                    getDataVerbs(arrVerbs.size)
                }
            }
        })
    }

    override fun showListVerbsLoadMore(arrIVerbs: ArrayList<Verbs>) {
        arrVerbs.addAll(arrIVerbs)
        // Posting the notify to the view's queue keeps it out of the scroll callback, since
        // RecyclerView rejects data changes while it is scrolling or laying out.
        requireView().findViewById<RecyclerView>(R.id.rcv_base).post {
            adapter.notifyDataSetChanged()
        }
    }

    override fun showDetailVerb(verb: Verbs) {
        // The detail dialog is attached to this fragment's child manager under a fixed tag.
        DetaiIVerbFragment().newInstance(verb).show(childFragmentManager, "detailWordFragment")
    }

    override fun setFavorite(verb: Verbs) {
        // A stored value of 1 is cleared to 0 and any other value is set to 1, but only the
        // database is written; the verb object's own favorite field stays as it was.
        if(verb.favorite == 1){
            phraPresenter.setFavoriteVerbs(verb.verbID, 0)
            Toast.makeText(requireActivity(), getString(R.string.remove_favorite), Toast.LENGTH_SHORT).show()
        }else{
            phraPresenter.setFavoriteVerbs(verb.verbID, 1)
            Toast.makeText(requireActivity(), getString(R.string.add_favorite), Toast.LENGTH_SHORT).show()
        }
    }

}
