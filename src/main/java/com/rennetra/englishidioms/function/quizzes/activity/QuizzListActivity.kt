/*
 * Shows the quizzes of one category as pages of a view pager. The category id comes from the "ID"
 * extra, and DBQuery reads the questions synchronously during onCreate. arrListQuizz backs both
 * the title count and isLastQuestion, and the options menu opens a translate dialog.
 */
package com.rennetra.englishidioms.function.quizzes.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.baseclass.BaseActivity
import com.rennetra.englishidioms.common.helper.DBQuery
import com.rennetra.englishidioms.function.quizzes.QuizzView
import com.rennetra.englishidioms.function.quizzes.adapter.QuizzViewPagerAdapter
import com.rennetra.englishidioms.function.translate.TranslateDialogFragment
import com.rennetra.englishidioms.model.Quizzes
import kotlinx.android.synthetic.main.activity_quizz_detail.*

class QuizzListActivity: BaseActivity(), QuizzView {
    override fun getLayoutId(): Int {
        return R.layout.activity_quizz_detail
    }

    // This is set only in showQuizzList, so calling isLastQuestion before onCreate throws
    // UninitializedPropertyAccessException.
    lateinit var arrListQuizz: ArrayList<Quizzes>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        showQuizzList(intent.getIntExtra("ID", 0))
    }

    private fun showQuizzList(cat_id: Int) {
        arrListQuizz = DBQuery(this).getListQuizzByCategory(cat_id)
        this.title = "${arrListQuizz.size} question"
        view_pager_quizz.adapter = QuizzViewPagerAdapter(supportFragmentManager, arrListQuizz)
        // Setting the limit to the question count keeps every page alive, so pages already visited
        // keep their fragments instead of being recreated.
        view_pager_quizz.offscreenPageLimit = arrListQuizz.size
    }

    fun checkPosition(): Int {
        return view_pager_quizz.currentItem
    }

    fun isLastQuestion(): Boolean {
        // Compares the zero-based current index with the last index: with 5 questions, page 4 is
        // the last.
        return view_pager_quizz.currentItem == arrListQuizz.size -1
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.action_open_translate -> {
                TranslateDialogFragment().show(supportFragmentManager, "translateDialogFragment")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
