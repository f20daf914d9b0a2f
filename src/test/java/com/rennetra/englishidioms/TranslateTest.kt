/*
 * Exercises translation against a local TranslationServer that the whole JVM shares. It covers the
 * toolbar dialog prefilled from the clipboard, with its remembered target and answer, and the
 * toasts for empty input, no network and a failed request. It also covers the detail sheet's
 * tap-to-translate, DialogWheelChoice and the trust setup of NetworkUtils' secure client. Answers
 * come from the server's thread, so await idles and polls until a value appears. Expected answers
 * are the sent text prefixed by the target code in brackets, e.g. "[fr] kick the bucket".
 */
package com.rennetra.englishidioms

import android.content.ClipData
import android.content.ClipboardManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.aigestudio.wheelpicker.WheelPicker
import com.rennetra.englishidioms.common.helper.DBQuery
import com.rennetra.englishidioms.common.utils.MySharePreference
import com.rennetra.englishidioms.common.utils.Utils
import com.rennetra.englishidioms.function.DialogWheelChoice
import com.rennetra.englishidioms.function.idioms.IdiomListActivity
import com.rennetra.englishidioms.network.NetworkUtils
import com.rennetra.englishidioms.standin.TranslationServer
import com.rennetra.englishidioms.translate.LangDialogFragment
import okhttp3.OkHttpClient
import okhttp3.internal.tls.CertificateChainCleaner
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The translate dialog over the local stand-in server, the detail sheet's tap-to-translate, the
 * wheel choice and the secure client.
 */
@RunWith(RobolectricTestRunner::class)
class TranslateTest {
    companion object {
        /** NetworkUtils keeps its first base URL for the JVM: one stand-in server serves every test. */
        @BeforeClass @JvmStatic
        fun translationServer() {
            // Skipped when another class already set the property, so the first server stays in
            // use.
            if (System.getProperty("translate.base.url") == null) {
                System.setProperty("translate.base.url", TranslationServer.start(0).baseUrl())
            }
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so a test builds the activity only when it first needs it; JUnit makes a new instance,
     * and so a new list, for each test.
     */
    private val list by lazy { Robolectric.buildActivity(IdiomListActivity::class.java).setup().get() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The stand-in server answers on its own thread: idle the main looper until [value] is non-null. */
    private fun <T> await(value: () -> T?): T {
        // Up to 3000 rounds of idle plus a 10 ms sleep, about 30 s, before failing; return exits
        // await from inside the lambda.
        repeat(3000) { idle(); value()?.let { return it }; Thread.sleep(10) }
        throw AssertionError("no answer from the translation server")
    }

    private fun openTranslate(): DialogFragment {
        // Translate is a toolbar menu item; the dialog is then found by its tag.
        shadowOf(list).clickMenuItem(R.id.action_open_translate)
        idle()
        return list.supportFragmentManager.findFragmentByTag("translateDialogFragment") as DialogFragment
    }

    /**
     * Generic so callers name the view type; requireView fails if the fragment has no view yet.
     */
    private fun <T : View> Fragment.v(id: Int): T = requireView().findViewById(id)

    /** Clicks French, the fourth entry of the language grid that [host] opened. */
    private fun pickFrench(host: Fragment) {
        val grid = host.childFragmentManager.fragments.single { it is LangDialogFragment }.v<RecyclerView>(R.id.rcv_lang)
        // Position 3 of the grid is French, saved as code "fr".
        grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        idle()
    }

    @Test
    fun toolbarTranslatePrefillsTheClipboardRemembersTheTargetAndShowsTheAnswer() {
        // The clipboard text prefills the input when the dialog opens.
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("t", "break a leg"))
        var dialog = openTranslate()
        assertEquals("break a leg", dialog.v<EditText>(R.id.edt_input).text.toString())
        assertEquals("Vietnamese", dialog.v<TextView>(R.id.tv_target_name).text.toString())
        dialog.v<View>(R.id.tv_choose_target).performClick()
        idle()
        pickFrench(dialog)
        assertEquals("French", dialog.v<TextView>(R.id.tv_target_name).text.toString())
        // The pick is saved, so the reopened dialog below shows French again.
        assertEquals("fr", MySharePreference(app).getLanguageTarget().language)

        dialog.dismiss()
        idle()
        dialog = openTranslate()
        assertEquals("French", dialog.v<TextView>(R.id.tv_target_name).text.toString())
        dialog.v<EditText>(R.id.edt_input).setText(" kick the bucket ")
        dialog.v<View>(R.id.btn_translate).performClick()
        val answer = dialog.v<TextView>(R.id.tv_response_data)
        // The input goes out trimmed, so " kick the bucket " comes back as "[fr] kick the bucket";
        // ifEmpty keeps await polling while the view is blank.
        assertEquals("[fr] kick the bucket", await { answer.text.toString().ifEmpty { null } })
        assertFalse(ShadowDialog.getLatestDialog().isShowing) // the loader
    }

    @Test
    fun emptyInputNoInternetAndAFailedRequestEachToastTheirMessage() {
        val dialog = openTranslate() // the clipboard is empty
        val input = dialog.v<EditText>(R.id.edt_input)
        val translate = dialog.v<View>(R.id.btn_translate)
        assertEquals("", input.text.toString())
        translate.performClick()
        // Empty input is rejected before any request, with msg_not_input_data.
        assertEquals(app.getString(R.string.msg_not_input_data), ShadowToast.getTextOfLatestToast())

        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = connectivity.activeNetworkInfo
        // A null active network makes the dialog report no internet; the old value is kept to
        // restore below.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        input.setText("hello")
        translate.performClick()
        val offline = app.getString(R.string.msg_no_internet)
        assertEquals(offline, ShadowToast.getTextOfLatestToast())

        shadowOf(connectivity).setActiveNetworkInfo(online)
        input.setText("   ") // passes the check, but goes out trimmed: the server answers 400
        translate.performClick()
        // Waits for a toast other than the offline one: the error toast starts with the HTTP
        // status, and the answer view stays empty.
        val error = await { ShadowToast.getTextOfLatestToast().takeIf { it != offline } }
        assertTrue(error, error.startsWith("HTTP 400"))
        assertEquals("", dialog.v<TextView>(R.id.tv_response_data).text.toString())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun tappingADetailFieldShowsItsTranslationInTheLanguageChosenAtTheTap() {
        val idiom = DBQuery(app).getListIdioms(0)[0]
        // showDetail opens the sheet directly, without clicking a list row.
        list.showDetail(idiom)
        idle()
        val sheet = list.supportFragmentManager.findFragmentByTag("detailWordFragment")!!
        // Tapping the keyword shows its translation into the saved target, Vietnamese by default,
        // in the field below.
        sheet.v<View>(R.id.tv_keyword).performClick()
        idle()
        assertEquals("[vi] ${idiom.idiom}", sheet.v<TextView>(R.id.tv_keyword_translate).text.toString())
        assertFalse(ShadowDialog.getLatestDialog().isShowing) // the loader

        sheet.v<View>(R.id.btn_choose_language).performClick()
        idle()
        // The target is read at the tap: after French is picked, tapping the definition shows its
        // French text.
        pickFrench(sheet)
        sheet.v<View>(R.id.tv_define).performClick()
        idle()
        assertEquals(Utils.convertHTMLToString("[fr] ${idiom.define}"), sheet.v<TextView>(R.id.tv_define_translate).text.toString())
    }

    @Test
    fun wheelChoiceSelectHandsThePickedPositionToTheListenerAndCancelCloses() {
        val picked = ArrayList<Int>()
        val items = arrayOf("a", "b", "c", "d", "e", "f")
        // Each call builds a new dialog with the six items and a listener that records every
        // picked position.
        fun show() = DialogWheelChoice().newInstance(arrayListOf(*items)).also {
            it.listener = object : DialogWheelChoice.ReturnPosition {
                override fun onPositionChoice(pos: Int) { picked.add(pos) }
            }
            it.show(list.supportFragmentManager, "wheel")
            idle()
        }.requireDialog()

        var dialog = show()
        val wheel = dialog.findViewById<WheelPicker>(R.id.wheel_list)
        // The wheel shows the items as its displayed values, so a position equals an index.
        assertArrayEquals(items, wheel.displayedValues)
        // Select hands value 2 to the listener and closes the dialog; cancel closes it without a
        // call, so picked stays [2].
        wheel.value = 2
        dialog.findViewById<View>(R.id.btn_select).performClick()
        idle()
        assertEquals(listOf(2), picked)
        assertFalse(dialog.isShowing)

        dialog = show()
        dialog.findViewById<View>(R.id.btn_cancel).performClick()
        idle()
        assertEquals(listOf(2), picked)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun secureClientTrustsThePlatformsDefaultAuthorities() {
        // The client must carry an SSL socket factory and the platform's default hostname
        // verifier.
        val client = NetworkUtils.provideSecureClient()
        assertNotNull(client.sslSocketFactory())
        assertEquals(HttpsURLConnection.getDefaultHostnameVerifier(), client.hostnameVerifier())
        // Initialising with a null KeyStore gives the platform's default trust manager; it must
        // accept at least one issuer.
        val platform = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }.trustManagers.single() as X509TrustManager
        assertTrue(platform.acceptedIssuers.isNotEmpty())
        // The client's certificate chain cleaner is built from the trust manager it was given.
        val cleaner = OkHttpClient::class.java.getDeclaredField("certificateChainCleaner").apply { isAccessible = true }
        // CertificateChainCleaner.get builds a cleaner from the platform manager; assertEquals
        // compares it with the field read by reflection from the client.
        assertEquals(CertificateChainCleaner.get(platform), cleaner.get(client))
    }
}
