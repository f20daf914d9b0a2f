/*
 * Loads quiz categories from the database helper and passes them to the view. Argument 0 picks the
 * idiom quiz categories and 1 the phrasal-verb ones.
 */
package com.rennetra.englishidioms.function.quizzes

import android.content.Context
import com.rennetra.englishidioms.common.helper.DBQuery

class QuizzesPersenter(private val quizzView: QuizzView, private val mContext: Context) {
    private var dbQuery = DBQuery(mContext)

    fun getQuizzIdiomCat() {
        quizzView.showQuizzCate(dbQuery.getQuizzCategories(0))
    }

    fun getQuizzPhrasalCat() {
        quizzView.showQuizzCate(dbQuery.getQuizzCategories(1))
    }
}
