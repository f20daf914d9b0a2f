/*
 * Callback that receives the Language the user picked.
 */
package com.rennetra.englishidioms.translate

import com.rennetra.englishidioms.model.Language

interface OnLangClickListener {
    fun onLangClickListener(language: Language)
}
