/*
 * One quiz question in a category; answer is a letter, and 'a' names the first option.
 */
package com.rennetra.englishidioms.model

import java.io.Serializable

data class Quizzes(var quizID: Int,
                   var catID: Int,
                   var content: String,
                   var answer: String): Serializable
