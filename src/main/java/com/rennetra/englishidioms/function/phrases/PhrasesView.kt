/*
 * Declares callbacks that deliver slang, verb and proverb lists, plus load-more batches for verbs
 * and proverbs, to a screen.
 */
package com.rennetra.englishidioms.function.phrases

import com.rennetra.englishidioms.model.Proverbs
import com.rennetra.englishidioms.model.Slangs
import com.rennetra.englishidioms.model.Verbs

interface PhrasesView {
    /**
     * Each method has an empty default body, so an implementer overrides only the lists it shows.
     */
    fun showListSlang(arrSlangs : ArrayList<Slangs>){}

    fun showListVerbs(arrVerbs: ArrayList<Verbs>){}

    fun showListVerbsLoadMore(arrIVerbs: ArrayList<Verbs>){}

    fun showListProverbs(arrProverbs: ArrayList<Proverbs>){}

    fun showListProverbsLoadMore(arrProverbs: ArrayList<Proverbs>){}

}
