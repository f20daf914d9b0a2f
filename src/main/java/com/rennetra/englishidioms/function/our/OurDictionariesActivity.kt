/*
 * Shows a vertical list of apps read from the bundled list_app.json asset. Gson parses the JSON
 * into AppModel items, which are handed to OutAdapter and shown in rcv_our_app with dividers
 * between rows.
 */
package com.rennetra.englishidioms.function.our

import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.baseclass.BaseActivity
import com.rennetra.englishidioms.common.utils.Utils
import kotlinx.android.synthetic.main.activity_our.*

class OurDictionariesActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_our
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns on the up arrow; the !! makes this throw if the theme provides no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getStr(R.string.out_dictionaries)
        val jsonStringList: String = Utils.loadJSONFromAsset(this, "list_app.json")
        // The TypeToken keeps the generic List<AppModel> type, so Gson builds AppModel objects
        // instead of generic maps.
        val arrApp = Gson().fromJson(jsonStringList, object : TypeToken<List<AppModel>>() {}.type) as ArrayList<AppModel>
        val adapter = OutAdapter(arrApp, this)
        rcv_our_app.layoutManager = LinearLayoutManager(this)
        rcv_our_app.setHasFixedSize(true)
        rcv_our_app.itemAnimator = DefaultItemAnimator()
        rcv_our_app.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        rcv_our_app.adapter = adapter
    }
}
