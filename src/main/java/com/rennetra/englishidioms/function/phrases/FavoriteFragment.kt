/*
 * Shows the saved favorites for one category, chosen by the TAB_NUMBER argument, in the single
 * rcv_favorite_phrasal list, and handles the clicks that the three item adapters report back.
 * newInstance stores the tab number. onViewCreated opens the DBQuery and calls the matching show
 * method, which loads favorites and attaches a new adapter with this fragment as its listener. The
 * setFavorite overloads toggle a database flag, and the click handlers show detail fragments
 * through the child fragment manager. All of these share the db field, so callbacks only work
 * after onViewCreated has assigned it.
 */
package com.rennetra.englishidioms.function.phrases

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.baseclass.BaseFragment
import com.rennetra.englishidioms.common.customview.CustomTextView
import com.rennetra.englishidioms.common.helper.DBQuery
import com.rennetra.englishidioms.function.phrases.activity.DetaiIProverbFragment
import com.rennetra.englishidioms.function.phrases.activity.DetaiIVerbFragment
import com.rennetra.englishidioms.function.phrases.adapter.ProverbsAdapter
import com.rennetra.englishidioms.function.phrases.adapter.SlangsAdapter
import com.rennetra.englishidioms.function.phrases.adapter.SnapHelper
import com.rennetra.englishidioms.function.phrases.adapter.VerbsAdapter
import com.rennetra.englishidioms.model.Proverbs
import com.rennetra.englishidioms.model.Slangs
import com.rennetra.englishidioms.model.Verbs

class FavoriteFragment : BaseFragment(), SlangsAdapter.SlangListener, VerbsAdapter.VerbListener,
        ProverbsAdapter.ProverbListener {
    /**
     * Shows the proverb detail through the child fragment manager under the tag
     * detailWordFragment, the same tag the verb detail uses.
     */
    override fun proverbClick(proverb: Proverbs) {
        DetaiIProverbFragment().newInstance(proverb).show(childFragmentManager, "detailWordFragment")
    }

    override fun showDetailVerb(verb: Verbs) {
        DetaiIVerbFragment().newInstance(verb).show(childFragmentManager, "detailWordFragment")
    }

    /**
     * The toggle follows the value passed in. A favorite of 1 writes 0 for verbID and shows the
     * remove message; any other value, such as 0 or 2, writes 1 and shows the add message.
     */
    override fun setFavorite(verb: Verbs) {
        if (verb.favorite == 1) {
            db.setFavoriteVerbs(verb.verbID, 0)
            Toast.makeText(activity!!, getString(R.string.remove_favorite), Toast.LENGTH_SHORT).show()
        } else {
            db.setFavoriteVerbs(verb.verbID, 1)
            Toast.makeText(activity!!, getString(R.string.add_favorite), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same toggle as the verb version, keyed by PVID through setFavoriteProverbs.
     */
    override fun setFavorite(proverb: Proverbs) {
        if (proverb.favorite == 1) {
            db.setFavoriteProverbs(proverb.PVID, 0)
            Toast.makeText(activity!!, getString(R.string.remove_favorite), Toast.LENGTH_SHORT).show()
        } else {
            db.setFavoriteProverbs(proverb.PVID, 1)
            Toast.makeText(activity!!, getString(R.string.add_favorite), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same toggle for slang, keyed by slangID through setFavoriteSlang.
     */
    override fun setFavorite(slang: Slangs) {
        if (slang.favorite == 1) {
            db.setFavoriteSlang(slang.slangID, 0)
            Toast.makeText(activity!!, getString(R.string.remove_favorite), Toast.LENGTH_SHORT).show()
        } else {
            db.setFavoriteSlang(slang.slangID, 1)
            Toast.makeText(activity!!, getString(R.string.add_favorite), Toast.LENGTH_SHORT).show()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_favorite
    }

    /**
     * Assigned in onViewCreated; reading it earlier, for example from a callback before the view
     * exists, throws UninitializedPropertyAccessException.
     */
    lateinit var db: DBQuery
    /**
     * Called on a spare instance, it returns a new fragment whose arguments carry the tab number
     * that onViewCreated reads later.
     */
    fun newInstance(tab : Int): FavoriteFragment {
        val fragment = FavoriteFragment()
        val bundle = Bundle()
        bundle.putInt("TAB_NUMBER", tab)
        fragment.arguments = bundle
        return fragment
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        db = DBQuery(activity!!)
        // The !! requires arguments, so the fragment must be built through newInstance. Tab 1
        // shows proverbs, 2 verbs and 3 slang; any other number leaves the list with no adapter.
        when(arguments!!.getInt("TAB_NUMBER")) {
            2 -> showVerbFavorite()
            3 -> showSlangFavorite()
            1 -> showProverbFavorite()
        }
    }

    private fun showSlangFavorite() {
        val arrSlangFavorite = db.getListSlangFavorite()
        // An empty result only makes the empty message visible; the adapter is still attached
        // below with zero items.
        if (arrSlangFavorite.size == 0) {
            requireView().findViewById<CustomTextView>(R.id.tv_message_empty).visibility = View.VISIBLE
        }
        val adapter = SlangsAdapter(arrSlangFavorite, activity!!, this)
        // Slang favorites scroll sideways, unlike the vertical verb and proverb lists, and the
        // SnapHelper below is attached to this same RecyclerView.
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rcv_favorite_phrasal).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rcv_favorite_phrasal).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rcv_favorite_phrasal).itemAnimator =
                DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.rcv_favorite_phrasal).adapter = adapter
        val snapHelper = SnapHelper()
        snapHelper.attachToRecyclerView(requireView().findViewById(R.id.rcv_favorite_phrasal))
    }

    private fun showVerbFavorite() {
        val arrVerbsFavorite = db.getListVerbsFavorite()
        if (arrVerbsFavorite.size == 0) {
            requireView().findViewById<CustomTextView>(R.id.tv_message_empty).visibility = View.VISIBLE
        }
        val adapter = VerbsAdapter(arrVerbsFavorite, activity!!, this)
        val layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rcv_favorite_phrasal).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rcv_favorite_phrasal).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rcv_favorite_phrasal).itemAnimator =
                DefaultItemAnimator()
        // Dividers are added only for the vertical verb and proverb lists, not the horizontal
        // slang one.
        requireView().findViewById<RecyclerView>(R.id.rcv_favorite_phrasal).
        addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.rcv_favorite_phrasal).adapter = adapter
    }

    private fun showProverbFavorite() {
        val arrProVerbsFavorite = db.getListProVerbsFavorite()
        // Same empty handling as the other categories: the message appears, but an empty adapter
        // is still set.
        if (arrProVerbsFavorite.size == 0) {
            requireView().findViewById<CustomTextView>(R.id.tv_message_empty).visibility = View.VISIBLE
        }
        val adapter = ProverbsAdapter(arrProVerbsFavorite, activity!!, this)
        val layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rcv_favorite_phrasal).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rcv_favorite_phrasal).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rcv_favorite_phrasal).itemAnimator =
                DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.rcv_favorite_phrasal).
        addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.rcv_favorite_phrasal).adapter = adapter
    }
}
