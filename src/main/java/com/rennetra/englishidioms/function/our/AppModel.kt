package com.rennetra.englishidioms.function.our

/**
 * One entry of assets/list_app.json; Gson fills the fields by these names.
 */
data class AppModel(var app_name: String,
                    var des: String,
                    var packages: String)
