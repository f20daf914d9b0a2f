/*
 * Runs a live text search over one of three word lists (idioms, proverbs or phrasal verbs), chosen
 * by the Configs.TYPE extra read in onCreate. Text changes flow through a PublishSubject and are
 * debounced, then looked up in DBQuery on the IO scheduler and drawn on the main thread by
 * rebuilding the RecyclerView adapter. Pressing the keyboard search key runs the same lookup at
 * once. The three result lists are shared state: searchData fills the one matching typeSearch and
 * updateData reads it, so they must run in that order. Item clicks open detail dialogs, and
 * favorite clicks toggle a flag in the database.
 */
package com.rennetra.englishidioms.function.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.baseclass.BaseActivity
import com.rennetra.englishidioms.common.constant.Configs
import com.rennetra.englishidioms.common.helper.DBQuery
import com.rennetra.englishidioms.common.utils.AppLog
import com.rennetra.englishidioms.function.idioms.DetaiIdiomFragment
import com.rennetra.englishidioms.function.idioms.adapter.IdiomsAdapter
import com.rennetra.englishidioms.function.phrases.activity.DetaiIProverbFragment
import com.rennetra.englishidioms.function.phrases.activity.DetaiIVerbFragment
import com.rennetra.englishidioms.function.phrases.adapter.ProverbsAdapter
import com.rennetra.englishidioms.function.phrases.adapter.VerbsAdapter
import com.rennetra.englishidioms.model.Idioms
import com.rennetra.englishidioms.model.Proverbs
import com.rennetra.englishidioms.model.Verbs

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseActivity(), IdiomsAdapter.IdiomsListener, ProverbsAdapter.ProverbListener,
    VerbsAdapter.VerbListener {
    private lateinit var db: DBQuery
    private var disposable: Disposable? = null
    // Strips every character that is not an ASCII letter, digit or space before querying, so
    // "don't-stop" becomes "dontstop" and "rain, cats" becomes "rain cats".
    val re = Regex("[^A-Za-z0-9 ]")
    // Expected to be "IDIOMS", "PROVERBS" or "VERBS". Any other value, including "null" when the
    // extra is absent, matches no branch, so no title is set and search and display do nothing.
    private var typeSearch: String = ""
    // Latest results per type. Each is replaced wholesale by searchData rather than cleared, so it
    // keeps its last result until a new non-empty query runs.
    var arrVerbs = ArrayList<Verbs>()
    var arrIdioms = ArrayList<Idioms>()
    var arrProverbs = ArrayList<Proverbs>()


    override fun getLayoutId() = R.layout.activity_search
    // All three detail dialogs are shown under the same fragment tag.
    override fun proverbClick(proverb: Proverbs) {
        DetaiIProverbFragment().newInstance(proverb)
            .show(supportFragmentManager, "detailWordFragment")
    }

    override fun showDetailVerb(verb: Verbs) {
        DetaiIVerbFragment().newInstance(verb).show(supportFragmentManager, "detailWordFragment")
    }

    override fun showDetail(idiom: Idioms) {
        DetaiIdiomFragment().newInstance(idiom).show(supportFragmentManager, "detailWordFragment")

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        typeSearch = intent.getStringExtra(Configs.TYPE).toString()
        db = DBQuery(this)
        when (typeSearch) {
            "IDIOMS" -> title = "Search Idioms"
            "PROVERBS" -> title = "Search Proverbs"
            "VERBS" -> title = "Search Phrases Verbs"
        }
        // The search key skips the debounce and queries directly on the calling thread. Returning
        // true consumes the action, while any other action returns false and gets default
        // handling.
        edt_search_input.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    v?.let {
                        searchData(it.text.toString())
                        updateData()
                    }
                    return true;
                } else {
                    return false
                }
            }

        })
        // Query the database off the main thread once typing pauses, then show the results
        disposable = rxSearchView(edt_search_input)
            .debounce(600, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .map {
                // Runs on an IO thread. The mapped value is just the Unit from searchData, so only
                // its side effect on the result lists reaches updateData.
                AppLog.log("DATA", it)
                searchData(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateData() }, { e -> e.printStackTrace() })
        // List setup happens after the subscription, but the 600 ms debounce means no result can
        // arrive before these lines run.
        val mLayoutManager = LinearLayoutManager(this)
        rcv_search_result.layoutManager = mLayoutManager
        rcv_search_result.setHasFixedSize(true)
        rcv_search_result.itemAnimator = DefaultItemAnimator()
        rcv_search_result.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )

    }

    // Each afterTextChanged pushes the whole current text into the subject. A PublishSubject does
    // not replay, so edits made before subscription are lost; onCreate subscribes immediately
    // after creating it.
    @SuppressLint("CheckResult")
    fun rxSearchView(editText: EditText): Observable<String> {
        val subject = PublishSubject.create<String>()
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                subject.onNext(editable.toString())
            }
        })
        return subject
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a pending debounced emission from calling updateData after the activity
        // is gone.
        disposable?.let { if (!it.isDisposed) it.dispose() }
    }

    // An empty query, such as after deleting all text, skips the lookup, so the previous results
    // stay and updateData shows them again. A query made only of stripped characters, such as
    // "!!", is still searched, with an empty string.
    private fun searchData(value: String) {
        if (value.isNotEmpty()) {
            when (typeSearch) {
                "IDIOMS" -> {
                    arrIdioms = db.searchListIdioms(re.replace(value, ""))
                }
                "PROVERBS" -> {
                    arrProverbs = db.searchProVerbs(re.replace(value, ""))
                }
                "VERBS" -> {
                    arrVerbs = db.searchVerbs(re.replace(value, ""))
                }
            }
        }
    }

    // Touches views, so it runs on the main thread. It builds a fresh adapter from the current
    // list on every call instead of notifying the old one, and shows tv_no_result only when that
    // list has size 0.
    fun updateData() {
        when (typeSearch) {
            "IDIOMS" -> {
                if (arrIdioms.size == 0) tv_no_result.visibility = View.VISIBLE else tv_no_result.visibility = View.GONE
                val adapter = IdiomsAdapter(arrIdioms, this, this@SearchActivity)
                rcv_search_result.adapter = adapter
            }
            "PROVERBS" -> {
                if (arrProverbs.size == 0) tv_no_result.visibility = View.VISIBLE else tv_no_result.visibility =
                    View.GONE
                val adapter = ProverbsAdapter(arrProverbs, this, this@SearchActivity)
                rcv_search_result.adapter = adapter
            }
            "VERBS" -> {
                if (arrVerbs.size == 0) tv_no_result.visibility = View.VISIBLE else tv_no_result.visibility = View.GONE
                val adapter = VerbsAdapter(arrVerbs, this, this@SearchActivity)
                rcv_search_result.adapter = adapter
            }
        }
    }

    // Flips the stored flag based on the passed item: favorite 1 writes 0, any other value writes
    // 1, and a toast reports which. The proverb and idiom overloads below follow the same pattern
    // with their own ID fields.
    override fun setFavorite(verb: Verbs) {
        if (verb.favorite == 1) {
            db.setFavoriteVerbs(verb.verbID, 0)
            Toast.makeText(this@SearchActivity, getString(R.string.remove_favorite), Toast.LENGTH_SHORT).show()
        } else {
            db.setFavoriteVerbs(verb.verbID, 1)
            Toast.makeText(this@SearchActivity, getString(R.string.add_favorite), Toast.LENGTH_SHORT).show()
        }
    }

    override fun setFavorite(proverb: Proverbs) {
        if (proverb.favorite == 1) {
            db.setFavoriteProverbs(proverb.PVID, 0)
            Toast.makeText(this@SearchActivity, getString(R.string.remove_favorite), Toast.LENGTH_SHORT).show()
        } else {
            db.setFavoriteProverbs(proverb.PVID, 1)
            Toast.makeText(this@SearchActivity, getString(R.string.add_favorite), Toast.LENGTH_SHORT).show()
        }
    }

    override fun setFavorite(idiom: Idioms) {
        if (idiom.favorite == 1) {
            db.setFavoriteIdiom(idiom.IID, 0)
            Toast.makeText(this@SearchActivity, getString(R.string.remove_favorite), Toast.LENGTH_SHORT).show()
        } else {
            db.setFavoriteIdiom(idiom.IID, 1)
            Toast.makeText(this@SearchActivity, getString(R.string.add_favorite), Toast.LENGTH_SHORT).show()
        }
    }


}
