package com.rennetra.englishidioms.common.constant

object Configs {
    // Menu item ids, matched in MainActivity.checkClickMenu
    const val DICTIONARY = 1
    const val CATEGORIES = 2
    const val FAVORITE = 3
    const val PROVERBS = 4
    const val PHRASAL_VERB = 5
    const val SLANG = 6
    const val PHRASES_FAVORITE = 7
    const val IDIOM_QUIZZ = 8
    const val PHRASAL_QUIZZ = 9

    // Intent extra key
    const val TYPE = "TYPE"
}
