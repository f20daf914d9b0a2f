/*
 * An idiom with a nullable definition and example; favorite 1 marks it starred and 0 unstarred.
 */
package com.rennetra.englishidioms.model

import java.io.Serializable

data class Idioms(var IID: Int,
                  var idiom: String,
                  var define: String?,
                  var ex: String?,
                  var favorite: Int): Serializable
