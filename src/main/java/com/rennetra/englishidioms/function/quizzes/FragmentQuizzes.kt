/*
 * Shows a fixed two-entry quiz menu, for idioms and phrasal verbs, in a RecyclerView and passes
 * each tap to the host activity. The host is cast to MainCallBack in onAttach, and itemClick
 * forwards the chosen MenuItems to it, so taps rely on the fragment having been attached first.
 */
package com.rennetra.englishidioms.function.quizzes

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.baseclass.BaseFragment
import com.rennetra.englishidioms.common.constant.Configs
import com.rennetra.englishidioms.function.adapter.MenuAdapter
import com.rennetra.englishidioms.function.main.MainCallBack
import com.rennetra.englishidioms.model.MenuItems
import kotlinx.android.synthetic.main.fragment_base.*

class FragmentQuizzes : BaseFragment(), MenuAdapter.MenuListener{

    override fun getLayoutId(): Int {
        return R.layout.fragment_base
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Data
        val arrMenu = arrayListOf<MenuItems>()
        // Each entry holds a Configs id, a localized label, an empty third field and the question
        // icon, and the list order sets the display order.
        arrMenu.add(MenuItems(Configs.IDIOM_QUIZZ, getString(R.string.idiom_quizz), "", R.drawable.ic_question))
        arrMenu.add(MenuItems(Configs.PHRASAL_QUIZZ, getString(R.string.phrasal_quizz), "", R.drawable.ic_question))
        // activity!! throws if the fragment is not attached to an activity when this runs.
        val adapter = MenuAdapter(arrMenu, activity!!, this)
        rcv_base_fragment.layoutManager = LinearLayoutManager(activity)
        rcv_base_fragment.setHasFixedSize(true)
        rcv_base_fragment.itemAnimator = DefaultItemAnimator()
        rcv_base_fragment.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        rcv_base_fragment.adapter = adapter
    }

    // Callback
    private lateinit var callback: MainCallBack

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast fails with ClassCastException when the host does not implement
            // MainCallBack, and it is rethrown with a message naming the host.
            callback = context as MainCallBack
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement MainCallBack")
        }
    }

    override fun itemClick(menu: MenuItems) {
        callback.checkClickMenu(menu)
    }
}
