/*
 * Settings screen whose rows open theme selection, rating, other apps, sharing, feedback, update
 * checking and the privacy page. Every row shares one click listener, and onViewClick switches on
 * the clicked view's id. initData fills in the theme label, version and save path. The theme
 * dialog reports a choice back through ThemeChangeListener, which relabels the row and applies the
 * night mode. Activity results are passed to the held update manager when one exists.
 */
package com.fenvaro.mediaconverter2.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import androidx.appcompat.app.AppCompatDelegate
import audioeditor.videotomp3.videotoaudio.audioconverter.R
import app.dispatch.SimpleClickListener
import com.fenvaro.common.base.BaseAppCompatActivity
import com.fenvaro.mediaconverter2.weight.dialog.ThemeDialog
import com.google.android.play.core.appupdate.d_2
import net.fenvaro.android.xmlparser.PrivacyActivity
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity
import net.fenvaro.android.xmlparser.update.UpdateManager
import preference.PreferenceUtils
import updater.UpdateManagerHolder
import utils.AppUtils
import utils.RateHelper
import app.binding2.PreferenceBinding

class SettingsActivity : BaseAppCompatActivity<PreferenceBinding>() {

    /**
     * All seven rows share the same clickListener, and onViewClick has one branch for each of
     * these rows' ids, so a new row needs both a registration here and a branch there.
     */
    override fun initListener() {
        mDataBinding.themeLayout.setOnClickListener(clickListener)
        mDataBinding.rateLayout.setOnClickListener(clickListener)
        mDataBinding.moreAppLayout.setOnClickListener(clickListener)
        mDataBinding.shareLayout.setOnClickListener(clickListener)
        mDataBinding.feedbackLayout.setOnClickListener(clickListener)
        mDataBinding.checkUpdateLayout.setOnClickListener(clickListener)
        mDataBinding.privacyLayout.setOnClickListener(clickListener)
    }

    /**
     * The safe call skips forwarding when UpdateManagerHolder holds no manager, so results reach
     * the update flow only after a manager has been stored there.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UpdateManagerHolder.updateManager?.onActivityResult(this, requestCode, resultCode)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The gift menu is inflated before initMenu runs, so initMenu sees its items.
        menuInflater.inflate(R.menu.menu_gift, menu)
        initMenu(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun initToolbar() {
        setSupportActionBar(mDataBinding.toolbar)
        // Toolbar navigation clicks go to SimpleClickListener with code 1.
        mDataBinding.toolbar.setNavigationOnClickListener(SimpleClickListener(this, 1))
    }

    override fun initData() {
        // The label is derived from the stored theme mode, not from the mode the system currently
        // resolves.
        updateThemeText(PreferenceUtils.getThemeMode())
        // The version row prefixes the version name with V; a version name of 2.3 shows as V2.3.
        mDataBinding.versionTv.text = "V${AppUtils.getVersionName(this)}"
        // The save-path row shows the folder under which every kind of work is saved.
        mDataBinding.root.findViewById<android.widget.TextView>(R.id.save_path_tv).text = app.paths.CachePaths.projectPath
        // onDataInitialized is called only after every view above has been filled.
        onDataInitialized()
    }

    override fun onViewClick(id: Int) {
        when (id) {
            R.id.more_app_layout -> {
                val intent = Intent(this, GiftWithGameActivity::class.java)
                startActivity(intent)
            }
            R.id.feedback_layout -> {
                startFeedback()
            }
            R.id.rate_layout -> {
                RateHelper.showRate(this)
            }
            // Sends the store link as plain text through ACTION_SEND to whichever app handles it.
            R.id.share_layout -> {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                shareIntent.addCategory(Intent.CATEGORY_DEFAULT)
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=audioeditor.videotomp3.videotoaudio.audioconverter"
                )
                shareIntent.type = "text/plain"
                startActivity(shareIntent)
            }
            R.id.privacy_layout -> {
                startPrivacy()
            }
            R.id.check_update_layout -> {
                // Each tap creates a new UpdateManager and starts an in-app update check from this
                // activity.
                UpdateManager().checkInAppUpdate(this)
            }
            R.id.theme_layout -> {
                // The builder carries the callback that ThemeDialog invokes when a theme is
                // chosen, so it is set before the dialog is built and shown.
                val builder = ThemeDialog.ThemeDialogBuilder()
                builder.onThemeChanged = ThemeChangeListener(this)
                ThemeDialog(builder).showFromActivity(this)
            }
        }
    }

    /**
     * Maps the three AppCompatDelegate night modes to their labels; any other value leaves the
     * theme text unchanged.
     */
    fun updateThemeText(theme: Int) {
        when (theme) {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> {
                mDataBinding.themeTv.text =
                    d_2.J(R.string.media_converter_settings_theme_follow_system)
            }
            AppCompatDelegate.MODE_NIGHT_NO -> {
                mDataBinding.themeTv.text =
                    d_2.J(R.string.media_converter_settings_theme_white)
            }
            AppCompatDelegate.MODE_NIGHT_YES -> {
                mDataBinding.themeTv.text =
                    d_2.J(R.string.media_converter_settings_theme_black)
            }
        }
    }

    private fun startPrivacy() {
        // The status-bar flag is true when the activity is not currently in night mode.
        val isLightTheme: Boolean = !AppUtils.isNightMode(this)
        val intent = Intent(this, PrivacyActivity::class.java)
        if (!TextUtils.isEmpty("")) {
            intent.putExtra("privacy_url", "")
        }
        intent.putExtra("light_status_bar", isLightTheme)
        startActivity(intent)
    }

    private fun startFeedback() {
        // The feedback screen receives the stored theme mode under ui_mode, not the resolved light
        // or dark state.
        val uiMode: Int = PreferenceUtils.getThemeMode()
        val intent = Intent(this, FeedbackActivity::class.java)
        intent.putExtra("ui_mode", uiMode)
        startActivity(intent)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_settings
    }

    /**
     * Callback given to ThemeDialog. It first relabels the theme row, then sets the default night
     * mode, and only then asks AppUtils to refresh the theme of this activity.
     */
    private class ThemeChangeListener(private val activity: SettingsActivity) : (Int) -> Unit {
        override fun invoke(theme: Int) {
            activity.updateThemeText(theme)
            AppCompatDelegate.setDefaultNightMode(theme)
            AppUtils.refreshTheme(activity)
        }
    }
}
