package com.rennetra.englishidioms.common.baseclass

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.rennetra.englishidioms.common.utils.MySharePreference

/**
 * Sets getLayoutId() as the content view. The action bar comes from the theme; Up goes back.
 */
abstract class BaseActivity : AppCompatActivity() {

    lateinit var mySharePreference: MySharePreference

    abstract fun getLayoutId(): Int

    override fun attachBaseContext(newBase: Context) {
        mySharePreference = MySharePreference(newBase).getInstance()
        // Set before the base context is attached, so the dark-mode setting is applied to this
        // screen's resources from the start instead of by recreating it.
        delegate.localNightMode = if (mySharePreference.getDART()) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
    }

    fun getStr(id: Int): String {
        return getString(id)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
