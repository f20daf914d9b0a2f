/*
 * Settings screen that loads stored preferences into radio buttons and writes each change back.
 * onCreate first restores the checked state of the sound, accent, dark-mode and push-interval
 * groups from mySharePreference, then attaches one change listener per RadioGroup. The dark-mode
 * listener saves the flag and relaunches MainActivity in a new task. The push-interval listener
 * saves an hour count from 0 to 12, then either cancels the schedule or arms it through
 * setUpAlarm. The other two listeners each save a boolean and show a toast.
 */
package com.rennetra.englishidioms.function.setting

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.baseclass.BaseActivity
import com.rennetra.englishidioms.common.utils.AppLog
import com.rennetra.englishidioms.function.main.MainActivity
import com.rennetra.englishidioms.function.notification.MyBroadcastReceiver
import com.rennetra.englishidioms.function.notification.ScheduleUtils

/**
 * mySharePreference is not declared in this class; it is reached through BaseActivity.
 */
class FragmentSetting : BaseActivity() {

    public override fun getLayoutId(): Int {
        return R.layout.fragment_setting
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADD Back Button on Action Bar
        // The non-null assertion throws if the theme supplies no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.nav_setting)

        // The buttons are restored before any listener is attached below, so setting isChecked
        // here does not trigger saves, toasts or the dark-mode restart.
        if (mySharePreference.getAutoSound()) {
            findViewById<RadioButton>(R.id.sound_enable).isChecked = true
        } else {
            findViewById<RadioButton>(R.id.sound_disable).isChecked = true
        }
        // A true accent flag maps to the UK button and false maps to US; the group_1 listener
        // writes the flag back with the same mapping.
        if (mySharePreference.getLangSpeak()) {
            findViewById<RadioButton>(R.id.english_uk).isChecked = true
        } else {
            findViewById<RadioButton>(R.id.english_us).isChecked = true
        }
        findViewById<RadioButton>(R.id.dart_enable).isChecked = mySharePreference.getDART()
        // A stored value n selects the button for n hours, and 0 means off; for example, 3 checks
        // push_3h. A value outside 0..12 leaves the group with nothing checked.
        when (mySharePreference.getPushTime()) {
            0 -> findViewById<RadioButton>(R.id.push_turnOff).isChecked = true
            1 -> findViewById<RadioButton>(R.id.push_1h).isChecked = true
            2 -> findViewById<RadioButton>(R.id.push_2h).isChecked = true
            3 -> findViewById<RadioButton>(R.id.push_3h).isChecked = true
            4 -> findViewById<RadioButton>(R.id.push_4h).isChecked = true
            5 -> findViewById<RadioButton>(R.id.push_5h).isChecked = true
            6 -> findViewById<RadioButton>(R.id.push_6h).isChecked = true
            7 -> findViewById<RadioButton>(R.id.push_7h).isChecked = true
            8 -> findViewById<RadioButton>(R.id.push_8h).isChecked = true
            9 -> findViewById<RadioButton>(R.id.push_9h).isChecked = true
            10 -> findViewById<RadioButton>(R.id.push_10h).isChecked = true
            11 -> findViewById<RadioButton>(R.id.push_11h).isChecked = true
            12 -> findViewById<RadioButton>(R.id.push_12h).isChecked = true
            else -> {
            }
        }
        // Runs on any change within group_3. The new state is read from dart_enable rather than
        // from the checked id i, so the toast and the saved flag both follow that one button.
        findViewById<RadioGroup>(R.id.group_3).setOnCheckedChangeListener { radioGroup, i ->
            AppLog.log("Group 3 $i")
            if (findViewById<RadioButton>(R.id.dart_enable).isChecked) {
                Toast.makeText(applicationContext, "Dark Mode : Enable!", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(applicationContext, "Dark Mode : Disable!", Toast.LENGTH_SHORT).show()
            }
            mySharePreference.saveDART(findViewById<RadioButton>(R.id.dart_enable).isChecked)
            // CLEAR_TASK with NEW_TASK discards the current task, this screen included, and starts
            // MainActivity at its root; finish() then closes this activity as well.
            val restartIntent = Intent(this@FragmentSetting, MainActivity::class.java)
            restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(restartIntent)
            finish()
        }

        // i is the newly checked button's id. Each branch stores the matching hour count, which is
        // the same mapping the restore step above reads back. An id not listed here matches no
        // branch and changes nothing.
        findViewById<RadioGroup>(R.id.group_5).setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.push_turnOff -> {
                    AppLog.log("Push Off")
                    // Zero stops the schedule instead of arming it.
                    mySharePreference.savePushTime(0)
                    ScheduleUtils.turnOffSchedule(this@FragmentSetting)
                    Toast.makeText(applicationContext, "Push Turn Off!", Toast.LENGTH_SHORT).show()
                }
                R.id.push_1h -> {
                    AppLog.log("Push 1h")
                    mySharePreference.savePushTime(1)
                    // Each non-zero branch saves the count before setUpAlarm runs, though the
                    // order of the toast and the scheduling call differs between branches.
                    setUpAlarm()
                    Toast.makeText(applicationContext, "Push 1h Enable!", Toast.LENGTH_SHORT).show()
                }
                R.id.push_2h -> {
                    AppLog.log("Push 2h")
                    mySharePreference.savePushTime(2)
                    Toast.makeText(applicationContext, "Push 2h Enable!", Toast.LENGTH_SHORT).show()
                    setUpAlarm()
                }
                R.id.push_3h -> {
                    AppLog.log("Push 3h")
                    mySharePreference.savePushTime(3)
                    Toast.makeText(applicationContext, "Push 3h Enable!", Toast.LENGTH_SHORT).show()
                    setUpAlarm()
                }
                R.id.push_4h -> {
                    AppLog.log("Push 4h")
                    mySharePreference.savePushTime(4)
                    Toast.makeText(applicationContext, "Push 4h Enable!", Toast.LENGTH_SHORT).show()
                    setUpAlarm()
                }
                R.id.push_5h -> {
                    AppLog.log("Push 5h")
                    mySharePreference.savePushTime(5)
                    Toast.makeText(applicationContext, "Push 5h Enable!", Toast.LENGTH_SHORT).show()
                    setUpAlarm()
                }
                R.id.push_6h -> {
                    AppLog.log("Push 6h")
                    mySharePreference.savePushTime(6)
                    Toast.makeText(applicationContext, "Push 6h Enable!", Toast.LENGTH_SHORT).show()
                    setUpAlarm()
                }
                R.id.push_7h -> {
                    AppLog.log("Push 7h")
                    mySharePreference.savePushTime(7)
                    Toast.makeText(applicationContext, "Push 7h Enable!", Toast.LENGTH_SHORT).show()
                    setUpAlarm()
                }
                R.id.push_8h -> {
                    AppLog.log("Push 8h")
                    mySharePreference.savePushTime(8)
                    Toast.makeText(applicationContext, "Push 8h Enable!", Toast.LENGTH_SHORT).show()
                    setUpAlarm()
                }
                R.id.push_9h -> {
                    AppLog.log("Push 9h")
                    mySharePreference.savePushTime(9)
                    Toast.makeText(applicationContext, "Push 9h Enable!", Toast.LENGTH_SHORT).show()
                    setUpAlarm()
                }
                R.id.push_10h -> {
                    AppLog.log("Push 10h")
                    mySharePreference.savePushTime(10)
                    Toast.makeText(applicationContext, "Push 10h Enable!", Toast.LENGTH_SHORT).show()
                    setUpAlarm()
                }
                R.id.push_11h -> {
                    AppLog.log("Push 11h")
                    mySharePreference.savePushTime(11)
                    Toast.makeText(applicationContext, "Push 11h Enable!", Toast.LENGTH_SHORT).show()
                    setUpAlarm()
                }
                R.id.push_12h -> {
                    AppLog.log("Push 12h")
                    mySharePreference.savePushTime(12)
                    Toast.makeText(applicationContext, "Push 12h Enable!", Toast.LENGTH_SHORT).show()
                    setUpAlarm()
                }
            }
        }

        // Saves true when english_uk is checked and false otherwise, whichever button fired the
        // change.
        findViewById<RadioGroup>(R.id.group_1).setOnCheckedChangeListener { radioGroup, i ->
            mySharePreference.saveLangSpeak(findViewById<RadioButton>(R.id.english_uk).isChecked)
            Toast.makeText(this@FragmentSetting, "Save Change!", Toast.LENGTH_SHORT).show()
        }

        // Uses the same pattern for auto sound: the saved flag equals the state of sound_enable.
        findViewById<RadioGroup>(R.id.group_2).setOnCheckedChangeListener { radioGroup, i ->
            mySharePreference.saveAutoSound(findViewById<RadioButton>(R.id.sound_enable).isChecked)
            Toast.makeText(this@FragmentSetting, "Save Change!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Chooses the scheduling path by API level. Lollipop (21) and newer go through
     * ScheduleUtils.scheduleJob, and older devices use the setupAlarm method of a newly created
     * MyBroadcastReceiver. No interval is passed in, so the only input is this context.
     */
    private fun setUpAlarm() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ScheduleUtils.scheduleJob(this)
        } else {
            MyBroadcastReceiver().setupAlarm(this)
        }
    }
}
