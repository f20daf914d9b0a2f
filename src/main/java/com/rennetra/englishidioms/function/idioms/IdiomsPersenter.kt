/*
 * Passes DBQuery results directly to an IdiomsView and chooses the callback by the type of
 * request. Each call queries and reports synchronously on the caller's thread. searchIdiomValue
 * returns its result to the caller instead.
 */
package com.rennetra.englishidioms.function.idioms

import android.content.Context
import com.rennetra.englishidioms.common.helper.DBQuery
import com.rennetra.englishidioms.model.Idioms

class IdiomsPersenter(private val idiomView: IdiomsView, private val mContext: Context) {
    private var dbQuery = DBQuery(mContext)

    fun getCategoryIdioms() {
        idiomView.showCategory(dbQuery.getCategoryIdioms())
    }

    fun getListIdiom(offset: Int) {
        // Offset 0 means a fresh list, so the view rebuilds it. Any other offset is a further page
        // that the view appends.
        if (offset == 0)
            idiomView.showListIdioms(dbQuery.getListIdioms(offset))
        else
            idiomView.showidiomsLoadMore(dbQuery.getListIdioms(offset))
    }

    fun getListIdiomWithCat(cat: Int) {
        idiomView.showListIdioms(dbQuery.getListIdiomsWithCat(cat))
    }

    fun setFavorite(idIdiom: Int, value: Int) {
        dbQuery.setFavoriteIdiom(idIdiom, value)
    }

    fun getListIdiomsFavorite() {
        idiomView.showListIdiomFavorite(dbQuery.getListIdiomsFavorite())
    }

    fun searchIdiomValue(value: String): ArrayList<Idioms> {
        return dbQuery.searchListIdioms(value)
    }
}
