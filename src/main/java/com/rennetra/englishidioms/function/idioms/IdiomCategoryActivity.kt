/*
 * Shows idiom categories as a vertical list and opens the idiom list for the tapped one. onCreate
 * creates an IdiomsPersenter, passing this activity as both view and context, and asks it for
 * categories. The presenter answers at once through showCategory, which sets up the RecyclerView.
 * Taps on items come back through itemCatClick.
 */
package com.rennetra.englishidioms.function.idioms

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.baseclass.BaseActivity
import com.rennetra.englishidioms.function.idioms.adapter.CategoryAdapter
import com.rennetra.englishidioms.model.Categories
import kotlinx.android.synthetic.main.activity_base.*

class IdiomCategoryActivity : BaseActivity(), IdiomsView, CategoryAdapter.CategoriesListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_base
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the activity's theme gives it no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getStr(R.string.idiom_categories)

        val persenter = IdiomsPersenter(this, this)
        persenter.getCategoryIdioms()
    }

    override fun showCategory(arrCat: ArrayList<Categories>) {
        val adapter = CategoryAdapter(arrCat, this, this)
        rcv_base.layoutManager = LinearLayoutManager(this)
        rcv_base.setHasFixedSize(true)
        rcv_base.itemAnimator = DefaultItemAnimator()
        rcv_base.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        rcv_base.adapter = adapter
    }

    // The category is sent under the "CATEGORY" key, which IdiomListActivity checks so it loads
    // only that category's idioms.
    override fun itemCatClick(cate: Categories?) {
        startActivity(
            Intent(this, IdiomListActivity::class.java).putExtra(
                "CATEGORY",
                cate
            )
        )
    }
}
