/*
 * Stand-in for com.mannan.translateapi.TranslateAPI, a translation library that no registry here
 * serves. It has only what the app calls: the constructor, setTranslateListener and the
 * TranslateListener interface. It does not translate: the answer is
 * StandInTranslation.translate(text, target), the same rule as the local translation service, and
 * it is delivered on the main thread, after the caller's current work (a Handler post), as an
 * asynchronous library would. An empty text goes to onFailure.
 */
package com.mannan.translateapi;

import android.os.Handler;
import android.os.Looper;

import com.rennetra.englishidioms.standin.StandInTranslation;

public class TranslateAPI {

    public interface TranslateListener {
        void onSuccess(String translatedText);

        void onFailure(String errorText);
    }

    private final String targetLang;
    private final String text;

    public TranslateAPI(String sourceLang, String targetLang, String text) {
        this.targetLang = targetLang;
        this.text = text;
    }

    public void setTranslateListener(final TranslateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (text == null || text.isEmpty()) {
                    listener.onFailure("Nothing to translate");
                } else if (targetLang == null || targetLang.isEmpty()) {
                    listener.onFailure("No target language");
                } else {
                    listener.onSuccess(StandInTranslation.translate(text, targetLang));
                }
            }
        });
    }
}
