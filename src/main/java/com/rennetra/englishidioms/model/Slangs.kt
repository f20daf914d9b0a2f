/*
 * Holds one slang entry's text fields and an integer favorite flag, and is Serializable so it can
 * travel as a Java object stream.
 */
package com.rennetra.englishidioms.model

import java.io.Serializable

data class Slangs(var slangID: Int,
                  var slang: String,
                  var define: String,
                  var example: String,
                  var etymology: String,
                  var synonyms: String,
                  var favorite: Int): Serializable
