package com.rennetra.englishidioms.function.phrases

import android.content.Context
import com.rennetra.englishidioms.common.helper.DBQuery

/**
 * Verbs and phrasal verbs share one list: verbs start at offset 0, phrasal verbs at offset 1196.
 * The first page of a list goes to showListX, later pages to showListXLoadMore.
 */
class PhrasesPersenter(private val phrasesView: PhrasesView, private val mContext: Context) {
    private var dbQuery = DBQuery(mContext)

    fun getListProverbs(offset: Int) {
        if (offset == 0)
            phrasesView.showListProverbs(dbQuery.getListProVerbs(offset))
        else
            phrasesView.showListProverbsLoadMore(dbQuery.getListProVerbs(offset))
    }

    fun getListProverbsCard(position: Int) {
        phrasesView.showListProverbs(dbQuery.getListProVerbs(position))
    }

    fun getListVerbs(offset: Int) {
        // A page of verbs stops at offset 1196 and does not run on into the phrasal verbs.
        val verbs = ArrayList(dbQuery.getListVerbs(offset).take((1196 - offset).coerceAtLeast(0)))
        if (offset == 0)
            phrasesView.showListVerbs(verbs)
        else
            phrasesView.showListVerbsLoadMore(verbs)
    }

    fun getListPhrasalVerbs(offset: Int) {
        if (offset == 1196)
            phrasesView.showListVerbs(dbQuery.getListVerbs(offset))
        else
            phrasesView.showListVerbsLoadMore(dbQuery.getListVerbs(offset))
    }

    fun getListVerbsCard(position: Int) {
        phrasesView.showListVerbs(dbQuery.getListVerbs(position))
    }

    fun getListSlang() {
        phrasesView.showListSlang(dbQuery.getListSlang())
    }

    fun setFavoriteProverbs(id: Int, value: Int) {
        dbQuery.setFavoriteProverbs(id, value)
    }

    fun setFavoriteVerbs(id: Int, value: Int) {
        dbQuery.setFavoriteVerbs(id, value)
    }

    fun setFavoriteSlang(id: Int, value: Int) {
        dbQuery.setFavoriteSlang(id, value)
    }
}
