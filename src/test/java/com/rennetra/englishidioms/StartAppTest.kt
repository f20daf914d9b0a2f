/*
 * Starts the app the way the launcher does and checks each step. It resolves the LAUNCHER activity
 * from the package manager and checks the splash shows the app name. Nothing may start until 2 s
 * of main-looper time pass. It then waits for the bundled database copy and builds MainActivity
 * from the intent the splash sent. Finally it checks the three tab titles and row counts, prints
 * the visible texts and saves a natively drawn PNG of the screen.
 */
package com.rennetra.englishidioms

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.rennetra.englishidioms.function.main.MainActivity
import com.rennetra.englishidioms.standin.TranslationServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * The app's start, as Android does it: the manifest's LAUNCHER activity, its 2 s splash, then
 * MainActivity. The README's start command runs this class alone: it prints what the main screen
 * shows and saves it as target/main-screen.png, with the translation stand-in running.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
class StartAppTest {

    @Test
    fun launcherSplashOpensMainScreenWithItsThreeTabs() {
        // One stand-in server for the JVM: NetworkUtils keeps the first base URL it reads.
        val url = System.getProperty("translate.base.url")
            ?: TranslationServer.start(0).baseUrl().also { System.setProperty("translate.base.url", it) }
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(launcher, launch).setup().get()
        println("Started ${launcher.simpleName} (LAUNCHER); translation stand-in at $url")

        assertTrue(texts(splash.window.decorView).contains(app.getString(R.string.app_name)))
        // Nothing is started before the splash delay has run.
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        // The bundled database is copied on a background thread.
        val db = app.getDatabasePath("EnglishIdioms_1.db")
        // The copy is polled against the asset's byte count: up to 100 checks 50 ms apart, about 5
        // s, before the final assert.
        val size = app.assets.open("EnglishIdioms_1.db").use { it.readBytes().size.toLong() }
        for (i in 0 until 100) if (db.length() < size) Thread.sleep(50)  // then opened: android_metadata may grow it
        assertTrue(db.length() >= size)


        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()
        val pager = main.findViewById<ViewPager>(R.id.view_pager)
        val titles = (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() }
        assertEquals(listOf("Idioms", "Phrases", "Quizzes"), titles)
        // Each fragment holds an rcv_base_fragment list; the expected row counts are 3, 4 and 2 in
        // fragment order.
        val rows = main.supportFragmentManager.fragments.map {
            it.requireView().findViewById<RecyclerView>(R.id.rcv_base_fragment).adapter!!.itemCount
        }
        assertEquals(listOf(3, 4, 2), rows)

        println("MainActivity shows: " + texts(main.window.decorView).joinToString(" | "))
        val root = main.window.decorView
        // Draws the laid-out decor view into a bitmap of the window's size; NATIVE graphics mode
        // makes these real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A relative path under the working directory; it needs an existing target folder.
        val png = File("target/main-screen.png")
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${png.absolutePath}")
        assertTrue(png.length() > 0)
    }

    /**
     * Collects non-blank texts depth first; a view that is not VISIBLE is skipped together with
     * all its children.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
