/*
 * The text of one answer option of a quiz question.
 */
package com.rennetra.englishidioms.model

data class QuizDetail(var content: String)
