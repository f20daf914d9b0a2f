/*
 * Shows the splash layout and resets the stored click counter. It then opens the database on a
 * background thread and posts a start of MainActivity to the main looper after 2000 ms.
 */
package com.rennetra.englishidioms.function.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity

import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.helper.SqlHelper
import com.rennetra.englishidioms.common.utils.MySharePreference
import com.rennetra.englishidioms.function.main.MainActivity

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)
        MySharePreference(this).getInstance().resetNumberClick()
        // The database opens in parallel with the delay, so MainActivity starts without waiting
        // for the open to finish.
        Thread { SqlHelper(this@SplashActivity).openDataBase() }.start()
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ startActivity(Intent(this@SplashActivity, MainActivity::class.java)) }, 2000)
    }
}
