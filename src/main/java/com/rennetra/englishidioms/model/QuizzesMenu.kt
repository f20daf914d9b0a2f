/*
 * A quiz category whose content reads "done" once its last question is answered.
 */
package com.rennetra.englishidioms.model

data class QuizzesMenu(var catID: Int,
                       var quizzCategories: String,
                       var content: String?)
