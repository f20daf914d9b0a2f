package com.rennetra.englishidioms.function.main

import com.rennetra.englishidioms.model.MenuItems

/**
 * Implemented by MainActivity; the tab fragments hand it the menu row that was tapped.
 */
interface MainCallBack {
    fun checkClickMenu(menu: MenuItems)
}
