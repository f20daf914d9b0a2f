/*
 * Sends a text and its source and target codes to the translate endpoint through
 * NetworkUtils.call. It hands the outcome to the view: the parsed Translation on success, or the
 * throwable on failure. Each call starts its own request, and nothing here caches or cancels it.
 */
package com.rennetra.englishidioms.function.translate

import com.rennetra.englishidioms.model.Translation
import com.rennetra.englishidioms.network.NetworkUtils
import com.rennetra.englishidioms.network.RetrofitCallback

class TranslatePresenter(private val translateView: TranslateView) {

    fun translateLanguage(text: String, source: String, target: String) {
        NetworkUtils.call(
            NetworkUtils.getApiService().translate(text, source, target),
            object : RetrofitCallback<Translation> {
                override fun onSuccess(t: Translation) {
                    translateView.showResultTranslate(t)
                }

                override fun onFailed(e: Throwable) {
                    translateView.showErrorRequest(e)
                }
            })
    }
}
