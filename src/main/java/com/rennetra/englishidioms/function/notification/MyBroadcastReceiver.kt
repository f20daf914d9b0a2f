package com.rennetra.englishidioms.function.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.rennetra.englishidioms.common.utils.MySharePreference

/**
 * The schedule for devices below API 21: a repeating alarm that broadcasts to this receiver,
 * which posts the idiom notification.
 */
class MyBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        ScheduleUtils.showIdiomNotification(context)
    }

    /**
     * Repeats every getPushTime() hours, the first time one interval from now. A push time of 0
     * means off, so the alarm is cancelled instead.
     */
    fun setupAlarm(context: Context) {
        val hours = MySharePreference(context).getInstance().getPushTime()
        if (hours <= 0) {
            cancelAlarm(context)
            return
        }
        val interval = hours * 3600_000L
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis() + interval,
            interval,
            alarmIntent(context)
        )
    }

    fun cancelAlarm(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(alarmIntent(context))
    }

    private fun alarmIntent(context: Context): PendingIntent {
        return PendingIntent.getBroadcast(
            context,
            ScheduleUtils.JOB_ID,
            Intent(context, MyBroadcastReceiver::class.java),
            ScheduleUtils.immutableFlag()
        )
    }
}
