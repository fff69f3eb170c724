/*
 * Runs the home menu of the converter. It adapts the tile layout to the API level and to the
 * screen height, and sends each tile through a permission request and an optional interstitial ad
 * before opening a file picker or another activity. initData seeds the shared promotion state in
 * Constant (country path, cache folders, saved counters), starts update, ad and daily-check work,
 * and registers the four result launchers the pickers use. onStart may show a promotional start
 * dialog gated by counters kept in shared preferences and in Constant. onBackPressed chooses
 * between finishing and an exit dialog, and onRelease writes the counters back and clears the
 * shared state.
 */
package com.fenvaro.mediaconverter2.ui.activity

import fileselection.AdActionCallback
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import audioeditor.videotomp3.videotoaudio.audioconverter.R
import callback.DailyCheckTask
import app.coroutines.EditObserver
import app.coroutines.UiCallbackAdapter
import com.fenvaro.common.base.BaseAppCompatActivity
import com.fenvaro.common.permission.PermissionManager
import com.fenvaro.common.ui.fileselection.FileSelectionActivity
import com.fenvaro.portfolio_component.activity.portfolio.PortfolioActivity
import com.fenvaro.voicechanger_component.ui.record.RecordActivity
import com.google.android.play.core.appupdate.d_2
import app.binding2.MainMenuBinding
import java.io.File
import java.util.Locale
import java.util.Random
import enums.MediaSelectorType
import app.save.NavigationCallback
import app.save.ResultFinishCallback
import net.fenvaro.android.xmlparser.ads.AdsInitListener
import net.fenvaro.android.xmlparser.ads.AdsManager
import net.fenvaro.android.xmlparser.application.AbstractApplication
import net.fenvaro.android.xmlparser.dialog.BaseDialog
import net.fenvaro.android.xmlparser.gift.GiftConfig
import net.fenvaro.android.xmlparser.update.UpdateManager
import net.fenvaro.android.xmlparser.widget.dialog.ExitBottomRandomDialog
import net.fenvaro.promotionsdk.R as PromotionR
import app.permission.DeniedPermission
import app.permission.PermissionCallbacks
import app.permission.PermissionDialogs
import app.ui.dialog.DismissActionListener
import portfolio.PortfolioStore
import promotion.AppInfo
import promotion.BannerLoadCallback
import promotion.Constant
import promotion.IconLoadCallback
import promotion.ImageDownloader
import promotion.OnAppsLoadedListener
import promotion.StartDialogClickListener
import promotionutil.AppUtils
import promotionutil.CountryUtils
import record.RecordConfig
import app.convert.AudioResultHandler
import task.DelayedStepTask
import task.DismissPopupTask
import app.util.AppUtils2
import app.util.FileTypes

/**
 * Also acts as the OnAppsLoadedListener handed to Constant.loadPromotionApps in initData, so the
 * loaded promotion list comes back through onAppsLoaded.
 */
class MainActivity : BaseAppCompatActivity<MainMenuBinding>(), OnAppsLoadedListener {
    /**
     * Receives results of launchAudioPicker through AudioResultHandler with code 0. All four
     * launchers are lateinit and assigned in initData, so launching one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var audioConverterLauncher: ActivityResultLauncher<Intent>
    /**
     * Receives results of launchVideoPicker through UiCallbackAdapter with code 5.
     */
    lateinit var videoToAudioLauncher: ActivityResultLauncher<Intent>
    /**
     * Receives the single file chosen in launchEditPicker through EditObserver with code 4.
     */
    lateinit var editFileLauncher: ActivityResultLauncher<Intent>
    /**
     * Receives results of launchMergerPicker through AudioResultHandler with code 1, so one
     * handler class serves both converter and merger, told apart by the code.
     */
    lateinit var audioMergerLauncher: ActivityResultLauncher<Intent>

    override fun initView(savedInstanceState: Bundle?) {
        // Below API 23 the merger and voice changer tiles are hidden and the other three tiles are
        // relabelled. onViewClick branches on the same version so each action matches its new
        // label: the edit tile opens the audio picker, the conversion tile opens the video picker,
        // and the video tile opens RecordActivity.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            mDataBinding.mainAudioMergerLayout.visibility = View.GONE
            mDataBinding.mainVoiceChangerLayout.visibility = View.GONE
            mDataBinding.audioEditIcon.setImageResource(R.drawable.ic_home_format_conversion)
            mDataBinding.audioEditText.text =
                d_2.J(R.string.media_converter_format_conversion)
            mDataBinding.audioConverterIcon.setImageResource(R.drawable.ic_home_audio_extraction)
            mDataBinding.audioConverterText.text =
                d_2.J(R.string.media_converter_audio_extraction)
            mDataBinding.videoToAudioIcon.setImageResource(R.drawable.ic_home_voice_changer)
            mDataBinding.videoToAudioText.text =
                d_2.J(R.string.media_converter_voice_change)
        }

        // View heights are zero until the first layout pass, so the spacing check waits for a
        // global layout callback.
        mDataBinding.mainMenuLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Spare height is the menu height minus the top block and the portfolio block, in
                // raw pixels. For example 1800 - 600 - 300 = 900, which is over 450, so the edit
                // tile grows and every tile gets a larger top margin. At 450 or less nothing
                // changes.
                if (mDataBinding.mainMenuLayout.height - mDataBinding.mainMenuTopLayout.height - mDataBinding.mainPortfolioLayout.height > 450) {
                    setTopMargin(mDataBinding.topMenuLayout, 10f)
                    // The cast requires the edit tile to sit inside a ConstraintLayout; another
                    // parent type throws ClassCastException.
                    val layoutParams =
                        mDataBinding.mainAudioEditLayout.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.height = AppUtils2.dpToPx(150f)
                    // Layout params must be assigned back to the view for the new height to be
                    // laid out.
                    mDataBinding.mainAudioEditLayout.layoutParams = layoutParams
                    setTopMargin(mDataBinding.mainMenuLayout, 15f)
                    setTopMargin(mDataBinding.mainAudioConversionLayout, 20f)
                    setTopMargin(mDataBinding.mainAudioVideoLayout, 20f)
                    setTopMargin(mDataBinding.mainAudioMergerLayout, 20f)
                    setTopMargin(mDataBinding.mainVoiceChangerLayout, 20f)
                }
                // The listener removes itself after the first call, so the resizing runs only
                // once, even when later layouts change the heights.
                mDataBinding.mainMenuLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Passes the margin through AppUtils2.dpToPx and reassigns the params so the view is laid out
     * again. Like the edit tile, v must be a child of a ConstraintLayout, or the cast fails.
     */
    private fun setTopMargin(v: ViewGroup, margin: Float) {
        val params =
            v.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = AppUtils2.dpToPx(margin)
        v.layoutParams = params
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initData() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Stored in Constant so onStart, onBackPressed and onRelease read the same preferences.
        // Those methods recreate it when it is null.
        Constant.sharedPreferences = preferences
        // mStartDialog starts from the saved "open_times" value and is the counter that onStart
        // tests for evenness and against its limit of 10.
        Constant.mStartDialog = preferences.getInt("open_times", 0)
        // onStart promotes the app at position 2 of promotionApps, or the first app when the list
        // has two or fewer entries.
        Constant.startDialogAppIndex = 2
        if (AppUtils.isPromotionEnabled(this)) {
            val euCountryCodeList: List<String> = CountryUtils.getEuCountryCodes(this)
            val country = Locale.getDefault().country
            val pathDirectory: String
            // Chooses the promotion list folder. The locale country is matched in lower case
            // against the target list, then in upper case against the EU list. A match in the EU
            // list alone gives "eu" and the file "V3/eu/ToolAppList.xml". No match gives an empty
            // path and "V3/ToolAppList.xml".
            val targetCountries = listOf(*resources.getStringArray(PromotionR.array.target_country))
            // Both case changes use the default locale, so each list must hold its codes in the
            // case used to test it.
            pathDirectory = if (targetCountries.contains(country.lowercase(Locale.getDefault()))) {
                country.lowercase(Locale.getDefault())
            } else if (euCountryCodeList.contains(country.uppercase(Locale.getDefault()))) {
                "eu"
            } else {
                ""
            }
            Constant.countryCode = pathDirectory
            // The slash is added only to a non-empty code, so the no-match case does not produce a
            // doubled separator.
            if (!android.text.TextUtils.isEmpty(pathDirectory)) {
                Constant.countryCode = "/" + Constant.countryCode
                Constant.json =
                    "V3" + Constant.countryCode + "/ToolAppList.xml"
            } else {
                Constant.countryCode = ""
                Constant.json = "V3/ToolAppList.xml"
            }

            // Icons and banners are cached under filesDir. onStart both looks for and downloads
            // its banner files under appsIconPath.
            Constant.appsIconPath =
                filesDir.toString() + "/icon/"

            Constant.appsBannerPath =
                filesDir.toString() + "/flashimg/"

            // mkdirs also creates missing parents; its result is not checked, so a failed create
            // is silent here.
            val iconDir = java.io.File(Constant.appsIconPath)
            if (!iconDir.exists()) {
                iconDir.mkdirs()
            }
            val bannerDir = java.io.File(Constant.appsBannerPath)
            if (!bannerDir.exists()) {
                bannerDir.mkdirs()
            }

            Constant.sharedPreferences.getInt("start_dialog_times", 0)
            // PLAY_ICON_INDEX and the exit dialog count loaded here are written back in onRelease,
            // the count incremented by one.
            Constant.PLAY_ICON_INDEX =
                Constant.sharedPreferences.getInt("PLAY_ICON_INDEX", 0)

            Constant.mAppExitDialogShowCount =
                Constant.sharedPreferences.getInt("exit_dialog_showed_count", 0)
        }

        // The manager is held in Constant so it outlives this call; onRelease sets it back to
        // null.
        Constant.mUpdateManager = UpdateManager()
        Constant.mUpdateManager!!.checkForUpdate(this)
        // Posted on the main looper with code 13, so DelayedStepTask runs 300 ms later on the UI
        // thread, after the rest of initData.
        Handler(Looper.getMainLooper()).postDelayed(DelayedStepTask(this, 13), 300L)
        val adsManager = AdsManager.getInstance()
        adsManager.initAds(this, AdsInitListener(adsManager))

        // run the daily check once the stored "tomorrow_time" has passed
        val dailyChecker = Constant.dailyChecker
        // With no saved value the default 0 is already in the past, so the first run always starts
        // the check. The task runs on the checker's background executor and is given the
        // preferences and code 2.
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val tomorrowTime = defaultSharedPreferences.getLong("tomorrow_time", 0L)
        if (System.currentTimeMillis() >= tomorrowTime) {
            dailyChecker.executors.background.execute(
                DailyCheckTask(dailyChecker, this, defaultSharedPreferences, 2)
            )
        }

        // Passes this activity as the listener, so the parsed list reaches onAppsLoaded when
        // loading finishes.
        Constant.loadPromotionApps(application, filesDir.path, this, null)

        // Every tile shares clickListener; onViewClick below handles each of these ids.
        mDataBinding.mainSettingIv.setOnClickListener(clickListener)
        mDataBinding.mainAudioEditLayout.setOnClickListener(clickListener)
        mDataBinding.mainAudioConversionLayout.setOnClickListener(clickListener)
        mDataBinding.mainAudioVideoLayout.setOnClickListener(clickListener)
        mDataBinding.mainAudioMergerLayout.setOnClickListener(clickListener)
        mDataBinding.mainVoiceChangerLayout.setOnClickListener(clickListener)
        mDataBinding.mainPortfolioLayout.setOnClickListener(clickListener)

        // The Activity Result API requires registration before the activity reaches STARTED. Each
        // launcher is paired with one picker method and one handler built from this activity and a
        // code.
        audioConverterLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                AudioResultHandler(this, 0)
            )

        videoToAudioLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                UiCallbackAdapter(this, 5)
            )

        editFileLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                EditObserver(this, 4)
            )

        audioMergerLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                AudioResultHandler(this, 1)
            )

        mDataBinding.giftBadgeActionView.setGiftImage(R.drawable.ic_settings_ad)
        // The gift badge is hidden whenever promotion is disabled, matching the promotion block
        // that initData skips in that case.
        mDataBinding.giftBadgeActionView.visibility =
            if (!AppUtils.isPromotionEnabled(this)) View.GONE else View.VISIBLE
        updateApp()
    }

    override fun onAppsLoaded(list: ArrayList<AppInfo>) {
        // Stores the list before refreshing, so refreshApps and getGiftCount work from the new
        // data.
        Constant.setApps(list)
        Constant.refreshApps(this)

        val giftBadgeActionView = mDataBinding.giftBadgeActionView
        val badgeView = giftBadgeActionView.badgeView
        // The badge view can be null; then only the list is stored.
        if (badgeView != null) {
            // The badge is hidden at a count of zero or below, but its text is set in both cases.
            badgeView.visibility = if (Constant.getGiftCount() <= 0) View.GONE else View.VISIBLE
            giftBadgeActionView.badgeView.text = "" + Constant.getGiftCount()
        }
    }

    override fun onBackPressed() {
        // In landscape, back always finishes at once, with no rating or exit-dialog logic.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            finish()
        } else {
            if (Constant.sharedPreferences == null) {
                Constant.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
            }
            var isInstall = false
            // "APP_RATE" defaults to false, so a user with no stored rating takes the exit-dialog
            // path.
            val isRated = Constant.sharedPreferences.getBoolean("APP_RATE", false)

            val mApps: List<AppInfo>? = Constant.mApps

            // For a rated user, back finishes when shouldFinishOnBack allows it. It also finishes
            // when promotion is off or the list is null or empty and no exit ad is loaded, meaning
            // the exit ad layout is null or has no children.
            if (isRated) { // has rated
                if (Constant.shouldFinishOnBack(this)) {
                    finish()
                    return
                }
                if (!AppUtils.isPromotionEnabled(this) || mApps == null || mApps.isEmpty()) {
                    if (AdsManager.getInstance().exitAdLayout == null || AdsManager.getInstance().exitAdLayout.childCount == 0) {
                        finish()
                        return
                    }
                }
            }

            // Stops at the first app that is not installed, so isInstall stays true only when
            // every listed app is installed. Example: of three apps the second is missing, so the
            // loop ends false and the dialog shows. A null or empty list also leaves false.
            if (mApps != null) {
                for (appsBean in mApps) {
                    isInstall = AppUtils.isAppInstalled(this, appsBean.packageName)
                    if (!isInstall) {
                        break
                    }
                }
            }
            if (isInstall) {
                finish()
            } else {
                // The exit dialog gets the rating state under "is_rated".
                val bottomNativeFullAdDialog = ExitBottomRandomDialog()
                val bundle = Bundle()
                bundle.putBoolean("is_rated", isRated)
                bottomNativeFullAdDialog.arguments = bundle
                bottomNativeFullAdDialog.show(supportFragmentManager, ExitBottomRandomDialog.TAG)
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        // The portfolio counter is shown only when PortfolioStore holds at least one item.
        mDataBinding.mainPortfolioNumTv.text = PortfolioStore.getCount().toString()
        mDataBinding.mainPortfolioNumTv.visibility =
            if (PortfolioStore.getCount() > 0) View.VISIBLE else View.GONE
        try {
            // Deletes the temporary "Recording.wav" in RecordConfig.recordDir when d_2.D returns
            // true for it. Any exception is only printed, so the rest of onResume still runs.
            val fileName = RecordConfig.recordDir + "Recording.wav"
            if (d_2.D(fileName)) {
                File(fileName).delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Refreshes only when a list was loaded; onRelease sets mApps back to null.
        if (Constant.mApps != null) {
            Constant.refreshApps(this)
        }
        // While mPromotionInstallJump is set, each resume shows a top-start popup naming this app.
        // DismissActionListener(this, 3) handles its dismissal, and DismissPopupTask closes it
        // after 1500 ms.
        if (Constant.mPromotionInstallJump) {
            try {
                // Skips the popup while finishing, so no window is attached to an activity that is
                // going away. Errors here, including a missing package lookup, are swallowed.
                if (!isFinishing) {
                    val popupWindow = Constant.showUserDownLayout(
                        this,
                        "You're leaving " + packageManager.getPackageInfo(application.packageName, 0)
                            .applicationInfo!!.loadLabel(packageManager).toString()
                    )
                    popupWindow.showAtLocation(
                        window.decorView, Gravity.TOP or Gravity.START, 0, 0
                    )
                    popupWindow.setOnDismissListener(DismissActionListener(this, 3))
                    Handler(Looper.getMainLooper()).postDelayed(DismissPopupTask(popupWindow, 8), 1500L)
                }
            } catch (e: Exception) {
            }
        }
    }

    public override fun onStart() {
        super.onStart()
        // start dialog
        if (application is AbstractApplication) {
            val appOpenManager =
                (application as AbstractApplication).appOpenAdManager
            // Proceeds only when the dialog was not yet marked shown and no app-open ad is on
            // screen. In the else branch the flag is cleared, so the next start can try again.
            if (!Constant.hasShowPromotionStartDialog && (appOpenManager == null || !appOpenManager.isShowingAd())) {
                // Counted before any early return, so the mLaunchTimes < 2 gate below needs a
                // second qualifying start in the same session; onRelease resets the count to 0.
                Constant.mLaunchTimes++
                val promotionApps = Constant.promotionApps
                // Stops when there is nothing to promote, promotion is off, a start dialog already
                // showed this session, or an install jump is pending.
                if (promotionApps == null || promotionApps.isEmpty() || !AppUtils.isPromotionEnabled(this)
                    || Constant.mPromotionStartDialog
                    || Constant.mPromotionInstallJump
                ) return

                // With three or more apps the entry at startDialogAppIndex is used. Example: with
                // two apps, 2 <= 2 picks index 0.
                val promotionAppsBean: AppInfo? =
                    if (Constant.promotionApps.size <= Constant.startDialogAppIndex) Constant.promotionApps[0]
                    else Constant.promotionApps[Constant.startDialogAppIndex]
                // Nothing is promoted when the chosen app has no package name or is already
                // installed.
                if (promotionAppsBean == null || android.text.TextUtils.isEmpty(promotionAppsBean.packageName)
                    || AppUtils.isAppInstalled(this, promotionAppsBean.packageName)
                ) return

                if (Constant.sharedPreferences == null) {
                    Constant.sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(this)
                }

                // When the chosen package differs from the one saved, both counters restart at
                // zero and the new package is saved, so each promoted app gets its own count.
                if (promotionAppsBean.packageName != Constant.sharedPreferences.getString(
                        "start_dialog_packagename", "")
                ) {
                    Constant.mStartDialog = 0
                    Constant.sharedPreferences.edit().putInt("open_times", 0).apply()
                    Constant.sharedPreferences.edit().putInt(
                        "start_dialog_times",
                        Constant.mStartDialog
                    ).apply()
                    Constant.sharedPreferences.edit().putString(
                        "start_dialog_packagename",
                        promotionAppsBean.packageName
                    ).apply()
                }
                // Keeps "open_times" at mStartDialog + 1 without changing mStartDialog. Example:
                // both are 0, the difference is 0, so 1 is saved, and the next initData loads
                // mStartDialog as 1.
                if (Constant.sharedPreferences.getInt("open_times", 0) - Constant.mStartDialog != 1) {
                    Constant.sharedPreferences.edit().putInt(
                        "open_times", Constant.mStartDialog + 1
                    ).apply()
                }
                // Passes only for even counts from 0 to 8 and only from the second counted start
                // this session, so the dialog appears on alternate sessions.
                if (Constant.mStartDialog >= 10) return
                if (Constant.mStartDialog % 2 != 0) return
                if (Constant.mLaunchTimes < 2) return

                var isNativeAd: Boolean
                var nativeIdx: Int

                // Picks the layout variant. With no banners it is always native. With both banners
                // it draws nextInt(2), or nextInt(3) when a native ad URL exists, and index 2
                // means native. Example: a draw of 1 selects the second banner.
                if (android.text.TextUtils.isEmpty(promotionAppsBean.bannerUrl) && android.text.TextUtils.isEmpty(
                        promotionAppsBean.secondBannerUrl)
                ) {
                    nativeIdx = 0
                    isNativeAd = true
                } else if (!android.text.TextUtils.isEmpty(promotionAppsBean.bannerUrl) && !android.text.TextUtils.isEmpty(
                        promotionAppsBean.secondBannerUrl)
                ) {
                    val min = if (android.text.TextUtils.isEmpty(promotionAppsBean.nativeAdUrl)) 2 else 3
                    // Seeded from the current time on each call, so the choice varies between
                    // starts.
                    val random = Random(System.currentTimeMillis())
                    val randomIdx = random.nextInt(min)

                    val isNativeAdAry = booleanArrayOf(
                            false, false, !android.text.TextUtils.isEmpty(promotionAppsBean.nativeAdUrl))
                    isNativeAd = isNativeAdAry[randomIdx]
                    nativeIdx = randomIdx
                } else {
                    val min = 2
                    val random = Random(System.currentTimeMillis())
                    val randomIdx = random.nextInt(min)

                    val isNativeAdAry = booleanArrayOf(false,
                        !android.text.TextUtils.isEmpty(promotionAppsBean.nativeAdUrl))
                    isNativeAd = isNativeAdAry[randomIdx]
                    nativeIdx = randomIdx
                }

                val builder = BaseDialog.Builder(this)
                // The native variant uses the layout without a banner and a width ratio of 0.9
                // instead of 0.96. Both can be cancelled with back but not by a touch outside.
                val layoutId =
                    if (isNativeAd) PromotionR.layout.layout_dialog_start_up_without_banner
                    else PromotionR.layout.layout_dialog_start_up
                builder.contentView = LayoutInflater.from(builder.contextRef.get()).inflate(layoutId, null)

                builder.widthRatio = if (isNativeAd) 0.9f else 0.96f
                builder.cancelable = true
                builder.canceledOnTouchOutside = false
                val baseDialog = BaseDialog(builder, builder.themeResId)
                val startUpTitle = baseDialog.contentView.findViewById<TextView>(PromotionR.id.tv_title)
                val startUpDescription: TextView =
                    baseDialog.contentView.findViewById<TextView>(PromotionR.id.tv_description)
                // The title passes the same text as both variants; the description passes the
                // primary and the secondary description.
                var language = GiftConfig.getTitleMap(this)
                var title = promotionAppsBean.title
                var titleRu = title
                GiftConfig.setTitle(startUpTitle, language, title, titleRu)
                language = GiftConfig.getDescriptionMap(this)
                title = promotionAppsBean.description
                titleRu = promotionAppsBean.secondaryDescription
                GiftConfig.setDescription(startUpDescription, language, title, titleRu)
                // Banner files are named after the package, with ".icon_bannerPath" for index 0
                // and ".icon_bannerPath2" for index 1. A native dialog keeps the first name.
                val bannerName: String = promotionAppsBean.packageName + ".icon_bannerPath"
                var bannerUrl: String? = promotionAppsBean.bannerUrl
                var bannerName2 = bannerName
                if (!isNativeAd) {
                    val bannerUrlAry = arrayOf(promotionAppsBean.bannerUrl, promotionAppsBean.secondBannerUrl)
                    bannerName2 = arrayOf(bannerName, promotionAppsBean.packageName + ".icon_bannerPath2")[nativeIdx]
                    bannerUrl = bannerUrlAry[nativeIdx]

                    // When the chosen banner URL is empty, the other banner and its file name are
                    // used. Example: only secondBannerUrl is set and the draw is 0, so the code
                    // switches to the second URL and ".icon_bannerPath2".
                    if (android.text.TextUtils.isEmpty(bannerUrlAry[nativeIdx])) {
                        bannerUrl = if (nativeIdx == 0) bannerUrlAry[1] else bannerUrlAry[0]
                        bannerName2 =
                            if (nativeIdx == 0) arrayOf(bannerName, promotionAppsBean.packageName + ".icon_bannerPath2")[1]
                            else arrayOf(bannerName, promotionAppsBean.packageName + ".icon_bannerPath2")[0]
                    }
                }
                // The dialog shows only when that banner file already exists under appsIconPath.
                // Otherwise mStartDialog is reset to 0 and nothing is downloaded or shown.
                if (!File(Constant.appsIconPath + bannerName2)
                        .exists()
                ) {
                    Constant.mStartDialog = 0
                    return
                }
                // The icon goes to appsIconPath plus the package name; the banner is fetched only
                // for banner variants. Both callbacks receive the dialog.
                ImageDownloader.download(
                    promotionAppsBean.iconUrl,
                    Constant.appsIconPath + promotionAppsBean.packageName,
                    IconLoadCallback(baseDialog)
                )
                if (!isNativeAd) {
                    ImageDownloader.download(
                        bannerUrl,
                        Constant.appsIconPath + bannerName2,
                        BannerLoadCallback(baseDialog)
                    )
                }
                // A dialog is not shown on a finishing activity. mPromotionStartDialog then blocks
                // further start dialogs until onRelease clears it.
                if (!isFinishing) {
                    baseDialog.show()
                    Constant.mPromotionStartDialog = true
                }
                // One listener handles close, ad area and install; the cover image exists only in
                // the banner layout, so it is wired only there.
                val onViewClickListener: StartDialogClickListener =
                    StartDialogClickListener(baseDialog, bannerUrl, promotionAppsBean, isNativeAd, this)
                baseDialog.setOnViewClickListener(PromotionR.id.iv_close, onViewClickListener)
                baseDialog.setOnViewClickListener(PromotionR.id.rl_ad, onViewClickListener)
                baseDialog.setOnViewClickListener(PromotionR.id.btn_install, onViewClickListener)
                if (!isNativeAd) {
                    baseDialog.setOnViewClickListener(PromotionR.id.iv_cover, onViewClickListener)
                }
            } else {
                Constant.hasShowPromotionStartDialog = false
            }
        }
    }

    override fun onRelease() {
        // Clears the session state held in the shared Constant object so the next MainActivity
        // begins from defaults.
        Constant.mAcceptStartDialogPolicy = false
        val sharedPreferences = Constant.sharedPreferences
        if (sharedPreferences != null) {
            // Saves the exit count incremented by one, paired with the value loaded in initData,
            // and the current PLAY_ICON_INDEX. Nothing is saved when the preferences were never
            // set.
            val editor = sharedPreferences.edit()
            editor.putInt(
                "exit_dialog_showed_count",
                Constant.mAppExitDialogShowCount + 1
            )
            editor.putInt(
                "PLAY_ICON_INDEX",
                Constant.PLAY_ICON_INDEX
            )
            editor.apply()
        }
        Constant.hasShowPromotionStartDialog = false
        Constant.mPromotionInstallJump = false
        Constant.mPromotionStartDialog = false
        Constant.mApps = null
        Constant.mNoInstallApps = null
        Constant.promotionApps = null
        // Resetting mLaunchTimes means the next session again needs two starts before a start
        // dialog.
        Constant.mLaunchTimes = 0
        Constant.mUpdateManager = null
        Constant.mAppExitDialogShowCount = 0
        // Both update codes return to -1.
        Constant.NEW_UPDATE_CODE = -1
        Constant.mUpdateAvailableCode = -1
        // The listener is dropped before destroy, and then the singleton field is cleared.
        val adsManager = AdsManager.getInstance()
        adsManager.listener = null
        adsManager.destroy()
        AdsManager.instance = null
    }

    /**
     * the menu on click listener.
     *
     * @param id the id of view.
     */
    override fun onViewClick(id: Int) {
        // Storage tiles request storage permission first. Once granted, showInterstitial is tried;
        // when it returns true, the given listener decides what happens after the ad, otherwise
        // the target opens directly.
        when (id) {
            R.id.main_portfolio_layout -> {
                val permissions = arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                val callbacks = PermissionCallbacks()
                callbacks.onPermissionsGranted = { _: Int ->
                    if (AdsManager.getInstance().showInterstitial(
                            this@MainActivity,
                            PortfolioOpenAdListener(this@MainActivity)
                        )
                    ) {
                    } else {
                        startActivity(Intent(this@MainActivity, PortfolioActivity::class.java))
                    }
                }
                // Only the first denied permission is inspected. When it asks for no rationale,
                // the user is sent to the settings dialog; otherwise the denial is silent.
                callbacks.onPermissionsDenied = { _: Int, deniedPermissions: List<DeniedPermission> ->
                    val iterator = deniedPermissions.iterator()
                    if (iterator.hasNext() && !iterator.next().shouldShowRationale) {
                        PermissionDialogs.showSettingsDialog(this@MainActivity)
                    }
                }
                PermissionManager.requestPermissions(this, callbacks, *permissions)
            }
            R.id.main_audio_edit_layout -> {
                val permissions = arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                val callbacks = PermissionCallbacks()
                // Below API 23 this tile is labelled as format conversion and opens the
                // multi-select audio picker; from API 23 it opens the single-file edit picker.
                // Each path passes its own ad listener.
                callbacks.onPermissionsGranted = { _: Int ->
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        if (AdsManager.getInstance().showInterstitial(
                                this@MainActivity,
                                MainAdLoadFailedListener(this@MainActivity)
                            )
                        ) {
                        } else {
                            launchAudioPicker()
                        }
                    } else {
                        if (AdsManager.getInstance().showInterstitial(
                                this@MainActivity,
                                MainAdDismissListener(this@MainActivity)
                            )
                        ) {
                        } else {
                            launchEditPicker()
                        }
                    }
                }
                callbacks.onPermissionsDenied = { _: Int, deniedPermissions: List<DeniedPermission> ->
                    val iterator = deniedPermissions.iterator()
                    if (iterator.hasNext() && !iterator.next().shouldShowRationale) {
                        PermissionDialogs.showSettingsDialog(this@MainActivity)
                    }
                }
                PermissionManager.requestPermissions(this, callbacks, *permissions)
            }
            R.id.main_audio_merger_layout -> {
                val permissions = arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                val callbacks = PermissionCallbacks()
                callbacks.onPermissionsGranted = { _: Int ->
                    if (AdsManager.getInstance().showInterstitial(
                            this@MainActivity,
                            MainAdClosedListener(this@MainActivity)
                        )
                    ) {
                    } else {
                        launchMergerPicker()
                    }
                }
                callbacks.onPermissionsDenied = { _: Int, deniedPermissions: List<DeniedPermission> ->
                    val iterator = deniedPermissions.iterator()
                    if (iterator.hasNext() && !iterator.next().shouldShowRationale) {
                        PermissionDialogs.showSettingsDialog(this@MainActivity)
                    }
                }
                PermissionManager.requestPermissions(this, callbacks, *permissions)
            }
            // Settings needs no permission; ResultFinishCallback with code 1 handles the case
            // where an ad is shown.
            R.id.main_setting_iv -> {
                if (AdsManager.getInstance().showInterstitial(
                        this,
                        ResultFinishCallback(this, 1)
                    )
                ) {
                } else {
                    startActivity(Intent(this, SettingsActivity::class.java))
                }
            }
            R.id.main_audio_conversion_layout -> {
                val permissions = arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                val callbacks = PermissionCallbacks()
                // Below API 23 this tile, relabelled as audio extraction, opens the video picker;
                // otherwise it opens the audio converter picker.
                callbacks.onPermissionsGranted = { _: Int ->
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        if (AdsManager.getInstance().showInterstitial(
                                this@MainActivity,
                                MainAdCompletedListener(this@MainActivity)
                            )
                        ) {
                        } else {
                            launchVideoPicker()
                        }
                    } else {
                        if (AdsManager.getInstance().showInterstitial(
                                this@MainActivity,
                                MainAdRetryListener(this@MainActivity)
                            )
                        ) {
                        } else {
                            launchAudioPicker()
                        }
                    }
                }
                callbacks.onPermissionsDenied = { _: Int, deniedPermissions: List<DeniedPermission> ->
                    val iterator = deniedPermissions.iterator()
                    if (iterator.hasNext() && !iterator.next().shouldShowRationale) {
                        PermissionDialogs.showSettingsDialog(this@MainActivity)
                    }
                }
                PermissionManager.requestPermissions(this, callbacks, *permissions)
            }
            R.id.main_audio_video_layout -> {
                // Below API 23 this tile is relabelled as voice change and opens RecordActivity
                // with no permission request. From API 23 it asks only for read access before the
                // video picker.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                    if (AdsManager.getInstance().showInterstitial(
                            this,
                            AdActionCallback(this, 2)
                        )
                    ) {
                    } else {
                        startActivity(Intent(this, RecordActivity::class.java))
                    }
                    return
                }
                val permissions = arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                )
                val callbacks = PermissionCallbacks()
                callbacks.onPermissionsGranted = { _: Int ->
                    if (AdsManager.getInstance().showInterstitial(
                            this@MainActivity,
                            MainAdCompletedListener(this@MainActivity)
                        )
                    ) {
                    } else {
                        launchVideoPicker()
                    }
                }
                callbacks.onPermissionsDenied = { _: Int, deniedPermissions: List<DeniedPermission> ->
                    val iterator = deniedPermissions.iterator()
                    if (iterator.hasNext() && !iterator.next().shouldShowRationale) {
                        PermissionDialogs.showSettingsDialog(this@MainActivity)
                    }
                }
                PermissionManager.requestPermissions(this, callbacks, *permissions)
            }
            // The voice changer opens RecordActivity with no permission request;
            // NavigationCallback handles the post-ad path.
            R.id.main_voice_changer_layout -> {
                if (AdsManager.getInstance().showInterstitial(
                        this,
                        NavigationCallback(this, 1)
                    )
                ) {
                } else {
                    startActivity(Intent(this, RecordActivity::class.java))
                }
            }

            else -> {}
        }
    }

    /**
     * Allows up to 9 videos of FileTypes.videoTypes; results go to videoToAudioLauncher.
     */
    private fun launchVideoPicker() {
        val intent = Intent(this, FileSelectionActivity::class.java)
        intent.putExtra("media_type", MediaSelectorType.VIDEO)
        intent.putExtra("media_max_select_num", 9)
        intent.putExtra("single_selector", false)
        intent.putExtra("file_type", FileTypes.videoTypes)
        videoToAudioLauncher.launch(intent)
    }

    /**
     * Allows up to 9 audio files of FileTypes.convertAudioTypes; results go to
     * audioConverterLauncher.
     */
    private fun launchAudioPicker() {
        val intent = Intent(this, FileSelectionActivity::class.java)
        intent.putExtra("media_type", MediaSelectorType.AUDIO)
        intent.putExtra("media_max_select_num", 9)
        intent.putExtra("single_selector", false)
        intent.putExtra("file_type", FileTypes.convertAudioTypes)
        audioConverterLauncher.launch(intent)
    }

    /**
     * Forces a single audio file of FileTypes.editAudioTypes for the editor.
     */
    private fun launchEditPicker() {
        val intent = Intent(this, FileSelectionActivity::class.java)
        intent.putExtra("media_type", MediaSelectorType.AUDIO)
        intent.putExtra("media_max_select_num", 1)
        intent.putExtra("single_selector", true)
        intent.putExtra("file_type", FileTypes.editAudioTypes)
        editFileLauncher.launch(intent)
    }

    /**
     * Allows up to 5 audio files of the editable types to merge; results go to
     * audioMergerLauncher.
     */
    private fun launchMergerPicker() {
        val intent = Intent(this, FileSelectionActivity::class.java)
        intent.putExtra("media_type", MediaSelectorType.AUDIO)
        intent.putExtra("media_max_select_num", 5)
        intent.putExtra("single_selector", false)
        intent.putExtra("file_type", FileTypes.editAudioTypes)
        audioMergerLauncher.launch(intent)
    }

    /**
     * The static helpers let code outside the class that holds a MainActivity, such as the ad
     * callbacks built above, open the private pickers.
     */
    companion object {
        const val defaultIndex = 0
        fun launchVideoPicker(activity: MainActivity) = activity.launchVideoPicker()
        fun launchAudioPicker(activity: MainActivity) = activity.launchAudioPicker()
        fun launchEditPicker(activity: MainActivity) = activity.launchEditPicker()
        fun launchMergerPicker(activity: MainActivity) = activity.launchMergerPicker()
    }
}
