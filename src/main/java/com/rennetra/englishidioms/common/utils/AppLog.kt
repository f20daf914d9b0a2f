/*
 * Gathers logging calls in a companion object so callers need no instance; each is synchronized on
 * the companion, and as the bodies are empty every call returns without output.
 */
package com.rennetra.englishidioms.common.utils

class AppLog {
    companion object {
        val TAG = "NVL"

        @Synchronized
        fun log(
            tag: String,
            content: String
        ) {
        }

        @Synchronized
        fun logUrl(url: String) {
        }

        @Synchronized
        fun log(content: String) {
        }

        @Synchronized
        fun log_error(content: String) {
        }

        @Synchronized
        fun logJson(
            tag: String,
            data: String
        ) {
        }
    }
}
