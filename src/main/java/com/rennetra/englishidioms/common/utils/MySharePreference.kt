/*
 * Wraps one private SharedPreferences file that stores app settings: a notification idiom counter,
 * a click counter, the target language as Gson JSON, several on/off flags and a push time. Each
 * getter supplies its own default when the key is absent. Each save uses apply, so the write
 * reaches disk in the background while later reads already see the new value.
 */
package com.rennetra.englishidioms.common.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.rennetra.englishidioms.model.Language

class MySharePreference(private var mContext: Context) {

    private var mInstance: MySharePreference? = null
    private val SHARED_NAME = "Full_English_Idiom_2018"

    private val NUMBER_CLICK = "NUMBER_CLICK"
    private val IDIOM_POSITION_NOTIFICATION = "IDIOM_POSITION_NOTIFICATION"
    private val LANGUAGE_TARGET = "Language_Target"
    private val LANG_SPEAK = "LANG_SPEAK"
    private val SOUND = "SOUND"
    private val DART = "DART"
    private val PUSH_TIME = "PUSH_TIME"

    private val sharePref: SharedPreferences =
        mContext.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)

    @Synchronized
    fun getInstance(): MySharePreference {
        if (mInstance == null) {
            mInstance = MySharePreference(mContext)
        }
        return mInstance as MySharePreference
    }

    fun resetNumberClick() {
        sharePref.edit().putInt(NUMBER_CLICK, 1).apply()
    }

    /*
    IDIOM Notification
     */
    fun getPendingIntentCode(): Int {
        // Reads the same key as getIdiomPush without advancing it, so it returns the index that
        // the next getIdiomPush call will hand out.
        return sharePref.getInt(IDIOM_POSITION_NOTIFICATION, 1)
    }

    fun getIdiomPush(): Int {
        val index = sharePref.getInt(IDIOM_POSITION_NOTIFICATION, 1)
        AppLog.log("IDIOM_PUSH", "$index")
        // Post-increment: with nothing stored the call returns 1 and leaves 2, so consecutive
        // calls return 1, 2, 3.
        sharePref.edit().putInt(IDIOM_POSITION_NOTIFICATION, index + 1).apply()
        return index
    }

    /*
    Target language, stored as JSON
     */
    fun saveLanguageTarget(translation: Language) {
        val jsonKey = Gson().toJson(translation)
        sharePref.edit().putString(LANGUAGE_TARGET, jsonKey).apply()
    }

    fun getLanguageTarget(): Language {
        val defValue = ""
        val json = sharePref.getString(LANGUAGE_TARGET, defValue)
        // A missing key and an empty stored string both fall back to Vietnamese.
        if (json == "") {
            return Language("vi", "Vietnamese", "vn")
        }
        return Gson().fromJson<Language>(json, Language::class.java)
    }

    fun saveLangSpeak(value: Boolean) {
        sharePref.edit().putBoolean(LANG_SPEAK, value).apply()
    }

    fun getLangSpeak(): Boolean {
        return sharePref.getBoolean(LANG_SPEAK, false)
    }

    fun saveAutoSound(value: Boolean) {
        sharePref.edit().putBoolean(SOUND, value).apply()
    }

    /**
     * Defaults differ per flag: auto sound and DART start on, and language speech starts off.
     */
    fun getAutoSound(): Boolean {
        return sharePref.getBoolean(SOUND, true)
    }

    fun savePushTime(time: Int) {
        sharePref.edit().putInt(PUSH_TIME, time).apply()
    }

    fun getPushTime(): Int {
        return sharePref.getInt(PUSH_TIME, 6)
    }

    fun saveDART(dart: Boolean) {
        sharePref.edit().putBoolean(DART, dart).apply()
    }

    fun getDART(): Boolean {
        return sharePref.getBoolean(DART, true)
    }

}
