package com.rennetra.englishidioms.function.notification

import android.app.job.JobParameters
import android.app.job.JobService

/**
 * Run by the periodic job that ScheduleUtils.scheduleJob sets: posts one idiom notification.
 */
class NotificationJobService : JobService() {

    override fun onStartJob(params: JobParameters?): Boolean {
        ScheduleUtils.showIdiomNotification(this)
        // The work is done here, so nothing is left running for the job.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }
}
