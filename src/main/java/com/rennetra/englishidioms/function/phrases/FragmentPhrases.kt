/*
 * Builds the phrases menu from four fixed entries: proverbs, phrasal verbs, slang and favorites.
 * Each entry pairs a Configs id with string resources and an icon, and all are shown in a vertical
 * list with dividers. Taps come back through MenuAdapter's listener to itemClick, which forwards
 * the chosen item to the hosting activity through the MainCallBack captured in onAttach.
 */
package com.rennetra.englishidioms.function.phrases

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.baseclass.BaseFragment
import com.rennetra.englishidioms.common.constant.Configs
import com.rennetra.englishidioms.function.adapter.MenuAdapter
import com.rennetra.englishidioms.function.main.MainCallBack
import com.rennetra.englishidioms.model.MenuItems

class FragmentPhrases : BaseFragment(), MenuAdapter.MenuListener {
    /**
     * Set in onAttach, so itemClick depends on the fragment having been attached first.
     */
    private lateinit var callback: MainCallBack

    override fun getLayoutId(): Int {
        return R.layout.fragment_base
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails for any host that does not implement MainCallBack, and the rethrown
        // exception names that host so the failure is easy to trace.
        try {
            callback = context as MainCallBack
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement MainCallBack")
        }
    }

    override fun itemClick(menu: MenuItems) {
        callback.checkClickMenu(menu)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The order of adds here is the display order. itemClick passes on the whole MenuItems,
        // including its Configs id, not its position.
        val arrMenu = ArrayList<MenuItems>()
        arrMenu.add(MenuItems(Configs.PROVERBS, getString(R.string.english_proverbs),
            getString(R.string.proverb_desciption), R.drawable.ic_notification))
        arrMenu.add(MenuItems(Configs.PHRASAL_VERB, getString(R.string.phrasal_verb),
            getString(R.string.verb_desciption), R.drawable.ic_paragraph))
        arrMenu.add(MenuItems(Configs.SLANG, getString(R.string.slang),
            getString(R.string.slang_des), R.drawable.ic_favorite))
        arrMenu.add(MenuItems(Configs.PHRASES_FAVORITE, getString(R.string.favorite),
            getString(R.string.favori_des), R.drawable.ic_favorite_red))
        val adapter = MenuAdapter(arrMenu, activity!!, this)
        requireView().findViewById<RecyclerView>(R.id.rcv_base_fragment).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rcv_base_fragment).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rcv_base_fragment).itemAnimator =
                DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.rcv_base_fragment).
        addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.rcv_base_fragment).adapter = adapter
    }

}
