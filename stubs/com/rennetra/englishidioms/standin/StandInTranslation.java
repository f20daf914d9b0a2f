/*
 * Stand-in: the translation rule shared by the local translation service (TranslationServer) and
 * the TranslateAPI stand-in. It does not translate; it marks the text with the target language so
 * that a caller can see which text went out and to which language.
 */
package com.rennetra.englishidioms.standin;

public final class StandInTranslation {

    private StandInTranslation() {
    }

    /** "[" + target + "] " + text, e.g. "[vi] break a leg". */
    public static String translate(String text, String target) {
        return "[" + target + "] " + text;
    }
}
