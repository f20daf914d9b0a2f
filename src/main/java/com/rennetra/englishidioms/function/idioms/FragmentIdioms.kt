/*
 * Shows the idioms menu as a vertical list of three entries: dictionary, categories and favorites.
 * Each entry has a Configs key, a title from resources, a hard-coded description and an icon.
 * MenuAdapter reports taps to itemClick, which forwards the item to the host activity through
 * MainCallBack. The host must implement MainCallBack, and onAttach checks this before the list is
 * built.
 */
package com.rennetra.englishidioms.function.idioms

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

class FragmentIdioms : BaseFragment(), MenuAdapter.MenuListener {

    // Set in onAttach to the host context, so it is ready before any menu tap.
    private lateinit var callback: MainCallBack

    override fun getLayoutId(): Int = R.layout.fragment_base

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement MainCallBack fails at attach time with a message naming
        // that context.
        try {
            callback = context as MainCallBack
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement MainCallBack")
        }
    }

    // Does no handling of its own; the host acts on the item it receives.
    override fun itemClick(menu: MenuItems) {
        callback.checkClickMenu(menu)
    }

    // BaseFragment's variant takes only the Bundle; the list view from fragment_base is used here.
    override fun onViewCreated(savedInstanceState: Bundle?) {
        setupMenu()
    }

    private fun setupMenu() {
        // Entries appear in the order they are added.
        val list: ArrayList<MenuItems> = ArrayList()
        list.add(
            MenuItems(
                Configs.DICTIONARY,
                getString(R.string.idioms_dictionary),
                "بزرگترین فرهنگ لغت اصطلاحات. بیش از 9000 اصطلاح",
                R.drawable.ic_dictionary
            )
        )
        list.add(
            MenuItems(
                Configs.CATEGORIES, getString(R.string.idiom_categories),
                "فهرستی از اصطلاحات انگلیسی، توضیحات و مثال - اصطلاحات مرتب شده در دسته.",
                R.drawable.ic_popular
            )
        )
        list.add(
            MenuItems(
                Configs.FAVORITE, getString(R.string.idiom_favorite),
                "لیستی از اصطلاحات انگلیسی مورد علاقه شما",
                R.drawable.ic_favorite
            )
        )

        // This fragment is passed as the listener, so taps reach itemClick.
        val adapter = MenuAdapter(list, requireActivity(), this)
        rcv_base_fragment.layoutManager = LinearLayoutManager(activity)
        // The list is not changed after setup, so its size stays fixed.
        rcv_base_fragment.setHasFixedSize(true)
        rcv_base_fragment.itemAnimator = DefaultItemAnimator()
        // Draws a divider between rows along the vertical orientation.
        rcv_base_fragment.addItemDecoration(DividerItemDecoration(activity, LinearLayoutManager.VERTICAL))
        rcv_base_fragment.adapter = adapter
    }
}
