/*
 * Every read goes through the generic query helper: it opens the database with SqlHelper, binds at
 * most one argument, maps each cursor row to a model and returns the rows as an ArrayList. Writes
 * (favorites, quiz results, data repair) update one table with ContentValues on a newly opened
 * database. The mappers read columns by position, so each mapper follows the column order of its
 * SELECT.
 */
package com.rennetra.englishidioms.common.helper

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.rennetra.englishidioms.model.Categories
import com.rennetra.englishidioms.model.Idioms
import com.rennetra.englishidioms.model.Proverbs
import com.rennetra.englishidioms.model.QuizDetail
import com.rennetra.englishidioms.model.Quizzes
import com.rennetra.englishidioms.model.QuizzesMenu
import com.rennetra.englishidioms.model.Slangs
import com.rennetra.englishidioms.model.Verbs

/**
 * Reads and writes the bundled database. Every call opens the database and closes it again.
 * Lists come in id order, PAGE rows a page. Verbs and phrasal verbs share one table: verbs at
 * offsets 0..1195, phrasal verbs from offset 1196.
 */
class DBQuery(private val context: Context) {

    /**
     * PAGE is written into the SQL text, and only the offset is bound. With offset 40, a page
     * holds the 41st to 60th rows in id order.
     */
    private val PAGE = 20
    /**
     * The mapper below each of these constants reads the columns by position, so reordering
     * columns means changing the matching mapper too.
     */
    private val IDIOMS = "SELECT IID, idiom, define, ex, favorite FROM idioms"
    private val PROVERBS = "SELECT PVID, proverb, meanings, favorite FROM proverbs"
    private val VERBS = "SELECT verbID, verb, content, favorite FROM verbs"
    private val SLANGS = "SELECT slangID, slang, define, example, etymology, synonyms, favorite FROM slangs"
    /**
     * The search text is bound as ?, so quotes in it cannot break the statement, but % and _ in it
     * still act as wildcards. SQLite's LIKE ignores ASCII case by default.
     */
    private val LIKE = " LIKE '%' || ? || '%'"

    /**
     * Favorite values other than 0 and 1 become 0 (the lists star only 1), and NULL texts that
     * the screens read with !! become empty.
     */
    fun updateWrongData() {
        SqlHelper(context).openDataBase().use { db ->
            for (table in arrayOf("idioms", "proverbs", "verbs", "slangs")) {
                // The explicit IS NULL test is needed because NOT IN (0, 1) is not true for a NULL
                // favorite.
                db.update(table, ContentValues().apply { put("favorite", 0) },
                    "favorite IS NULL OR favorite NOT IN (0, 1)", null)
            }
            for ((table, column) in arrayOf("idioms" to "define", "idioms" to "ex", "proverbs" to "meanings")) {
                db.update(table, ContentValues().apply { put(column, "") }, "$column IS NULL", null)
            }
        }
    }

    fun getCategoryIdioms() = query("SELECT catID, catName FROM categories ORDER BY catID") {
        Categories(it.getInt(0), it.getString(1))
    }

    fun getListIdioms(offset: Int) = query("$IDIOMS ORDER BY IID LIMIT $PAGE OFFSET ?", offset, ::idiom)

    /**
     * USING (IID) joins on the IID column that both tables share, so only idioms tagged with catId
     * are returned.
     */
    fun getListIdiomsWithCat(catId: Int) =
        query("$IDIOMS JOIN idiom_category USING (IID) WHERE catID = ? ORDER BY IID", catId, ::idiom)

    /**
     * This list is not paged: it holds every starred idiom.
     */
    fun getListIdiomsFavorite() = query("$IDIOMS WHERE favorite = 1 ORDER BY IID", map = ::idiom)

    fun searchListIdioms(text: String) = query("$IDIOMS WHERE idiom$LIKE ORDER BY IID", text, ::idiom)

    fun setFavoriteIdiom(id: Int, value: Int) = setFavorite("idioms", "IID", id, value)

    /**
     * The idiom at position index of the list, counting from 1 and starting again from the first
     * after the last; null when there are none.
     */
    fun getIdiomPush(index: Int): Idioms? {
        // COUNT(*) yields exactly one row, so index 0 exists.
        val count = query("SELECT COUNT(*) FROM idioms") { it.getInt(0) }[0]
        if (count == 0) return null
        // mod keeps the offset between 0 and count - 1. With 50 idioms, index 1 gives offset 0,
        // index 50 gives 49, index 51 gives 0 again, and index 0 gives 49.
        return query("$IDIOMS ORDER BY IID LIMIT 1 OFFSET ?", (index - 1).mod(count), ::idiom).firstOrNull()
    }

    fun getListProVerbs(offset: Int) = query("$PROVERBS ORDER BY PVID LIMIT $PAGE OFFSET ?", offset, ::proverb)

    fun searchProVerbs(text: String) = query("$PROVERBS WHERE proverb$LIKE ORDER BY PVID", text, ::proverb)

    fun setFavoriteProverbs(id: Int, value: Int) = setFavorite("proverbs", "PVID", id, value)

    fun getListProVerbsFavorite() = query("$PROVERBS WHERE favorite = 1 ORDER BY PVID", map = ::proverb)

    fun getListVerbs(offset: Int) = query("$VERBS ORDER BY verbID LIMIT $PAGE OFFSET ?", offset, ::verb)

    fun searchVerbs(text: String) = query("$VERBS WHERE verb$LIKE ORDER BY verbID", text, ::verb)

    fun setFavoriteVerbs(id: Int, value: Int) = setFavorite("verbs", "verbID", id, value)

    fun getListVerbsFavorite() = query("$VERBS WHERE favorite = 1 ORDER BY verbID", map = ::verb)

    fun getListSlang() = query("$SLANGS ORDER BY slangID", map = ::slang)

    fun setFavoriteSlang(id: Int, value: Int) = setFavorite("slangs", "slangID", id, value)

    fun getListSlangFavorite() = query("$SLANGS WHERE favorite = 1 ORDER BY slangID", map = ::slang)

    /** type 0: idiom quizzes, 1: phrasal verb quizzes. */
    fun getQuizzCategories(type: Int) =
        query("SELECT catID, catName, content FROM quizz_categories WHERE type = ? ORDER BY catID", type) {
            // updateQuizzResult sets content to done, so a category's done state is read from this
            // column.
            QuizzesMenu(it.getInt(0), it.getString(1), it.getString(2))
        }

    fun getListQuizzByCategory(catId: Int) =
        query("SELECT quizID, catID, content, answer FROM quizzes WHERE catID = ? ORDER BY quizID", catId) {
            Quizzes(it.getInt(0), it.getInt(1), it.getString(2), it.getString(3))
        }

    /** The options of one question, in the order of the answers "a" to "d". */
    fun getQuizzDetailByCategory(quizID: Int) =
        query("SELECT content FROM quiz_options WHERE quizID = ? ORDER BY optionID", quizID) {
            QuizDetail(it.getString(0))
        }

    /** Marks the quiz category done: its content is no longer blank. */
    fun updateQuizzResult(catID: Int) {
        SqlHelper(context).openDataBase().use { db ->
            db.update("quizz_categories", ContentValues().apply { put("content", "done") },
                "catID = ?", arrayOf(catID.toString()))
        }
    }

    /**
     * value is stored as given, and the lists show a star only for 1.
     */
    private fun setFavorite(table: String, idColumn: String, id: Int, value: Int) {
        SqlHelper(context).openDataBase().use { db ->
            db.update(table, ContentValues().apply { put("favorite", value) },
                "$idColumn = ?", arrayOf(id.toString()))
        }
    }

    /**
     * arg goes through toString and fills the single ? placeholder. With no arg, rawQuery gets no
     * arguments, which fits only SQL without placeholders.
     */
    private fun <T> query(sql: String, arg: Any? = null, map: (Cursor) -> T): ArrayList<T> {
        val list = ArrayList<T>()
        // use closes the cursor and then the database, even when map throws. If no rows match, the
        // result is an empty list.
        SqlHelper(context).openDataBase().use { db ->
            db.rawQuery(sql, arg?.let { arrayOf(it.toString()) }).use { cursor ->
                while (cursor.moveToNext()) list.add(map(cursor))
            }
        }
        return list
    }

    private fun idiom(c: Cursor) = Idioms(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getInt(4))

    private fun proverb(c: Cursor) = Proverbs(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3))

    private fun verb(c: Cursor) = Verbs(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3))

    private fun slang(c: Cursor) =
        Slangs(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getInt(6))
}
