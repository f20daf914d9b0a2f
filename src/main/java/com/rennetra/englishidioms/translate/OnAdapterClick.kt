/*
 * Callback that receives the Language a list row was clicked for.
 */
package com.rennetra.englishidioms.translate

import com.rennetra.englishidioms.model.Language

interface OnAdapterClick {
    fun onAdapterClick(language: Language)
}
