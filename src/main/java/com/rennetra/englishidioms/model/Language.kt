/*
 * A language entry made of two display strings and a code string.
 */
package com.rennetra.englishidioms.model

data class Language(var language: String,
                    var name: String,
                    var code: String)
