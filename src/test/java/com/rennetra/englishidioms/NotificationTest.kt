/*
 * Checks the periodic idiom reminder under Robolectric. The first test covers scheduling:
 * MainActivity's start and the settings screen's push-hour radio buttons schedule, reschedule or
 * cancel one JobScheduler job. The second covers posting: each NotificationJobService run posts
 * the next idiom of DBQuery page 0 on Utils.CHANNEL_ID, and a tap opens the splash. The third
 * covers the alarm: the MyBroadcastReceiver alarm repeats at the saved hour count until
 * ScheduleUtils cancels it. The helper properties read live system-service state, so each
 * assertion sees what is pending at that moment.
 */
package com.rennetra.englishidioms

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import com.rennetra.englishidioms.common.helper.DBQuery
import com.rennetra.englishidioms.common.utils.MySharePreference
import com.rennetra.englishidioms.common.utils.Utils
import com.rennetra.englishidioms.function.main.MainActivity
import com.rennetra.englishidioms.function.notification.MyBroadcastReceiver
import com.rennetra.englishidioms.function.notification.NotificationJobService
import com.rennetra.englishidioms.function.notification.ScheduleUtils
import com.rennetra.englishidioms.function.setting.FragmentSetting
import com.rennetra.englishidioms.function.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The periodic idiom notification, its schedule (from the main screen and settings) and its tap. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One hour in milliseconds; push times are whole hours, so the default 6 gives 6 * 3_600_000 =
     * 21_600_000 ms.
     */
    private val hour = 3600_000L
    /**
     * A getter, not a stored list: each read asks JobScheduler again, so jobs.single() after a
     * click sees the replacement job.
     */
    private val jobs get() = app.getSystemService(JobScheduler::class.java).allPendingJobs
    /**
     * Also re-read on every access, from the NotificationManager shadow.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * getCharSequence returns a nullable value, and Kotlin's toString() turns a missing title into
     * the text "null" rather than throwing.
     */
    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    @Test
    fun mainStartSchedulesTheJobAndEachPushChoiceReschedulesOrCancelsIt() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // single() fails unless exactly one job is pending, so a duplicate schedule fails here
        // too.
        val job = jobs.single()
        assertEquals(NotificationJobService::class.java.name, job.service.className)
        assertEquals(6 * hour, job.intervalMillis) // the default push time

        val setting = Robolectric.buildActivity(FragmentSetting::class.java).setup().get()
        assertTrue(setting.findViewById<RadioButton>(R.id.push_6h).isChecked)
        // The ids push_1h to push_12h are looked up by name. Each click must save n and leave one
        // job with interval n * hour, e.g. n = 4 gives 14_400_000 ms.
        for (n in 1..12) {
            setting.findViewById<View>(app.resources.getIdentifier("push_${n}h", "id", app.packageName)).performClick()
            assertEquals(n, MySharePreference(app).getPushTime())
            assertEquals(n * hour, jobs.single().intervalMillis)
        }
        // Turning off saves push time 0 and removes the job; the next MainActivity start must not
        // schedule it again.
        setting.findViewById<View>(R.id.push_turnOff).performClick()
        assertEquals(0, MySharePreference(app).getPushTime())
        assertTrue(jobs.isEmpty())
        Robolectric.buildActivity(MainActivity::class.java).setup() // off stays off at the next start
        assertTrue(jobs.isEmpty())
    }

    @Test
    fun eachJobRunPostsTheNextIdiomOnTheChannelAndTapOpensTheApp() {
        // Page 0 is the order the job walks: the first run shows idioms[0], the second idioms[1].
        val idioms = DBQuery(app).getListIdioms(0)
        val service = Robolectric.buildService(NotificationJobService::class.java).create().get()
        for (i in 0..1) {
            // false tells JobScheduler the work finished inside the call; the service must also
            // accept null parameters.
            assertFalse(service.onStartJob(null))
            // single(): the second post replaces the first rather than adding a notification.
            val notification = notifications.single()
            assertEquals(Utils.CHANNEL_ID, notification.channelId)
            assertEquals(idioms[i].idiom, notification.title())
            // A null definition is expected as the conversion of an empty string.
            assertEquals(Utils.convertHTMLToString(idioms[i].define ?: ""),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        }
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel(Utils.CHANNEL_ID))

        // Sends the tap's PendingIntent; idling the main looper lets the start be recorded before
        // nextStartedActivity is read.
        notifications.single().contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun alarmRepeatsEveryPushTimeHoursPostsTheIdiomAndTurnOffCancelsIt() {
        // Saved before setupAlarm, so the repeating alarm is expected at 4 * hour = 14_400_000 ms.
        MySharePreference(app).savePushTime(4)
        MyBroadcastReceiver().setupAlarm(app)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(4 * hour, alarm.intervalMs)

        // Firing the alarm delivers the broadcast; after idling, the posted title is the first
        // idiom of page 0, as on the job's first run.
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DBQuery(app).getListIdioms(0)[0].idiom, notifications.single().title())

        ScheduleUtils.turnOffSchedule(app) // after a notification too
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
