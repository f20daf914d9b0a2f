/*
 * Receives either the translated result or the error of a translate request.
 */
package com.rennetra.englishidioms.function.translate

import com.rennetra.englishidioms.model.Translation

interface TranslateView {
    fun showResultTranslate(translation: Translation)

    fun showErrorRequest(throwable: Throwable)
}
