/*
 * A proverb with nullable meanings; favorite 1 marks it starred and 0 unstarred.
 */
package com.rennetra.englishidioms.model

import java.io.Serializable

data class Proverbs(var PVID: Int,
                    var proVerb: String,
                    var meanings: String?,
                    var favorite: Int): Serializable
