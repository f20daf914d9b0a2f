package com.rennetra.englishidioms.function.notification

import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.helper.DBQuery
import com.rennetra.englishidioms.common.utils.MySharePreference
import com.rennetra.englishidioms.common.utils.Utils
import com.rennetra.englishidioms.function.splash.SplashActivity

object ScheduleUtils {

    const val JOB_ID = 1001
    const val NOTIFICATION_ID = 1002

    /**
     * Schedules NotificationJobService every getPushTime() hours, replacing the job scheduled
     * before (same JOB_ID). A push time of 0 means off, so the schedule is cancelled instead.
     */
    fun scheduleJob(context: Context) {
        val hours = MySharePreference(context).getInstance().getPushTime()
        if (hours <= 0) {
            turnOffSchedule(context)
            return
        }
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val jobInfo = JobInfo.Builder(JOB_ID, ComponentName(context, NotificationJobService::class.java))
            .setPeriodic(hours * 3600_000L)
            .setPersisted(false)
            .build()
        jobScheduler.schedule(jobInfo)
    }

    /**
     * Cancels the periodic job and the alarm that MyBroadcastReceiver sets below API 21.
     */
    fun turnOffSchedule(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.cancel(JOB_ID)
        }
        MyBroadcastReceiver().cancelAlarm(context)
    }

    /**
     * Posts the next idiom (getIdiomPush advances the stored index at each call). Tapping the
     * notification opens the app at SplashActivity.
     */
    fun showIdiomNotification(context: Context) {
        val idiom = DBQuery(context).getIdiomPush(MySharePreference(context).getInstance().getIdiomPush())
            ?: return
        Utils.createChancelNotification(context)

        val intent = Intent(context, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // getPendingIntentCode reads the counter getIdiomPush just advanced: one request code per idiom.
        val requestCode = MySharePreference(context).getInstance().getPendingIntentCode()
        val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, immutableFlag())

        val notification = NotificationCompat.Builder(context, Utils.CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(idiom.idiom)
            .setContentText(Utils.convertHTMLToString(idiom.define ?: ""))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
    }

    fun immutableFlag(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
    }
}
