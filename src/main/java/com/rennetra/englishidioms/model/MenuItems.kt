/*
 * One menu row: an id, a title, a description and an integer icon.
 */
package com.rennetra.englishidioms.model

data class MenuItems(var id: Int,
                     var title: String,
                     var description: String,
                     var icon: Int)
