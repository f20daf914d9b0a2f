package com.rennetra.englishidioms.model

import java.io.Serializable

/**
 * Implements Serializable, so any field added later must also be serializable.
 */
data class Slangs(var SlangID: Int,
                  var Slang: String,
                  var Define: String,
                  var Example: String,
                  var Etymology: String,
                  var Synonyms: String,
                  var favorite: Int): Serializable
