/*
 * A category id and a nullable name, Serializable so it fits in Bundle extras.
 */
package com.rennetra.englishidioms.model

import java.io.Serializable

data class Categories(var id: Int,
                      var catName: String?): Serializable
