package com.rennetra.englishidioms.function.idioms

import com.rennetra.englishidioms.model.Categories
import com.rennetra.englishidioms.model.Idioms

/**
 * Every callback has an empty default body, so each screen overrides only the results its
 * presenter sends to it.
 */
interface IdiomsView {
    fun showCategory(arrCat: ArrayList<Categories>) {}

    fun showListIdioms(arrIdioms: ArrayList<Idioms>) {}

    fun showidiomsLoadMore(arrIdioms: ArrayList<Idioms>) {}

    fun showListIdiomFavorite(arrIdioms: ArrayList<Idioms>) {}
}
