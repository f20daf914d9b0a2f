/*
 * Hosts the main screen, with a toolbar, a navigation drawer, a ViewPager of three tab fragments
 * and a translate action. onCreate wires the drawer and the tabs and calls
 * Utils.createChancelNotification. It also starts the shared speech engine, schedules work through
 * ScheduleUtils or MyBroadcastReceiver depending on the API level, and runs
 * DBQuery.updateWrongData. onDestroy stops the speech engine again. checkClickMenu maps each
 * MenuItems id from Configs to the activity it opens. A back press closes the drawer first and
 * otherwise offers a choice, in a bottom dialog, between leaving the app and rating it.
 */
package com.rennetra.englishidioms.function.main

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.rennetra.englishidioms.MyTextToSpeech
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.baseclass.BaseActivity
import com.rennetra.englishidioms.common.constant.Configs
import com.rennetra.englishidioms.common.customview.CustomTextView
import com.rennetra.englishidioms.common.helper.DBQuery
import com.rennetra.englishidioms.common.utils.Utils
import com.rennetra.englishidioms.function.adapter.ViewPagerAdapter
import com.rennetra.englishidioms.function.idioms.FragmentIdioms
import com.rennetra.englishidioms.function.idioms.IdiomCategoryActivity
import com.rennetra.englishidioms.function.idioms.IdiomListActivity
import com.rennetra.englishidioms.function.notification.MyBroadcastReceiver
import com.rennetra.englishidioms.function.notification.ScheduleUtils
import com.rennetra.englishidioms.function.phrases.FragmentPhrases
import com.rennetra.englishidioms.function.phrases.activity.PhrasalFavoriteActivity
import com.rennetra.englishidioms.function.phrases.activity.ProverbsListActivity
import com.rennetra.englishidioms.function.phrases.activity.SlangsActivity
import com.rennetra.englishidioms.function.phrases.activity.VerbsActivity
import com.rennetra.englishidioms.function.quizzes.FragmentQuizzes
import com.rennetra.englishidioms.function.quizzes.activity.QuizzCateActivity
import com.rennetra.englishidioms.function.setting.FragmentSetting
import com.rennetra.englishidioms.function.translate.TranslateDialogFragment
import com.rennetra.englishidioms.model.MenuItems

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener, MainCallBack {
    private lateinit var viewPagerAdapter: ViewPagerAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById(R.id.toolbar))
        // The toggle links the drawer to the toolbar's navigation icon. It must be added as a
        // drawer listener to follow opening and closing, and syncState sets the icon to match the
        // drawer's current state.
        val toggle = ActionBarDrawerToggle(
            this, findViewById(R.id.drawer_layout), findViewById(R.id.toolbar), R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(toggle)
        toggle.syncState()
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
        // A null tint list shows each drawer menu icon in its own colors instead of one shared
        // tint.
        findViewById<NavigationView>(R.id.nav_view).itemIconTintList = null
        Utils.createChancelNotification(this)
        // Speech uses one shared instance, also used by IdiomsAdapter, which is started here and
        // stopped in onDestroy.
        MyTextToSpeech.getInstance(this).initTextToSpeech()
        initTabLayout()
        // API 21 (LOLLIPOP) and newer use ScheduleUtils.scheduleJob, older versions use
        // MyBroadcastReceiver.setupAlarm, and exactly one of the two runs on each onCreate,
        // including recreation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ScheduleUtils.scheduleJob(this)
        } else {
            MyBroadcastReceiver().setupAlarm(this)
        }
        DBQuery(this).updateWrongData()
    }

    /**
     * BaseActivity asks for this layout id. Every id this class looks up, such as toolbar,
     * drawer_layout, nav_view, view_pager and tab_layout, must exist in it.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun onDestroy() {
        super.onDestroy()
        MyTextToSpeech.getInstance(this).stopTTS()
    }

    private fun initTabLayout() {
        // Fragments and tab titles are paired by index, so both lists must keep the same length
        // and order. Index 0 is FragmentIdioms under tab_one, 1 is FragmentPhrases under tab_two
        // and 2 is FragmentQuizzes under tab_three.
        val lstFragment: List<Fragment> = ArrayList(
            listOf(
                FragmentIdioms(),
                FragmentPhrases(),
                FragmentQuizzes()
            )
        )
        val lstTabName: MutableList<String> = mutableListOf<String>()
        lstTabName.add(getString(R.string.tab_one))
        lstTabName.add(getString(R.string.tab_two))
        lstTabName.add(getString(R.string.tab_three))
        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, lstFragment, lstTabName)
        findViewById<ViewPager>(R.id.view_pager).adapter = viewPagerAdapter
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById(R.id.view_pager))
        // The limit counts pages on each side of the current one. With three pages and a limit of
        // 3, every page stays in range from any position, so no tab fragment's view is torn down
        // while swiping.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 3
        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                findViewById<TabLayout>(R.id.tab_layout)
            )
        )
    }

    override fun onBackPressed() {
        // An open drawer is closed first, so back never shows the exit dialog while the drawer is
        // visible.
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        } else {
            // super.onBackPressed is not called, so back from this screen leaves only through the
            // dialog's close button.
            val dialog = Dialog(this)
            // Android requires window features to be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setWindowAnimations(R.style.DialogAnimation)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.dialog_confirm_close)
            dialog.window?.setGravity(Gravity.BOTTOM)
            val btnClose: CustomTextView = dialog.findViewById(R.id.btn_close)
            val btnRate: CustomTextView = dialog.findViewById(R.id.btn_rate)
            // finishAffinity, called after the dialog is dismissed, finishes this activity and
            // every activity below it in the task that shares its affinity.
            btnClose.setOnClickListener {
                dialog.dismiss()
                finishAffinity()
            }
            // Rate opens the store page and closes the dialog but keeps the app open.
            btnRate.setOnClickListener {
                Utils.launchMarket(this@MainActivity)
                dialog.dismiss()
            }
            // The layout is set after setContentView, so the dialog spans the full screen width
            // but is only as tall as its content.
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
            )
            dialog.show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the translate action is handled here. Returning true consumes the click, and any
        // other item goes to the default handling.
        if (item.itemId == R.id.action_open_translate) {
            val dialog = TranslateDialogFragment()
            dialog.show(supportFragmentManager, "translateDialogFragment")
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        val id = item.itemId
        if (id == R.id.nav_rate) {
            Utils.launchMarket(this)
        } else if (id == R.id.nav_more) {
            Utils.downloadMore(this)
        } else if (id == R.id.nav_share) {
            Utils.shareSocical(this)
        } else if (id == R.id.nav_setting) {
            startActivity(Intent(this, FragmentSetting::class.java))
        }
        // The drawer closes for every item, including ids that match no branch above, and
        // returning true marks the item as selected.
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Each Configs id opens one screen, and an id that matches no branch does nothing. FAVORITE
     * and DICTIONARY share IdiomListActivity and are told apart by the FAVORITE extra set to 999.
     * Both quiz ids share QuizzCateActivity, with Configs.TYPE set to 0 for IDIOM_QUIZZ and 1 for
     * PHRASAL_QUIZZ.
     */
    override fun checkClickMenu(menu: MenuItems) {
        if (menu.id == Configs.CATEGORIES) {
            startActivity(Intent(this, IdiomCategoryActivity::class.java))
        } else if (menu.id == Configs.DICTIONARY) {
            startActivity(Intent(this, IdiomListActivity::class.java))
        } else if (menu.id == Configs.FAVORITE) {
            startActivity(Intent(this, IdiomListActivity::class.java).putExtra("FAVORITE", 999))
        } else if (menu.id == Configs.PROVERBS) {
            startActivity(Intent(this, ProverbsListActivity::class.java))
        } else if (menu.id == Configs.PHRASAL_VERB) {
            startActivity(Intent(this, VerbsActivity::class.java))
        } else if (menu.id == Configs.SLANG) {
            startActivity(Intent(this, SlangsActivity::class.java))
        } else if (menu.id == Configs.PHRASES_FAVORITE) {
            startActivity(Intent(this, PhrasalFavoriteActivity::class.java))
        } else if (menu.id == Configs.IDIOM_QUIZZ) {
            startActivity(Intent(this, QuizzCateActivity::class.java).putExtra(Configs.TYPE, 0))
        } else if (menu.id == Configs.PHRASAL_QUIZZ) {
            startActivity(Intent(this, QuizzCateActivity::class.java).putExtra(Configs.TYPE, 1))
        }
    }
}
