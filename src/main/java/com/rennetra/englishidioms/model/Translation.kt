/*
 * Body of a translate response, holding only the translated text.
 */
package com.rennetra.englishidioms.model

data class Translation(var translatedText: String)
