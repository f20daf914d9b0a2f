/*
 * Drives several screens at a fixed 411x731 dp size and compares what they show with the bundled
 * data. The detail sheet is checked for its texts, speech per the speak and auto-sound
 * preferences, share and copy. The language chooser is checked for its grid and how the pick
 * reaches the sheet. The remaining tests cover the favorites tabs for proverbs, phrasal verbs and
 * slang, the dictionaries list with its download intents, and the page counting of
 * EndlessRecyclerOnScrollListener. Helpers build visible activities, idle the main looper and read
 * rows and texts; openDetail is the shared way into the detail sheet.
 */
package com.rennetra.englishidioms

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.rennetra.englishidioms.MyTextToSpeech
import com.rennetra.englishidioms.common.helper.DBQuery
import com.rennetra.englishidioms.common.utils.MySharePreference
import com.rennetra.englishidioms.function.adapter.EndlessRecyclerOnScrollListener
import com.rennetra.englishidioms.function.adapter.ViewPagerAdapter
import com.rennetra.englishidioms.function.idioms.DetaiIdiomFragment
import com.rennetra.englishidioms.function.idioms.IdiomListActivity
import com.rennetra.englishidioms.function.our.OurDictionariesActivity
import com.rennetra.englishidioms.function.phrases.activity.PhrasalFavoriteActivity
import com.rennetra.englishidioms.model.Language
import com.rennetra.englishidioms.translate.LangDialogFragment
import io.armcha.playtablayout.core.PlayTabLayout
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The idiom detail sheet, the phrase favorites, the language chooser, our dictionaries, and the
 * endless-scroll rule the paged lists rest on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp")
class ScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The preference object the tests change between steps, so later clicks and openings see the
     * new values.
     */
    private val pref = MySharePreference(app).getInstance()

    /**
     * Passes an explicit Intent and makes the activity visible, so RecyclerViews lay out their
     * rows before they are read.
     */
    private fun <T : Activity> build(cls: Class<T>): T = Robolectric.buildActivity(cls, Intent(app, cls)).setup().visible().get()
    /**
     * Runs main-looper work posted up to one second ahead, enough for fragment transactions and
     * posted clicks.
     */
    private fun idle() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id)!!.text.toString()
    /**
     * findViewHolderForAdapterPosition returns null for rows not laid out, so !! makes an
     * off-screen row fail at once.
     */
    private fun row(rv: RecyclerView, p: Int) = rv.findViewHolderForAdapterPosition(p)!!.itemView
    /**
     * Needs every adapter position on screen, so it suits only lists short enough for this screen
     * size.
     */
    private fun rows(rv: RecyclerView) = (0 until rv.adapter!!.itemCount).map { row(rv, it) }

    /** Clicks a row of the idiom list; returns the detail sheet it opens. */
    private fun openDetail(list: IdiomListActivity, p: Int): DetaiIdiomFragment {
        row(list.findViewById(R.id.rcv_base)!!, p).performClick()
        idle()
        // The sheet is found by the tag the list adds it under; the cast fails if another fragment
        // holds that tag.
        return list.supportFragmentManager.findFragmentByTag("detailWordFragment") as DetaiIdiomFragment
    }

    @Test
    fun idiomDetailShowsSpeaksPerSettingsSharesAndCopies() {
        // The engine is app-wide and outlives a test; a fresh one is the shadow's last instance.
        MyTextToSpeech.getInstance(app).stopTTS()
        // With langSpeak true the sheet speaks in UK English on opening; with false it uses US, as
        // checked at the end.
        pref.saveLangSpeak(true)
        val list = build(IdiomListActivity::class.java)
        // Row 2 of the list is "a piece of cake".
        val v = openDetail(list, 2).requireView()
        assertEquals(listOf("a piece of cake", "very easy", "The driving test was a piece of cake."),
            listOf(R.id.tv_keyword, R.id.tv_define, R.id.tv_example).map { text(v, it) })
        // Because the engine was stopped above, the last instance created is the one the sheet
        // speaks with.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        fun said() = tts.lastSpokenText to tts.currentLanguage
        // Auto-sound speaks the keyword on opening; the US and UK buttons speak it again in their
        // own locale.
        assertEquals("a piece of cake" to Locale.UK, said())
        v.findViewById<View>(R.id.img_sound_us)!!.performClick()
        assertEquals("a piece of cake" to Locale.US, said())
        v.findViewById<View>(R.id.img_sound_uk)!!.performClick()
        assertEquals("a piece of cake" to Locale.UK, said())

        // Share and copy send the same text: the keyword, then "Definition:" and "Example:"
        // labels, each part on its own line.
        val all = "a piece of cake\nDefinition:\nvery easy\nExample:\nThe driving test was a piece of cake."
        v.findViewById<View>(R.id.btn_share)!!.performClick()
        // Share starts a chooser whose EXTRA_INTENT wraps the ACTION_SEND intent carrying the
        // text.
        val share = shadowOf(list).nextStartedActivity
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_SEND, all),
            listOf(share.action, sent.action, sent.getStringExtra(Intent.EXTRA_TEXT)))
        v.findViewById<View>(R.id.btn_copy)!!.performClick()
        assertEquals(all, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())

        // The setting is read again when a sheet opens, so row 0 is spoken in US English.
        pref.saveLangSpeak(false)
        openDetail(list, 0)
        assertEquals("a blessing in disguise" to Locale.US, said())
        // With auto-sound off, opening row 1 adds nothing to the spoken list.
        pref.saveAutoSound(false)
        val spoken = tts.spokenTextList.size
        openDetail(list, 1)
        assertEquals(spoken, tts.spokenTextList.size)
    }

    @Test
    fun languageChooserListsFlagsSavesPickAndHandsItToTheDetailSheet() {
        val detail = openDetail(build(IdiomListActivity::class.java), 0)
        val flag = detail.requireView().findViewById<ImageView>(R.id.btn_choose_language)!!
        // The flag starts as Vietnamese, the default target.
        assertEquals(R.drawable.flag_vn, shadowOf(flag.drawable).createdFromResId)
        flag.performClick()
        idle()
        val chooser = detail.childFragmentManager.fragments.single() as LangDialogFragment
        val cells = rows(chooser.requireView().findViewById(R.id.rcv_lang)!!)
        // Each R.array.languages entry is split on "|": field 1 is the shown name, field 2 the
        // flag_ drawable suffix. The grid must show every entry in array order.
        val flags = app.resources.getStringArray(R.array.languages).map { it.split("|") }
            .map { it[1] to app.resources.getIdentifier("flag_" + it[2], "drawable", app.packageName) }
        assertEquals(flags, cells.map { text(it, R.id.tv_lang_name) to
            shadowOf(it.findViewById<ImageView>(R.id.img_flag)!!.drawable).createdFromResId })
        // Cell 3 is French: the pick is saved as Language("fr", "French", "fr"), the sheet's flag
        // changes and the chooser closes itself.
        cells[3].performClick()
        idle()
        assertEquals(Language("fr", "French", "fr"), pref.getLanguageTarget())
        assertEquals(R.drawable.flag_fr, shadowOf(flag.drawable).createdFromResId)
        assertFalse(chooser.isAdded)
    }

    @Test
    fun phraseFavoriteTabsListStarredRowsOrTheEmptyMessage_slangStarFollowsEachTap() {
        val db = DBQuery(app)
        // Proverbs 2 and 4 and verb 1198 are starred before the activity is built; no slang is
        // starred, so that tab shows its message.
        db.setFavoriteProverbs(2, 1); db.setFavoriteProverbs(4, 1); db.setFavoriteVerbs(1198, 1)
        val a = build(PhrasalFavoriteActivity::class.java)
        val tabs = a.findViewById<PlayTabLayout>(R.id.playTabLayout)!!.tabLayout
        assertEquals(listOf("Proverbs", "Phrasal Verb", "Slang"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val pages = a.findViewById<ViewPager>(R.id.view_pager_favorite)!!.adapter as ViewPagerAdapter
        // For each tab: the proverb texts of its rows, plus "empty" only when the empty message is
        // visible.
        val shown = (0 until 3).map { tab ->
            tabs.getTabAt(tab)!!.select()
            idle()
            val page = pages.getItem(tab).requireView()
            rows(page.findViewById(R.id.rcv_favorite_phrasal)!!).map { text(it, R.id.tv_proverb) } +
                listOf(page.findViewById<View>(R.id.tv_message_empty)!!.visibility == View.VISIBLE).filter { it }.map { "empty" }
        }
        assertEquals(listOf(listOf("A friend in need is a friend indeed.", "A picture is worth a thousand words."),
            listOf("back up"), listOf("empty")), shown)

        // A new activity is built so the newly starred slang 3 is loaded; page 2 is the slang tab.
        db.setFavoriteSlang(3, 1)
        val slangTab = build(PhrasalFavoriteActivity::class.java).findViewById<ViewPager>(R.id.view_pager_favorite)!!
        slangTab.currentItem = 2; idle()
        val star = row((slangTab.adapter as ViewPagerAdapter).getItem(2).requireView().findViewById(R.id.rcv_favorite_phrasal)!!, 0)
            .findViewById<TextView>(R.id.btnFavorite)!!
        // Pairs the star's left drawable with the starred slang ids in the database, so each tap
        // checks view and storage together.
        fun state() = shadowOf(star.compoundDrawables[0]).createdFromResId to db.getListSlangFavorite().map { it.slangID }
        // The row starts starred: the first tap unstars it (border icon, no favorites), the second
        // stars it again.
        star.performClick()
        assertEquals(R.drawable.ic_star_border to emptyList<Int>(), state())
        star.performClick()
        assertEquals(R.drawable.ic_star_full to listOf(3), state())
    }

    @Test
    fun ourDictionariesListsTheBundledAppsAndDownloadOpensEachStoreLink() {
        val a = build(OurDictionariesActivity::class.java)
        // The expected list is read from the same list_app.json asset, so cell i is checked
        // against object i.
        val apps = JSONArray(app.assets.open("list_app.json").bufferedReader().readText())
        val cells = rows(a.findViewById(R.id.rcv_our_app)!!)
        assertEquals(apps.length(), cells.size)
        cells.forEachIndexed { i, cell ->
            val json = apps.getJSONObject(i)
            assertEquals(json.getString("app_name") to json.getString("des"),
                text(cell, R.id.tv_app_name) to text(cell, R.id.tv_app_description))
            // Download must open ACTION_VIEW on the store page built from the app's "packages"
            // value.
            cell.findViewById<View>(R.id.btn_download)!!.performClick()
            val go = shadowOf(a).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW to "https://apps.example/application/" + json.getString("packages"),
                go.action to go.dataString)
        }
    }

    @Test
    fun endlessScrollLoadsOncePerPageAndTheNextPageOnlyAfterTheListGrew() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().visible().get()
        // 20 rows of 200 px each make a list much taller than the screen.
        val items = MutableList(20) { "row $it" }
        val rv = RecyclerView(a)
        val manager = LinearLayoutManager(a)
        rv.layoutManager = manager
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size
            override fun onCreateViewHolder(parent: ViewGroup, type: Int) =
                object : RecyclerView.ViewHolder(TextView(a).apply { height = 200 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, p: Int) { (holder.itemView as TextView).text = items[p] }
        }
        val pages = mutableListOf<Int>()
        rv.addOnScrollListener(object : EndlessRecyclerOnScrollListener(manager) {
            // Records each page number the listener asks for.
            override fun onLoadMore(current_page: Int) { pages.add(current_page) }
        })
        a.setContentView(rv)
        idle()
        // A 300 px scroll is far from the end, so nothing loads.
        rv.scrollBy(0, 300)
        assertEquals(emptyList<Int>(), pages)
        // Reaching the end asks for page 2, once.
        rv.scrollBy(0, 100000)
        assertEquals(listOf(2), pages)
        // Scrolling away and back with no new items asks for nothing; the listener waits until the
        // item count grows.
        rv.scrollBy(0, -300); rv.scrollBy(0, 300)
        assertEquals(listOf(2), pages)
        // Once 20 more rows are inserted, reaching the new end asks for page 3.
        items.addAll(List(20) { "row ${20 + it}" })
        rv.adapter!!.notifyItemRangeInserted(20, 20)
        idle()
        rv.scrollBy(0, 100000)
        assertEquals(listOf(2, 3), pages)
    }
}
