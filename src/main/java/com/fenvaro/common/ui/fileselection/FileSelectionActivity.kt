/*
 * Lets the user pick audio or video files, either by browsing folders or by searching, and hands
 * their paths back to the caller. initView reads the launch extras, builds the folder-title
 * animations and the list adapters, and then either restores search mode or loads media for the
 * view model's current path. initListener wires up the clicks, the search box and three LiveData
 * observers. The selection lives in the view model's selectedBeans, which this class changes
 * through toggleMediaSelection and the summary dialog's confirm action. Each of those paths then
 * calls updateSelectionTip, which keeps the footer text and the go button in step. Search mode is
 * stored in the view model's isLoading flag, and initView branches on that flag.
 */
package com.fenvaro.common.ui.fileselection

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FileSelectBindingBase
import app.coroutines.EditObserver
import app.coroutines.MultiCallback
import app.coroutines.UiCallbackAdapter
import app.dispatch.BindingListAdapter
import app.util.AppUtils2
import app.util.FileTypes
import com.fenvaro.common.R
import com.fenvaro.common.base.BaseActivity
import com.fenvaro.common.weight.dialog.FileTotalSelectedDialog
import com.fenvaro.data.bean.MediaBean
import enums.MediaSelectorType
import com.fenvaro.string4converter2.R as StringR
import com.google.android.play.core.appupdate.d_2
import helper.ClickGuard
import com.gyf.immersionbar.ImmersionBar
import fileselection.AudioItemBinder
import fileselection.FadeInListener
import fileselection.FadeOutListener
import fileselection.FileItemBinder
import fileselection.FileSelectionCallback
import fileselection.FileSelectionViewModel
import fileselection.VideoItemBinder
import keyboard.ShowKeyboardRunnable
import net.fenvaro.android.xmlparser.ads.AdsHelper
import preference.PreferenceUtils
import theme.ThemeUtils

/**
 * mDataBinding and viewModel come from BaseActivity, which is typed by the binding class and the
 * view model class.
 */
class FileSelectionActivity : BaseActivity<FileSelectBindingBase, FileSelectionViewModel>() {

    var singleSelector = false // 是否单选，默认多选
    /**
     * When no current path is set, this is passed to loadListMedia. The file_type extra replaces
     * it as a whole array.
     */
    private var fileTypes: Array<out String> = FileTypes.DEFAULT_TYPES
    private var mediaType = MediaSelectorType.AUDIO  // 媒体类型
    private var searchKeyword = ""  // 搜索关键字
    /**
     * toggleMediaSelection enforces this limit. It stays 9 unless the media_max_select_num extra
     * overrides it, and a value of 1 hides the select tip layout.
     */
    private var maxSelectNum = 9  // 限制最大选中数

    /**
     * These rotate the folder arrow from 0 to 180 degrees and back. They are built once in
     * initView and reused on every open and close.
     */
    private val folderExpandAnimator = AnimatorSet()
    private val folderCollapseAnimator = AnimatorSet()
    /**
     * These view animations slide the folder card in from 500 px above while fading it in, and do
     * the reverse to hide it.
     */
    private val folderShowAnimationSet = AnimationSet(true)
    private val folderHideAnimationSet = AnimationSet(true)

    override fun immersionBarEnabled() {
        val immersionBar = ImmersionBar.with(this)

        immersionBar.fitsSystemWindows(true)
        // Dark status bar text is asked for only on the light theme.
        immersionBar.statusBarDarkFont(!ThemeUtils.isDarkTheme(this))
        // 状态栏颜色
        immersionBar.statusBarColor(R.color.status_bar)
        // 导航栏颜色
        immersionBar.navigationBarColor(R.color.navigation_bar)
        // Asks the window to resize rather than pan when the soft keyboard opens.
        immersionBar.keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        immersionBar.init()
    }

    override fun getLayoutId() = R.layout.activity_file_selection

    override fun getViewModelConfig() = BaseActivity.ViewModelConfig(FileSelectionViewModel::class.java)

    /**
     * Only the keyword is saved here; initView reads search mode itself back from
     * viewModel.isLoading.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("search_keyword", searchKeyword)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If a media_type extra is present it must be a MediaSelectorType, or the cast throws. An
        // absent extra falls back to AUDIO.
        mediaType = if (intent.hasExtra("media_type")) {
            intent.getSerializableExtra("media_type") as MediaSelectorType
        } else {
            MediaSelectorType.AUDIO
        }
        maxSelectNum = intent.getIntExtra("media_max_select_num", maxSelectNum)
        singleSelector = intent.getBooleanExtra("single_selector", singleSelector)
        if (intent.hasExtra("file_type")) {
            fileTypes = intent.getStringArrayExtra("file_type") as Array<String>
        }
        // Widths are known only after layout, so this listener measures once and then removes
        // itself.
        mDataBinding.topTitleLayout.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // 处理顶部title最大宽度
                    val maxWidth: Int = mDataBinding.topTitleLayout.width -
                            mDataBinding.folderNameIcon.width - AppUtils2.dpToPx(16f) * 2
                    // A zero or negative result, such as when the title layout is GONE during
                    // search mode, is not stored, so the last stored width stays in effect.
                    if (maxWidth > 0) {
                        PreferenceUtils.putInt("file_selector_folder_name_max_width", maxWidth)
                    }
                    val folderNameMaxWidth = PreferenceUtils.getInt(
                        "file_selector_folder_name_max_width",
                        0
                    )
                    // Zero means no width was ever stored, and the text view then keeps its own
                    // maxWidth.
                    if (folderNameMaxWidth != 0) {
                        mDataBinding.folderNameText.maxWidth = PreferenceUtils.getInt(
                            "file_selector_folder_name_max_width",
                            0
                        )
                    }
                    mDataBinding.topTitleLayout.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                }
            })
        // With a limit of one there is no count to show, so the tip layout is hidden.
        mDataBinding.selectTipLayout.visibility = if (maxSelectNum == 1) View.GONE else View.VISIBLE
        mDataBinding.fileSelectText.text = String
            .format(d_2.J(StringR.string.media_converter_file_select2_tip), maxSelectNum)

        // 列表展开动画
        val expandAnimator = ObjectAnimator.ofFloat(mDataBinding.folderNameIcon, "rotation", 0f, 180f)
        folderExpandAnimator.play(expandAnimator)
        folderExpandAnimator.duration = 300

        // 列表收缩动画
        val collapseAnimator = ObjectAnimator.ofFloat(mDataBinding.folderNameIcon, "rotation", 180f, 0f)
        folderCollapseAnimator.play(collapseAnimator)
        folderCollapseAnimator.duration = 300

        // 列表显示动画
        val translateShowAnimation = TranslateAnimation(0f, 0f, -500f, 0f)
        // An AnimationSet created with shareInterpolator true passes its duration to children
        // added afterwards, so the translate animation also runs for 300 ms.
        folderShowAnimationSet.duration = 300
        val alphaShowAnimation = AlphaAnimation(0f, 1f)
        alphaShowAnimation.duration = 300
        folderShowAnimationSet.addAnimation(translateShowAnimation)
        folderShowAnimationSet.addAnimation(alphaShowAnimation)
        folderShowAnimationSet.setAnimationListener(
            FadeInListener(
                this,
                alphaShowAnimation
            )
        )
        // 列表隐藏动画
        val translateHideAnimation = TranslateAnimation(0f, 0f, 0f, -500f)
        folderHideAnimationSet.duration = 300
        val alphaHideAnimation = AlphaAnimation(1f, 0f)
        alphaHideAnimation.duration = 300
        folderHideAnimationSet.addAnimation(translateHideAnimation)
        folderHideAnimationSet.addAnimation(alphaHideAnimation)
        folderHideAnimationSet.setAnimationListener(
            FadeOutListener(
                this,
                alphaHideAnimation
            )
        )


        // 文件夹列表适配器
        val folderList = mDataBinding.folderListView
        // The folder list and the media list each get a vertical layout manager.
        folderList.layoutManager = AppUtils2.createVerticalLayoutManager(folderList)
        folderList.adapter = BindingListAdapter(R.layout.item_folder, FileItemBinder(this))
        // 媒体文件列表适配器
        val mediaList = mDataBinding.mediaListView
        mediaList.layoutManager = AppUtils2.createVerticalLayoutManager(mediaList)
        // Only AUDIO and VIDEO get an adapter here, and each uses its own row layout and binder.
        if (mediaType == MediaSelectorType.AUDIO) {
            mediaList.adapter = BindingListAdapter(R.layout.item_media_audio, AudioItemBinder(this))
        }
        if (mediaType == MediaSelectorType.VIDEO) {
            mediaList.adapter = BindingListAdapter(R.layout.item_media_video, VideoItemBinder(this))
        }


        // 初始化点击事件
        viewModel.mediaType = mediaType
        // mediaType was given to the view model just above, before any load. When isLoading is
        // true, the activity was in search mode, so search mode is reopened and the saved keyword
        // is run again.
        if (viewModel.isLoading.get()) {
            setSearchMode(true)
            searchKeyword = savedInstanceState?.getString("search_keyword", "").toString()
            viewModel.searchMedia(searchKeyword, true)
        } else {
            // A null or empty currentPath means no folder has been chosen yet, so all media
            // matching fileTypes are loaded. Otherwise that folder is reopened.
            val path = viewModel.currentPath.get().toString()
            val pathList: String? = viewModel.currentPath.get()
            if (pathList.isNullOrEmpty()) {
                viewModel.loadListMedia(fileTypes as Array<String>)
            } else {
                viewModel.openDirectory(path)
            }
        }
        val titleList = viewModel.titleField.get()
        // With no title stored in the view model, the title falls back to the
        // media_converter_file_late string.
        val title = if (titleList.isNullOrEmpty()) {
            d_2.J(StringR.string.media_converter_file_late)
        } else {
            titleList
        }
        mDataBinding.folderNameText.text = title
        mDataBinding.searchEt.hint = if (mediaType == MediaSelectorType.AUDIO)
            d_2.J(StringR.string.media_converter_file_search_tip) else
            d_2.J(StringR.string.media_converter_file_search_video_tip)
        // 更新底部选择提示
        updateSelectionTip()
    }

    /**
     * onViewClick has one branch for each of these seven views' ids.
     */
    override fun initListener() {
        mDataBinding.backIv.setOnClickListener(clickListener)
        mDataBinding.folderNameLayout.setOnClickListener(clickListener)
        mDataBinding.folderBgView.setOnClickListener(clickListener)
        mDataBinding.topSearchIcon.setOnClickListener(clickListener)
        mDataBinding.searchClearIcon.setOnClickListener(clickListener)
        mDataBinding.fileSelectLayout.setOnClickListener(clickListener)
        mDataBinding.fileGoLayout.setOnClickListener(clickListener)

        mDataBinding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Every keystroke runs the search again and passes along the current search-mode flag.
            // The clear icon and onBackPressed both call setText(""), which also arrives here with
            // an empty keyword.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mDataBinding.searchClearIcon.visibility =
                    if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                searchKeyword = s.toString()
                viewModel.searchMedia(s.toString(), viewModel.isLoading.get())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        mDataBinding.mediaListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Any change in scroll state, including the start of a drag, takes focus from the
            // search box and hides the keyboard. peekDecorView returns null if the window has no
            // decor view yet, so the hide call is skipped in that case.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                mDataBinding.searchEt.clearFocus()
                val inputManager =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                val decorView = window.peekDecorView()
                if (decorView != null) {
                    inputManager.hideSoftInputFromWindow(decorView.windowToken, 0)
                }
            }
        })
        // These observers are tied to this activity's lifecycle, so LiveData stops delivering to
        // them once it is destroyed.
        viewModel.mediaList.observe(this, MultiCallback(this, 1))
        viewModel.mediaCount.observe(this, UiCallbackAdapter(this, 1))
        viewModel.folders.observe(this, EditObserver(this, 1))
    }

    override fun onViewClick(id: Int) {
        if (id == R.id.back_iv) {
            onBackPressed()
        } else if (id == R.id.folder_name_layout) {
            // 顶部名称点击事件
            // 双击时不触发事件
            val currentTime = System.currentTimeMillis()
            // The folder title and the mask share ClickGuard.lastClickTime, so a second tap
            // on either within 400 ms of an accepted tap is ignored. A value of zero or less
            // always lets the first tap through.
            if (ClickGuard.lastClickTime <= 0
                || currentTime - ClickGuard.lastClickTime >= 400
            ) {
                ClickGuard.lastClickTime = currentTime
                // If the list is visible, tapping the title closes it. If it is hidden,
                // folderLayout is made visible first, so the card has a visible parent while it
                // slides in.
                if (mDataBinding.folderLayout.visibility == View.VISIBLE) {
                    hideFolderList()
                } else {
                    mDataBinding.folderLayout.visibility = View.VISIBLE
                    folderExpandAnimator.start()
                    mDataBinding.folderListCard.startAnimation(folderShowAnimationSet)
                }
            }
        } else if (id == R.id.folder_bg_view) {
            // 蒙版点击事件
            // 双击时不触发事件
            val currentTime = System.currentTimeMillis()
            if (ClickGuard.lastClickTime <= 0
                || currentTime - ClickGuard.lastClickTime >= 400
            ) {
                ClickGuard.lastClickTime = currentTime
                hideFolderList()
            }
        } else if (id == R.id.file_top_search_iv) {
            // 搜索按钮
            hideFolderList()
            setSearchMode(true)
        } else if (id == R.id.search_clear_iv) {
            mDataBinding.searchEt.setText("")
        } else if (id == R.id.file_select_layout) {
            // The summary dialog opens only when at least one item is selected.
            if (viewModel.selectedBeans.size > 0) {
                val builder = FileTotalSelectedDialog.Builder()
                builder.mediaType = mediaType
                builder.selectedMedia = viewModel.selectedBeans
                // Tapping an item in the dialog toggles it through the same limit check and
                // refreshes only that row of the media list.
                builder.itemClickListener = {
                    toggleMediaSelection(this@FileSelectionActivity, it)

                    AppUtils2.notifyAdapterItemChanged(mDataBinding.mediaListView, it)
                }
                // Confirm empties the whole selection, refreshes the entire media list and resets
                // the footer tip.
                builder.confirmListener = {
                    viewModel.selectedBeans.clear()
                    AppUtils2.notifyAdapterChanged(mDataBinding.mediaListView, true)

                    updateSelectionTip()
                }
                val dialog = FileTotalSelectedDialog(builder)
                dialog.showFromActivity(this@FileSelectionActivity)
            }
        } else if (id == R.id.file_go_layout) {
            // With a selection, an interstitial ad is tried first. If showInterstitialAd returns
            // false, the result is returned at once; otherwise this branch does not call
            // returnSelectedResult.
            if (viewModel.selectedBeans.size > 0) {
                if (!AdsHelper.getInstance().showInterstitialAd(
                        this,
                        FileSelectionCallback(this, 0)
                    )
                ) {
                    returnSelectedResult()
                }
            }
        }
    }

    /**
     * 设置搜索模式
     */
    private fun setSearchMode(enabled: Boolean) {
        // isLoading holds the search-mode flag, which initView and the text watcher read back.
        viewModel.isLoading.set(enabled)
        mDataBinding.topSearchIcon.visibility = (if (enabled) View.GONE else View.VISIBLE)
        mDataBinding.topTitleLayout.visibility = (if (enabled) View.GONE else View.VISIBLE)
        mDataBinding.searchLayout.visibility = (if (enabled) View.VISIBLE else View.GONE)
        if (enabled) {
            mDataBinding.backIv.setImageResource(R.drawable.ic_baseline_close)
        } else {
            mDataBinding.backIv.setImageResource(R.drawable.ic_back)
        }
        if (enabled) {
            // The keyboard request is posted with a 100 ms delay, so it runs after this call
            // returns and the search layout has been made visible.
            mDataBinding.searchEt
                .postDelayed(
                    ShowKeyboardRunnable(
                        mDataBinding.searchEt, 0,
                        this
                    ), 100
                )
        } else {
            // Leaving search takes focus from the box and hides the keyboard, the same way the
            // scroll listener does.
            mDataBinding.searchEt.clearFocus()
            val inputManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            val decorView = window.peekDecorView()
            if (decorView != null) {
                inputManager.hideSoftInputFromWindow(decorView.windowToken, 0)
            }
        }
    }

    /**
     * 关闭文件夹列表
     */
    fun hideFolderList() {
        // This only starts the collapse animations; folderLayout's visibility is not changed here.
        folderCollapseAnimator.start()
        mDataBinding.folderListCard.startAnimation(folderHideAnimationSet)
    }

    /**
     * Rebuilds the footer from selectedBeans.size. With 3 selected, the count string is formatted
     * with 3; with none selected, the limit tip is formatted with maxSelectNum, for example 9.
     */
    private fun updateSelectionTip() {
        val tip = mDataBinding.fileSelectText
        val selectSize = viewModel.selectedBeans.size
        var selectTip =
            if (selectSize > 0) {
                val select_tip = application.getString(StringR.string.media_converter_sample_reels_select_count)
                String.format(select_tip, viewModel.selectedBeans.size)
            } else {
                String.format(
                    d_2.J(StringR.string.media_converter_file_select2_tip),
                    maxSelectNum
                )
            }
        tip.text = selectTip
        val selectIcon = mDataBinding.fileSelectIv
        // The check icon and the go button follow the same size > 0 test, so go is disabled while
        // nothing is selected.
        selectIcon.visibility = if (selectSize > 0) View.VISIBLE else View.GONE

        mDataBinding.fileGoLayout.isEnabled = selectSize > 0
    }

    /**
     * Collects the filePath of every selected bean into audio_path_list, whether the media type is
     * audio or video. Null paths stay in the list as null entries. It then sets result code 200
     * and finishes.
     */
    fun returnSelectedResult() {
        val intent = Intent()
        val selectedBeans = viewModel.selectedBeans
        val audioList = ArrayList<String?>(selectedBeans.size)
        for (mediaBean in selectedBeans) {
            audioList.add(mediaBean.filePath)
        }
        intent.putExtra("audio_path_list", audioList)
        setResult(200, intent)
        finish()
    }

    override fun onBackPressed() {
        // 退出
        if (mDataBinding.searchLayout.visibility == View.VISIBLE) {
            // setSearchMode(false) clears isLoading before setText(""), so the text watcher's
            // search call receives false.
            setSearchMode(false)
            mDataBinding.searchEt.setText("")
            // After leaving search, the current folder is reopened. With no current path,
            // openDirectory is given the same string used as the default title.
            val path = viewModel.currentPath.get()
            viewModel.openDirectory(
                if (path.isNullOrEmpty()) d_2.J(StringR.string.media_converter_file_late) else path
            )
        } else if (mDataBinding.folderLayout.visibility == View.VISIBLE) {
            hideFolderList()
        } else {
            finish()
        }
    }


    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun toggleMediaSelection(fileSelectActivity: FileSelectionActivity, mediaBean: MediaBean) {
            val viewModel = fileSelectActivity.viewModel
            val maxSelectNum = fileSelectActivity.maxSelectNum
            // 已选中则取消，未达到上限则选中
            val selectSuccess = if (viewModel.selectedBeans.contains(mediaBean)) {
                viewModel.selectedBeans.remove(mediaBean)
                true
            } else if (viewModel.selectedBeans.size >= maxSelectNum) {
                false
            } else {
                viewModel.selectedBeans.add(mediaBean)
                true
            }
            if (!selectSuccess) {
                fileSelectActivity.showToast(
                    d_2.J(StringR.string.media_converter_file_select_max_tip)
                )
            }
            // The tip is refreshed in every case, including a refused tap.
            fileSelectActivity.updateSelectionTip()
        }
    }
}
