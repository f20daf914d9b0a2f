/*
 * Holds app-wide helpers that take a Context: notification channel setup, store and share intents,
 * clipboard copy, drawable lookup by name, HTML to text, a connectivity check and asset reading.
 * Each helper is independent and keeps no state between calls.
 */
package com.rennetra.englishidioms.common.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.rennetra.englishidioms.function.our.OurDictionariesActivity

object Utils {

    /**
     * createChancelNotification creates the channel under this id and ScheduleUtils posts to it,
     * so the two must stay the same.
     */
    const val CHANNEL_ID = "idiom_channel"

    // Store page of an app is this link followed by its package name (as in OutAdapter).
    private const val STORE_LINK = "https://apps.example/application/"

    /**
     * Notification channels exist from API 26; creating an existing channel again does nothing.
     */
    fun createChancelNotification(ctx: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel's user-visible name is the app's label.
            val channel = NotificationChannel(
                CHANNEL_ID,
                ctx.applicationInfo.loadLabel(ctx.packageManager),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
    }

    fun launchMarket(ctx: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK + ctx.packageName))
        try {
            ctx.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            // When no app can open the store link, the exception message is shown instead of
            // crashing.
            Toast.makeText(ctx, ex.message, Toast.LENGTH_SHORT).show()
        }
    }

    fun downloadMore(ctx: Context) {
        ctx.startActivity(Intent(ctx, OurDictionariesActivity::class.java))
    }

    fun shareSocical(ctx: Context) {
        shareText(ctx, STORE_LINK + ctx.packageName)
    }

    fun shareText(ctx: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // The chooser titled Share via asks every time, even when the user has a default app for
        // plain text.
        ctx.startActivity(Intent.createChooser(intent, "Share via"))
    }

    fun copyClipboard(ctx: Context, text: String) {
        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }

    /**
     * Looks a drawable up by its resource name, e.g. "flag_vn"; null when there is none.
     */
    fun getDrawable(ctx: Context, name: String): Drawable? {
        // getIdentifier returns 0 when no drawable has that name in this package.
        val id = ctx.resources.getIdentifier(name, "drawable", ctx.packageName)
        return if (id == 0) null else ContextCompat.getDrawable(ctx, id)
    }

    fun showHTMLTextView(tv: TextView, html: String) {
        tv.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    fun convertHTMLToString(html: String): String {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
    }

    @Suppress("DEPRECATION")
    fun isInternetOn(ctx: Context): Boolean {
        val manager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = manager.activeNetworkInfo
        // With no active network the value is null, so the device counts as offline.
        return networkInfo != null && networkInfo.isConnected
    }

    fun showErrorRequest(throwable: Throwable, ctx: Context) {
        // Some throwables have no message; toString then shows at least the class name.
        Toast.makeText(ctx, throwable.message ?: throwable.toString(), Toast.LENGTH_SHORT).show()
    }

    fun loadJSONFromAsset(ctx: Context, fileName: String): String {
        // use closes the reader after the whole asset is read as one UTF-8 string. A missing file
        // throws IOException to the caller.
        return ctx.assets.open(fileName).bufferedReader().use { it.readText() }
    }
}
