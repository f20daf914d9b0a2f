/*
 * Robolectric tests cover the main screen's drawer, its three menu tabs, the back-press exit
 * dialog and the settings screen. main() builds a visible MainActivity. settle() then advances the
 * clock and draws the window in small steps, so drawer slides have finished before their state is
 * read. Started activities are read back from the shadow and named by describe(), which keeps the
 * short class name plus each extra. store is the listing address the rate and share actions are
 * expected to carry.
 */
package com.rennetra.englishidioms

import android.app.job.JobScheduler
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.rennetra.englishidioms.common.utils.MySharePreference
import com.rennetra.englishidioms.function.adapter.ViewPagerAdapter
import com.rennetra.englishidioms.function.main.MainActivity
import com.rennetra.englishidioms.function.setting.FragmentSetting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The main screen, its back/exit dialog, its drawer, and the settings screen. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * The application shared by the screens and the preference store.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Listing address expected in the rate and share intents: a fixed prefix plus the package
     * name.
     */
    private val store = "https://apps.example/application/" + app.packageName

    /**
     * visible() attaches the window so it gets a size and settle can draw it.
     */
    private fun main(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()

    /** Frames on Robolectric's clock: the drawer slides in computeScroll, which runs when the window draws. */
    private fun settle(main: MainActivity) = repeat(40) {
        // 40 steps of 25 ms give a drawer slide a full second of clock.
        ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS)
        val root = main.window.decorView
        // The bitmap matches the window size, which visible() makes nonzero.
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    /**
     * Depth-first list of a view and all its descendants, the view itself first.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * The short class name followed by " key=value" for each extra, e.g. "IdiomListActivity
     * FAVORITE=999"; with no extras nothing is added.
     */
    @Suppress("DEPRECATION")
    private fun describe(i: Intent) = i.component!!.className.substringAfterLast('.') +
        (i.extras?.let { b -> b.keySet().joinToString("") { " $it=${b.get(it)}" } } ?: "")

    @Test
    fun toolbarToggleOpensDrawerAndEveryMenuRowOpensItsScreen() {
        val main = main()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)!!
        // The drawer toggle is the toolbar's ImageButton whose description is the open-drawer
        // string.
        val toggle = views(main.findViewById<Toolbar>(R.id.toolbar)!!).filterIsInstance<ImageButton>()
            .single { it.contentDescription == main.getString(R.string.navigation_drawer_open) }
        toggle.performClick()
        settle(main)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))

        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)!!
        assertEquals(listOf("Idioms", "Phrases", "Quizzes"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val pager = main.findViewById<ViewPager>(R.id.view_pager)!!.adapter as ViewPagerAdapter
        // For each of the 3 tabs, taps every menu row, requires the started intent to resolve to a
        // declared activity, and records "title -> target".
        val opened = (0 until 3).map { tab ->
            val rv = pager.getItem(tab).requireView().findViewById<RecyclerView>(R.id.rcv_base_fragment)!!
            (0 until rv.adapter!!.itemCount).map { p ->
                val row = rv.findViewHolderForAdapterPosition(p)!!.itemView
                row.performClick()
                val next = shadowOf(main).nextStartedActivity
                assertNotNull("declared: ${describe(next)}", app.packageManager.resolveActivity(next, 0))
                row.findViewById<TextView>(R.id.tv_menu_title)!!.text.toString() + " -> " + describe(next)
            }
        }
        assertEquals(listOf(
            listOf("Idioms Dictionary -> IdiomListActivity", "Idiom Categories -> IdiomCategoryActivity",
                "Favorite Idioms -> IdiomListActivity FAVORITE=999"),
            listOf("English Proverbs -> ProverbsListActivity", "Verbs and Phrasal Verbs -> VerbsActivity",
                "Slang -> SlangsActivity", "Favorite -> PhrasalFavoriteActivity"),
            listOf("Idiom Quiz -> QuizzCateActivity TYPE=0", "Phrasal Verb Quiz -> QuizzCateActivity TYPE=1")), opened)
        // Opening the main screen leaves at least one job scheduled.
        assertTrue(app.getSystemService(JobScheduler::class.java).allPendingJobs.isNotEmpty())
    }

    @Test
    fun backClosesOpenDrawerElseExitDialogRatesOrFinishesAffinity() {
        val main = main()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)!!
        // Opens without animation, so the back press meets a drawer that is already open.
        drawer.openDrawer(GravityCompat.START, false)
        // The first back press only closes the drawer and shows no dialog.
        main.onBackPressed()
        settle(main)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertNull(ShadowDialog.getLatestDialog())

        // With the drawer shut, back shows the exit dialog; rate opens the store listing and
        // closes the dialog without finishing the screen.
        main.onBackPressed()
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask.isShowing)
        ask.findViewById<View>(R.id.btn_rate).performClick()
        val rate = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to store, rate.action to rate.dataString)
        assertFalse(ask.isShowing || main.isFinishing)

        // Back shows the dialog again; close dismisses it and finishes the activity.
        main.onBackPressed()
        val close = ShadowDialog.getLatestDialog()
        close.findViewById<View>(R.id.btn_close).performClick()
        assertFalse(close.isShowing)
        assertTrue(main.isFinishing)
    }

    @Test
    fun drawerRateMoreShareSettingEachActsAndClosesDrawer() {
        val main = main()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)!!
        val menu = main.findViewById<NavigationView>(R.id.nav_view)!!.menu
        // For each item in this order: open the drawer, run the item, let the drawer close, then
        // collect the started intent.
        val (rate, more, share, setting) = listOf(R.id.nav_rate, R.id.nav_more, R.id.nav_share, R.id.nav_setting).map {
            drawer.openDrawer(GravityCompat.START, false)
            assertTrue(menu.performIdentifierAction(it, 0))
            settle(main)
            assertFalse(drawer.isDrawerOpen(GravityCompat.START))
            shadowOf(main).nextStartedActivity
        }
        assertEquals(Intent.ACTION_VIEW to store, rate.action to rate.dataString)
        assertEquals("OurDictionariesActivity", describe(more))
        // Share wraps a plain-text ACTION_SEND carrying the store address inside a chooser.
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_SEND, "text/plain", store),
            listOf(share.action, sent.action, sent.type, sent.getStringExtra(Intent.EXTRA_TEXT)))
        assertEquals("FragmentSetting", describe(setting))
    }

    @Test
    fun settingsRestoreAndSaveEachChoiceAndDarkModeRestartsMainInNight() {
        val pref = MySharePreference(app).getInstance()
        // Preferences are saved before the screen opens, so the radio groups must show these
        // values on start.
        pref.saveAutoSound(false); pref.saveLangSpeak(true); pref.saveDART(false); pref.savePushTime(3)
        val s = Robolectric.buildActivity(FragmentSetting::class.java, Intent(app, FragmentSetting::class.java)).setup().get()
        fun click(id: Int) = s.findViewById<RadioButton>(id)!!.performClick()
        // Each group's checked button mirrors one saved value: sound off, UK voice, dart off,
        // 3-hour push.
        assertEquals(listOf(R.id.sound_disable, R.id.english_uk, R.id.dart_disable, R.id.push_3h),
            listOf(R.id.group_2, R.id.group_1, R.id.group_3, R.id.group_5).map { s.findViewById<RadioGroup>(it)!!.checkedRadioButtonId })
        // With the dart flag false the screen runs in day mode.
        assertEquals(Configuration.UI_MODE_NIGHT_NO, s.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)

        // Each click saves its choice at once: sound on, US voice (stored as false), 12-hour push.
        click(R.id.sound_enable); click(R.id.english_us); click(R.id.push_12h)
        assertEquals(listOf(true, false, 12), listOf(pref.getAutoSound(), pref.getLangSpeak(), pref.getPushTime()))
        // Turning push off stores 0 hours, and none of these choices starts an activity.
        click(R.id.push_turnOff)
        assertEquals(0, pref.getPushTime())
        assertNull(shadowOf(s).nextStartedActivity)

        // Enabling dart saves it, restarts MainActivity in a cleared new task and finishes the
        // settings screen; the restarted main screen then runs in night mode.
        click(R.id.dart_enable)
        assertTrue(pref.getDART())
        val restart = shadowOf(s).nextStartedActivity
        val flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        assertEquals("MainActivity" to flags, describe(restart) to (restart.flags and flags))
        assertTrue(s.isFinishing)
        val night = main(restart).resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night)
    }
}
