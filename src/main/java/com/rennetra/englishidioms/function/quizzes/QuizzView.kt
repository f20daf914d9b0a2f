/*
 * Declares the quiz screen callbacks with empty default bodies, so each implementing view
 * overrides only the lists it displays.
 */
package com.rennetra.englishidioms.function.quizzes

import com.rennetra.englishidioms.model.QuizDetail
import com.rennetra.englishidioms.model.Quizzes
import com.rennetra.englishidioms.model.QuizzesMenu

interface QuizzView {

    fun showQuizzCate(arrQuizzCate: ArrayList<QuizzesMenu>) {}

    fun showListQuizzByCate(arrListQuizz: ArrayList<Quizzes>) {}

    fun showListDetailQuizz(arrListQuizz: ArrayList<QuizDetail>) {}
}
