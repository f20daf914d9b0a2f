package com.rennetra.englishidioms

import android.content.Context
import android.os.Build
import android.speech.tts.TextToSpeech
import java.util.Locale

/**
 * One speech engine for the whole app. It keeps the application context, so no screen is held
 * after it is closed.
 */
class MyTextToSpeech private constructor(private val mContext: Context) {

    private var textToSpeech: TextToSpeech? = null
    // Text asked for while the engine is still binding; it is spoken once the engine is ready.
    private var pendingText: String? = null
    private var pendingUk = false

    companion object {
        private var mInstance: MyTextToSpeech? = null

        /**
         * The engine belongs to one application context; another one (a new Application
         * instance) gets a fresh engine. A null context is enough once the engine exists.
         */
        @Synchronized
        fun getInstance(context: Context?): MyTextToSpeech {
            val appContext = context?.applicationContext
            if (mInstance == null || (appContext != null && appContext !== mInstance!!.mContext)) {
                mInstance?.stopTTS()
                mInstance = MyTextToSpeech(appContext!!)
            }
            return mInstance as MyTextToSpeech
        }
    }

    fun initTextToSpeech() {
        if (textToSpeech != null) return
        textToSpeech = TextToSpeech(mContext) { status ->
            val text = pendingText
            pendingText = null
            if (status == TextToSpeech.SUCCESS && text != null) {
                speak(text, pendingUk)
            }
        }
    }

    fun stopTTS() {
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        textToSpeech = null
        pendingText = null
    }

    /**
     * true speaks with the UK voice, false with the US voice.
     */
    fun speechText(text: String, uk: Boolean) {
        if (textToSpeech == null) {
            initTextToSpeech()
        }
        // ERROR here means the engine is not bound yet; the init listener speaks the text then.
        if (speak(text, uk) == TextToSpeech.ERROR) {
            pendingText = text
            pendingUk = uk
        }
    }

    @Suppress("DEPRECATION")
    private fun speak(text: String, uk: Boolean): Int {
        val tts = textToSpeech ?: return TextToSpeech.ERROR
        tts.setLanguage(if (uk) Locale.UK else Locale.US)
        // The four-argument speak exists from API 21.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
        } else {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null)
        }
    }
}
