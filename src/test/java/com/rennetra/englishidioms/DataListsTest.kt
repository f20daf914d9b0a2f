/*
 * Robolectric tests open each list, pager and search screen on the bundled database, then check
 * what the screen shows and what taps write back. Every test drives the main looper by hand
 * through idle() and reaches rows through row(), which scrolls a position into view before reading
 * it. Favorites are read straight from a second DBQuery on the same application, so they show what
 * the screens stored. The paging asserts trace batches: lists grow when scrolled to the end, so
 * counts such as 20 then 40 follow the batch size. The rule_ tests call DBQuery directly and
 * assume favorites start empty in each test.
 */
package com.rennetra.englishidioms

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.rennetra.englishidioms.common.constant.Configs
import com.rennetra.englishidioms.common.helper.DBQuery
import com.rennetra.englishidioms.function.idioms.DetaiIdiomFragment
import com.rennetra.englishidioms.function.idioms.IdiomCategoryActivity
import com.rennetra.englishidioms.function.idioms.IdiomListActivity
import com.rennetra.englishidioms.function.phrases.activity.DetaiIProverbFragment
import com.rennetra.englishidioms.function.phrases.activity.DetaiIVerbFragment
import com.rennetra.englishidioms.function.phrases.activity.PhrasalFavoriteActivity
import com.rennetra.englishidioms.function.phrases.activity.ProverbsListActivity
import com.rennetra.englishidioms.function.phrases.activity.SlangsActivity
import com.rennetra.englishidioms.function.phrases.activity.VerbsActivity
import com.rennetra.englishidioms.function.phrases.fragment.PhrasalVerbsFragment
import com.rennetra.englishidioms.function.phrases.fragment.VerbFragment
import com.rennetra.englishidioms.function.phrases.phrasal_flashcard.PhrasalCardActivity
import com.rennetra.englishidioms.function.phrases.proverbs_flashcard.ProverbsCardActivity
import com.rennetra.englishidioms.function.quizzes.activity.QuizzCateActivity
import com.rennetra.englishidioms.function.quizzes.activity.QuizzListActivity
import com.rennetra.englishidioms.function.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The list screens over the bundled database, each opened by its intent,
 * then the data rules they rest on.
 */
@RunWith(RobolectricTestRunner::class)
class DataListsTest {
    /**
     * The application Robolectric builds for this test; the screens and db both open their
     * database through it.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Reads and writes the same database the screens use, so a star tapped on screen shows up
     * here.
     */
    private val db = DBQuery(app)

    @Test
    fun idiomListPagesOnScroll_starTogglesFavorite_rowOpensDetail() {
        // The idiom list first shows one batch of 20 rows.
        val act = open(IdiomListActivity::class.java)
        val list = rv(act)
        assertEquals(20, list.adapter!!.itemCount)
        // A 100000px scroll goes far past any batch, so it reaches the end and loads the next
        // batch; idle() runs the posted work, giving 40 rows with row 20 the first of the new
        // batch.
        list.scrollBy(0, 100000); idle()
        assertEquals(40, list.adapter!!.itemCount)
        assertEquals("give someone the benefit of the doubt", text(row(list, 20), R.id.tv_idioms))
        // Row 0 is IID 1, so its star must add exactly that id and show the add-favorite toast;
        // the second click removes it again.
        val star = row(list, 0).findViewById<View>(R.id.btnFavorite)
        star.performClick()
        assertEquals(listOf(1), db.getListIdiomsFavorite().map { it.IID })
        assertEquals(app.getString(R.string.add_favorite), ShadowToast.getTextOfLatestToast())
        star.performClick()
        assertEquals(emptyList<Int>(), db.getListIdiomsFavorite().map { it.IID })
        // A row tap opens the detail sheet under the tag detailWordFragment, keyed by the row's
        // idiom.
        row(list, 0).performClick(); idle()
        val sheet = act.supportFragmentManager.findFragmentByTag("detailWordFragment") as DetaiIdiomFragment
        assertEquals("a blessing in disguise", text(sheet.requireView(), R.id.tv_keyword))
    }

    @Test
    fun categoriesWithLetterBadge_categoryOpensOnlyItsIdioms() {
        val act = open(IdiomCategoryActivity::class.java)
        val list = rv(act)
        // Nine categories; row 4 shows the letter H beside its name.
        assertEquals(9, list.adapter!!.itemCount)
        assertEquals(listOf("H", "Health and Feelings"), listOf(R.id.tv_alpha, R.id.tv_cat_name).map { text(row(list, 4), it) })
        row(list, 0).performClick()
        // nextStartedActivity only records the intent, so the test opens it itself; the category
        // name becomes the title.
        val cat = open(IdiomListActivity::class.java, shadowOf(act).nextStartedActivity)
        assertEquals("Animals", cat.title)
        val idioms = rv(cat)
        // Scrolling to the end loads every batch, and only these four idioms belong to Animals.
        idioms.scrollBy(0, 100000); idle()
        assertEquals(listOf("bark up the wrong tree", "kill two birds with one stone", "let the cat out of the bag",
            "when pigs fly"), texts(idioms, R.id.tv_idioms))
    }

    @Test
    fun idiomFavoritesShowOnlyStarred_emptyMessageWhenNone() {
        // FAVORITE=999 switches the list to starred idioms only, the same extra the main menu's
        // Favorite Idioms row sends.
        val fav = Intent(app, IdiomListActivity::class.java).putExtra("FAVORITE", 999)
        val none = open(IdiomListActivity::class.java, fav)
        assertEquals(View.VISIBLE, none.findViewById<View>(R.id.tv_message_empty).visibility)
        assertEquals(0, rv(none).adapter!!.itemCount)
        // Starred as 44 then 3, yet listed in id order, as the favorites rule below also checks.
        db.setFavoriteIdiom(44, 1); db.setFavoriteIdiom(3, 1)
        val some = open(IdiomListActivity::class.java, fav)
        assertEquals(View.GONE, some.findViewById<View>(R.id.tv_message_empty).visibility)
        assertEquals(listOf("a piece of cake", "when pigs fly"), texts(rv(some), R.id.tv_idioms))
    }

    @Test
    fun searchListsMatchesAfterTypingPause_noResultMessage_rowOpensDetail() {
        val ctl = Robolectric.buildActivity(SearchActivity::class.java,
            Intent(app, SearchActivity::class.java).putExtra(Configs.TYPE, "IDIOMS")).setup()
        val act = ctl.get()
        val list = rv(act, R.id.rcv_search_result)
        // Typing alone starts the debounced search; the adapter stays null until the first result
        // arrives, which the loop waits for with up to 250 polls of 20 ms, about five seconds.
        act.findViewById<EditText>(R.id.edt_search_input).setText("ball")
        // The debounce and the query run on RxJava's own threads: wait for them a bounded while.
        for (i in 0 until 250) if (list.adapter == null) { Thread.sleep(20); idle() }
        assertEquals(listOf("get the ball rolling", "on the ball", "the ball is in your court"), texts(list, R.id.tv_idioms))
        // Row 1 opens the detail sheet for that match, "on the ball".
        row(list, 1).performClick(); idle()
        val sheet = act.supportFragmentManager.findFragmentByTag("detailWordFragment") as DetaiIdiomFragment
        assertEquals("on the ball", text(sheet.requireView(), R.id.tv_keyword))
        // imeSearch only idles the main looper, so the search action must deliver its results
        // without the wait the typed path needs; "zzz" matches nothing and the no-result text
        // shows.
        assertEquals(emptyList<String>(), imeSearch(act, "zzz", R.id.tv_idioms))
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.tv_no_result).visibility)
        ctl.pause().stop().destroy()
    }

    @Test
    fun proverbsPaged_favorite_longPressCopy_detail_cardsAtFirstVisibleRow_favoritesButton() {
        val act = open(ProverbsListActivity::class.java)
        val list = rv(act)
        // Proverbs also page 20 at a time.
        assertEquals(20, list.adapter!!.itemCount)
        list.scrollBy(0, 100000); idle()
        // The following batch brings only 10 rows, giving 30.
        assertEquals(30, list.adapter!!.itemCount)
        val first = row(list, 0)
        first.findViewById<View>(R.id.btnFavorite).performClick()
        assertEquals(listOf(1), db.getListProVerbsFavorite().map { it.PVID })
        // A long press copies the proverb and its meaning, joined by a newline, to the clipboard
        // and reports the press as handled.
        assertTrue(first.performLongClick())
        assertEquals("Actions speak louder than words.\nWhat you do shows more about you than what you say.", clip())
        first.performClick(); idle()
        assertTrue(act.supportFragmentManager.findFragmentByTag("detailWordFragment") is DetaiIProverbFragment)
        // row() leaves position 7 as the first visible row, and the card button passes that
        // position as POSITION 7.
        row(list, 7)
        act.findViewById<View>(R.id.btn_change_to_card).performClick()
        val cards = shadowOf(act).nextStartedActivity
        assertEquals(ProverbsCardActivity::class.java.name, cards.component!!.className)
        assertEquals(7, cards.getIntExtra("POSITION", -1))
        // The favorites button opens the shared phrasal favorites screen.
        act.findViewById<View>(R.id.btn_favorite).performClick()
        assertEquals(PhrasalFavoriteActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
    }

    @Test
    fun proverbCardsFromPosition_lastCardLoadsTheBatchThatFollows() {
        // Cards start at POSITION 7, so card 0 is position 7, the proverb with PVID 8.
        val act = open(ProverbsCardActivity::class.java, Intent(app, ProverbsCardActivity::class.java).putExtra("POSITION", 7))
        val pager = act.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(20, pager.adapter!!.count)
        assertEquals("Don't judge a book by its cover.", text(page(act), R.id.tv_proverb))
        // Reaching the last card, index 19, loads the batch that follows; only 3 remain, giving
        // 23, so the proverbs total 7 + 23 = 30, as in the list test.
        pager.currentItem = 19; idle()
        assertEquals(23, pager.adapter!!.count)
        pager.currentItem = 20; idle()
        assertEquals("You can't teach an old dog new tricks.", text(page(act), R.id.tv_proverb))
        page(act).findViewById<View>(R.id.img_favorite).performClick()
        // Card 20 is position 7 + 20 = 27, which is PVID 28 because ids count from 1.
        assertEquals(listOf(28), db.getListProVerbsFavorite().map { it.PVID })
    }

    @Test
    fun verbsTabsFromOffset0And1196_favorite_detail_cardsAtFirstVisibleRow() {
        val ctl = Robolectric.buildActivity(VerbsActivity::class.java, Intent(app, VerbsActivity::class.java)).setup()
        idle()
        val act = ctl.get()
        // Two tabs: plain verbs read from offset 0, phrasal verbs from offset 1196.
        assertEquals(2, act.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
        val verbTab = act.supportFragmentManager.fragments.single { it is VerbFragment }
        val phrasalTab = act.supportFragmentManager.fragments.single { it is PhrasalVerbsFragment }
        val verbs = rv(verbTab.requireView())
        val phrasal = rv(phrasalTab.requireView())
        assertEquals("be", text(row(verbs, 0), R.id.tv_proverb))
        assertEquals("ask out", text(row(phrasal, 0), R.id.tv_proverb))
        row(phrasal, 0).findViewById<View>(R.id.btnFavorite).performClick()
        // The first phrasal row is offset 1196 plus one, verbID 1197, since ids count from 1.
        assertEquals(listOf(1197), db.getListVerbsFavorite().map { it.verbID })
        row(verbs, 1).performClick(); idle()
        // The detail sheet lives in the tab fragment's child manager, not the activity's.
        assertTrue(verbTab.childFragmentManager.findFragmentByTag("detailWordFragment") is DetaiIVerbFragment)
        // With phrasal row 3 first visible, the card intent carries the tab offset plus that
        // position: 1196 + 3 = 1199.
        row(phrasal, 3)
        phrasalTab.requireView().findViewById<View>(R.id.btn_change_to_card).performClick()
        val cards = shadowOf(act).nextStartedActivity
        assertEquals(PhrasalCardActivity::class.java.name, cards.component!!.className)
        assertEquals(1199, cards.getIntExtra("POSITION", -1))
        // The system restores the open detail sheet when it recreates the screen.
        ctl.recreate(); idle()
        assertTrue(ctl.get().supportFragmentManager.fragments.single { it is VerbFragment }
            .childFragmentManager.findFragmentByTag("detailWordFragment") is DetaiIVerbFragment)
    }

    @Test
    fun phrasalCardsFromPosition_lastCardLoadsTheBatchThatFollows() {
        // POSITION 1196 starts at the first phrasal verb, "ask out".
        val act = open(PhrasalCardActivity::class.java, Intent(app, PhrasalCardActivity::class.java).putExtra("POSITION", 1196))
        val pager = act.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(20, pager.adapter!!.count)
        assertEquals("ask out", text(page(act), R.id.tv_proverb))
        pager.currentItem = 19; idle()
        // The last card loads the rest, 12 more, giving 32, the same count the paging rule finds.
        assertEquals(32, pager.adapter!!.count)
        pager.currentItem = 20; idle()
        assertEquals("make up", text(page(act), R.id.tv_proverb))
    }

    @Test
    fun slangPagePerSlang_favoriteToggles_copy() {
        val act = open(SlangsActivity::class.java)
        val pager = act.findViewById<ViewPager>(R.id.viewPager)
        // Ten slangs, one page each; the label puts the 1-based number and a tab before the slang.
        assertEquals(10, pager.adapter!!.count)
        assertEquals("1:\t awesome", text(page(act), R.id.tv_slang))
        page(act).findViewById<View>(R.id.btnFavorite).performClick()
        assertEquals(listOf(1), db.getListSlangFavorite().map { it.slangID })
        page(act).findViewById<View>(R.id.btnFavorite).performClick()
        assertEquals(emptyList<Int>(), db.getListSlangFavorite().map { it.slangID })
        page(act).findViewById<View>(R.id.btn_copy).performClick()
        // Copy puts the slang first, followed by a newline and more text.
        assertTrue(clip().startsWith("awesome\n"))
        pager.currentItem = 9; idle()
        assertEquals("10:\t no-brainer", text(page(act), R.id.tv_slang))
    }

    @Test
    fun quizCategoriesWithDots_answersCorrectOrIncorrect_onlyLastQuestionMarksDone() {
        val players = ArrayList<MediaPlayer>()
        // Every MediaPlayer reports a 100 ms clip with no preparation delay, and each one created
        // is kept so its final state can be read.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        // TYPE=1 lists the two phrasal-verb categories; the idiom screen below, TYPE=0, is built
        // with a controller so it can be paused and resumed later.
        val phrasal = open(QuizzCateActivity::class.java, Intent(app, QuizzCateActivity::class.java).putExtra(Configs.TYPE, 1))
        assertEquals(listOf("Phrasal Verbs: Daily Routine", "Phrasal Verbs: People"), texts(rv(phrasal), R.id.tv_quizz_cat))
        val ctl = Robolectric.buildActivity(QuizzCateActivity::class.java,
            Intent(app, QuizzCateActivity::class.java).putExtra(Configs.TYPE, 0)).setup()
        idle()
        val cats = rv(ctl.get())
        assertEquals(3, cats.adapter!!.itemCount)
        // Category 0 is not done yet, so its dot is red.
        assertEquals(R.drawable.bg_dot_red, dot(row(cats, 0)))
        row(cats, 0).performClick()
        val quiz = open(QuizzListActivity::class.java, shadowOf(ctl.get()).nextStartedActivity)
        // The title counts the category's questions: 4.
        assertEquals("4 question", quiz.title)
        // On the first question option one is wrong and option two is right; each tap plays a
        // sound.
        assertEquals(app.getString(R.string.incorrect), answer(quiz, R.id.option_one))
        assertEquals(app.getString(R.string.correct), answer(quiz, R.id.option_two))
        // Each answer's sound plays to its end, and its player is then released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(State.END, State.END), players.map { shadowOf(it).state })
        // Answering questions before the last leaves the category content empty.
        assertEquals("", db.getQuizzCategories(0)[0].content)
        // Jump to the last of the four questions, index 3.
        quiz.findViewById<ViewPager>(R.id.view_pager_quizz).currentItem = 3; idle()
        // The last question marks its category done whether the answer is right or wrong.
        assertEquals(app.getString(R.string.incorrect), answer(quiz, R.id.option_one))
        // Only the first idiom category is marked done.
        assertEquals(listOf(true, false, false), db.getQuizzCategories(0).map { it.content == "done" })
        // Pause and resume make the category screen read the data again, so row 0's dot turns
        // green while row 1 stays red.
        ctl.pause().resume(); idle()
        assertEquals(listOf(R.drawable.bg_dot_green, R.drawable.bg_dot_red), (0..1).map { dot(row(cats, it)) })
    }

    @Test
    fun rule_pagingOffsets_verbsStopAt1196_phrasalVerbsGoOnFromThere_idiomsEndAt45() {
        val act = open(VerbsActivity::class.java)
        val verbs = rv(act.supportFragmentManager.fragments.single { it is VerbFragment }.requireView())
        val phrasal = rv(act.supportFragmentManager.fragments.single { it is PhrasalVerbsFragment }.requireView())
        // scrollToEnd stops once a scroll adds nothing: verbs end at 1196 rows, the last being
        // "verb 1196", phrasal verbs give 32, and idioms give 45.
        assertEquals(1196, scrollToEnd(verbs))
        assertEquals("verb 1196", text(row(verbs, 1195), R.id.tv_proverb))
        assertEquals(32, scrollToEnd(phrasal))
        assertEquals("work out", text(row(phrasal, 31), R.id.tv_proverb))
        val idioms = rv(open(IdiomListActivity::class.java))
        assertEquals(45, scrollToEnd(idioms))
        assertEquals("you can say that again", text(row(idioms, 44), R.id.tv_idioms))
    }

    @Test
    fun rule_favoriteToggledShowsInAndLeavesFavorites_idiomsProverbsVerbsSlang() {
        // Each pair is a kind's favorite setter and a reader of its starred ids.
        val kinds = listOf<Pair<(Int, Int) -> Unit, () -> List<Int>>>(
            db::setFavoriteIdiom to { db.getListIdiomsFavorite().map { it.IID } },
            db::setFavoriteProverbs to { db.getListProVerbsFavorite().map { it.PVID } },
            db::setFavoriteVerbs to { db.getListVerbsFavorite().map { it.verbID } },
            db::setFavoriteSlang to { db.getListSlangFavorite().map { it.slangID } })
        for ((set, favorites) in kinds) {
            // Each kind starts with no favorites, stars 9 then 2, lists them in id order as [2,
            // 9], and clearing 9 leaves [2].
            assertEquals(emptyList<Int>(), favorites())
            set(9, 1); set(2, 1)
            assertEquals(listOf(2, 9), favorites())
            set(9, 0)
            assertEquals(listOf(2), favorites())
        }
    }

    @Test
    fun rule_searchKeepsOnlyLettersDigitsAndSpaces_forEachType() {
        // Each case is a search type, the raw query, the row text id and the one expected match;
        // an empty match means no row at all.
        for ((type, query, id, found) in listOf(
            listOf("IDIOMS", "Cake?!", R.id.tv_idioms, "a piece of cake"),
            listOf("IDIOMS", "piece%cake", R.id.tv_idioms, ""),
            listOf("PROVERBS", "(cake)", R.id.tv_proverb, "You can't have your cake and eat it too."),
            listOf("VERBS", "\"look up\"", R.id.tv_proverb, "look up"))) {
            val ctl = Robolectric.buildActivity(SearchActivity::class.java,
                Intent(app, SearchActivity::class.java).putExtra(Configs.TYPE, type as String)).setup()
            // filter drops the empty expectation, so the piece%cake case must return an empty
            // list.
            assertEquals(listOf(found).filter { it != "" }, imeSearch(ctl.get(), query as String, id as Int))
            ctl.pause().stop().destroy()
        }
    }

    @Test
    fun rule_updateWrongDataSetsStrayFavoritesTo0AndNullTextsToEmpty_keepsTheRest() {
        // Idiom 5 is starred first, so the cleanup must keep a real 1.
        db.setFavoriteIdiom(5, 1)
        // Before the cleanup the data holds stray favorite values 2, 3 and -1 and a null example.
        assertEquals(2, db.getListIdioms(0)[9].favorite)
        assertEquals(null, db.getListIdioms(20)[1].ex)
        assertEquals(3, db.getListProVerbs(20)[6].favorite)
        assertEquals(-1, db.getListVerbs(0)[8].favorite)
        db.updateWrongData()
        // Three batches of 20 cover all 45 idioms, and two batches cover the 30 proverbs.
        val idioms = (0..2).flatMap { db.getListIdioms(it * 20) }
        val proverbs = (0..1).flatMap { db.getListProVerbs(it * 20) }
        // Only idiom 5 stays starred; every stray value became 0.
        assertEquals(listOf(5), idioms.filter { it.favorite != 0 }.map { it.IID })
        assertEquals(emptyList<Int>(), (proverbs.map { it.favorite } + db.getListVerbs(0).map { it.favorite }).filter { it != 0 })
        // idioms[21] is the row getListIdioms(20)[1] read before, and its null example is now
        // empty.
        assertEquals("", idioms[21].ex)
        assertTrue(idioms.all { it.define != null && it.ex != null } && proverbs.all { it.meanings != null })
    }

    @Test
    fun rule_everyQuizAnswerNamesOneOfItsOptions() {
        val cats = db.getQuizzCategories(0) + db.getQuizzCategories(1)
        // 3 idiom and 2 phrasal categories together hold 19 questions.
        assertEquals(listOf(3, 2), listOf(0, 1).map { db.getQuizzCategories(it).size })
        val quizzes = cats.flatMap { db.getListQuizzByCategory(it.catID) }
        assertEquals(19, quizzes.size)
        // The answer letter minus 'a' must index into the question's options; for example 'b'
        // gives 1, which needs at least two options.
        for (q in quizzes) assertTrue("quiz ${q.quizID}", q.answer[0] - 'a' < db.getQuizzDetailByCategory(q.quizID).size)
    }

    @Test
    fun rule_idiomPushCountsFrom1AndWrapsRoundAfterTheLast() {
        // getIdiomPush(n) returns ((n - 1) mod 45) + 1: 46 gives 1, 47 gives 2 and 90 gives 45.
        assertEquals(listOf(1, 2, 45, 1, 2, 45), listOf(1, 2, 45, 46, 47, 90).map { db.getIdiomPush(it)!!.IID })
    }

    /**
     * Returns the item count once a scroll to the end adds no rows; size starts at -1, so the loop
     * runs at least once.
     */
    private fun scrollToEnd(list: RecyclerView): Int {
        var size = -1
        while (size != list.adapter!!.itemCount) {
            size = list.adapter!!.itemCount
            list.scrollBy(0, 100000); idle()
        }
        return size
    }

    /**
     * Taps an option on the page on screen and returns the verdict label it then shows.
     */
    private fun answer(quiz: QuizzListActivity, option: Int): String {
        page(quiz).findViewById<View>(option).performClick()
        return text(page(quiz), R.id.tv_lable_correct)
    }

    /**
     * The resource id the status image's background drawable was created from.
     */
    private fun dot(row: View) = shadowOf(row.findViewById<View>(R.id.img_status).background).createdFromResId

    /**
     * Runs a search through the keyboard's search action and returns the given text of every
     * result row.
     */
    private fun imeSearch(act: SearchActivity, query: String, id: Int): List<String> {
        val input = act.findViewById<EditText>(R.id.edt_search_input)
        input.setText(query)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH); idle()
        return texts(rv(act, R.id.rcv_search_result), id)
    }

    /**
     * Runs all tasks due on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Creates, starts and resumes the activity, then drains the looper so first loads are done.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

    /**
     * Looks up a RecyclerView in the activity's window, rcv_base by default.
     */
    private fun rv(act: Activity, id: Int = R.id.rcv_base) = rv(act.window.decorView, id)

    private fun rv(view: View, id: Int = R.id.rcv_base) = view.findViewById<RecyclerView>(id)

    /**
     * findViewHolderForAdapterPosition finds only bound rows, so pos is first scrolled to the top;
     * this also makes pos the first visible row, which the card buttons read.
     */
    private fun row(list: RecyclerView, pos: Int): View {
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(pos, 0); idle()
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Reads one text from every row, scrolling to each row in turn.
     */
    private fun texts(list: RecyclerView, id: Int) = (0 until list.adapter!!.itemCount).map { text(row(list, it), id) }

    /** The view of the pager page on screen: the only resumed fragment. */
    private fun page(act: FragmentActivity): View = act.supportFragmentManager.fragments.single(Fragment::isResumed).requireView()

    /**
     * Text of the first clipboard item; it throws when nothing was copied.
     */
    private fun clip() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
}
