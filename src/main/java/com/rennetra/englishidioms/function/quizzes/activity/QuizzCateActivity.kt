/*
 * Lists quiz categories for either idioms or phrasal verbs, chosen by the Configs.TYPE int extra,
 * and opens QuizzListActivity for a tapped category. Each onResume creates a new QuizzesPersenter
 * with this activity as its view. Any category list delivered through showQuizzCate gets a fresh
 * adapter on the RecyclerView.
 */
package com.rennetra.englishidioms.function.quizzes.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.baseclass.BaseActivity
import com.rennetra.englishidioms.common.constant.Configs
import com.rennetra.englishidioms.function.quizzes.QuizzView
import com.rennetra.englishidioms.function.quizzes.QuizzesPersenter
import com.rennetra.englishidioms.function.quizzes.adapter.QuizzCatAdapter
import com.rennetra.englishidioms.model.QuizzesMenu
import kotlinx.android.synthetic.main.activity_base.*

class QuizzCateActivity: BaseActivity(), QuizzView, QuizzCatAdapter.QuizzCatListener{
    override fun getLayoutId(): Int {
        return R.layout.activity_base
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        // Any TYPE other than 0 selects phrasal verbs, and a missing extra defaults to 0, so an
        // intent with no TYPE shows idiom categories. Because this runs in onResume, the list
        // reloads each time the screen returns to the foreground.
        if (intent.getIntExtra(Configs.TYPE, 0) == 0){
            title = "Idiom Quizz"
            QuizzesPersenter(this, this).getQuizzIdiomCat()
        } else {
            title = "Phrasal Verb Quizz"
            QuizzesPersenter(this, this).getQuizzPhrasalCat()
        }
    }

    override fun showQuizzCate(arrQuizzCate: ArrayList<QuizzesMenu>) {
        showDataAdapter(arrQuizzCate)
    }

    private fun showDataAdapter(arrMenu: ArrayList<QuizzesMenu>) {
        val adapter = QuizzCatAdapter(arrMenu, this, this)
        rcv_base.layoutManager = LinearLayoutManager(this)
        rcv_base.setHasFixedSize(true)
        rcv_base.itemAnimator = DefaultItemAnimator()
        rcv_base.adapter = adapter
    }

    override fun itemCatClick(quizzMenu: QuizzesMenu) {
        // The category id travels under the "ID" key, which QuizzListActivity reads with a default
        // of 0.
        startActivity(Intent(this, QuizzListActivity::class.java)
                .putExtra("ID", quizzMenu.catID))
    }
}
