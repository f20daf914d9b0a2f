package com.rennetra.englishidioms

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.Locale

/**
 * One speech engine for the whole app. It keeps the application context, so no screen is held
 * after it is closed.
 */
class MyTextToSpeech private constructor(private val mContext: Context) {

    private var textToSpeech: TextToSpeech? = null

    companion object {
        private var mInstance: MyTextToSpeech? = null

        // The first caller's context makes the engine; later callers may pass null.
        @Synchronized
        fun getInstance(context: Context?): MyTextToSpeech {
            if (mInstance == null) {
                mInstance = MyTextToSpeech(context!!.applicationContext)
            }
            return mInstance as MyTextToSpeech
        }
    }

    fun initTextToSpeech() {
        if (textToSpeech == null) {
            textToSpeech = TextToSpeech(mContext, null)
        }
    }

    fun stopTTS() {
        textToSpeech?.shutdown()
        textToSpeech = null
    }

    /**
     * true speaks with the UK voice, false with the US voice.
     */
    fun speechText(text: String, uk: Boolean) {
        initTextToSpeech()
        textToSpeech!!.setLanguage(if (uk) Locale.UK else Locale.US)
        textToSpeech!!.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
    }
}
