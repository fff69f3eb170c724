/*
 * Shows a batch of media being saved and its results. The caller launches the screen through
 * start, which packs the save type and item list into the intent. initView reads those extras,
 * fills the view model with items that have generated save paths, and builds one adapter that is
 * reused by both lists. initData then starts processing at index 0 and wires the LiveData
 * observers. onSaveCompleted and showSavePath switch the layout once saving ends, while the
 * lifecycle callbacks pause, resume and release the adapter's players.
 */
package com.fenvaro.common.ui.save

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintSet
import app.binding.SavePathBindingBase
import app.coroutines.EditObserver
import app.coroutines.ErrorCodeObserver
import app.save.ItemBindRunnable
import app.save.ItemClickListener
import app.save.MediaSaveAdapter
import app.save.ResultFinishCallback
import app.save.SaveResultObserver
import app.save.SaveStateObserver
import app.save.SaveViewModel
import app.util.AppUtils2
import app.util.PathUtils
import com.fenvaro.common.R
import com.fenvaro.common.base.BaseActivity
import com.fenvaro.common.weight.dialog.CommonDialog
import com.fenvaro.data.bean.MediaSaveBean
import com.fenvaro.string4converter2.R as ConverterR
import com.google.android.play.core.appupdate.d_2
import enums.SaveType
import net.fenvaro.android.xmlparser.ads.AdsHelper
import task.DelayedStepTask
import app.player.AudioPlayer as State

/**
 * @Description  保存动画的展示界面
 */
class SaveActivity :
    BaseActivity<SavePathBindingBase, SaveViewModel>() {

    /**
     * The extra keys written here must match the ones initView reads. The launcher carries the
     * result back to the caller, which is RESULT_OK when the user leaves through the home menu
     * item.
     */
    companion object Launcher {
        /**
         * 该界面的启动方法
         * @param launcher 传入启动该Activity返回的回掉
         */
        fun start(
            activity: Activity,
            saveType: SaveType,
            list: ArrayList<MediaSaveBean>,
            launcher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(activity, SaveActivity::class.java)
            intent.putExtra("key_save_type", saveType)
            intent.putParcelableArrayListExtra("key_save_list", list)
            launcher.launch(intent)
        }
    }

    /**
     * Assigned only in initView, yet onPause, onResume and onRelease read its players, so they
     * depend on initView having run first.
     */
    lateinit var saveAdapter: MediaSaveAdapter
    lateinit var saveType: SaveType
    @JvmField var seekBar: AppCompatSeekBar? = null
    @JvmField var progressTv: AppCompatTextView? = null
    @JvmField var moreIv: AppCompatImageView? = null
    @JvmField var stateTv: AppCompatTextView? = null
    @JvmField var dialog: CommonDialog? = null

    @JvmField var currentIndex = 0

    override fun getLayoutId(): Int = R.layout.activity_save

    override fun initToolbar() {
        setSupportActionBar(mDataBinding.toolbar)
        mDataBinding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun initView(bundle: Bundle?) {
        // Both extras must be present, as start sets them; a missing one makes the non-null cast
        // fail.
        saveType = intent.getSerializableExtra("key_save_type") as SaveType
        val dataList = intent.getParcelableArrayListExtra<MediaSaveBean>("key_save_list") as ArrayList<MediaSaveBean>
        viewModel.mSaveType = saveType

        // The list is seeded only while savedMedia is empty; otherwise the success message is
        // shown and nothing is re-added. Each item gets a generated path and a file name derived
        // from it, and pendingCount starts at the list size, so three items give 3.
        if (viewModel.savedMedia.size == 0) {
            dataList.forEach {
                val fileSavePath = PathUtils.generateSavePath(it.fileSavePath)
                it.fileName = d_2.t(fileSavePath)
                it.fileSavePath = fileSavePath
                viewModel.mediaList.add(it)
            }

            viewModel.pendingCount = viewModel.mediaList.size
            viewModel.mediaListLiveData.setValue(viewModel.mediaList)

            viewModel.messageLiveData.setValue(
                String.format(
                    d_2.J(ConverterR.string.media_converter_saving_much),
                    viewModel.successCount,
                    viewModel.pendingCount
                )
            )
        } else viewModel.messageLiveData.setValue(d_2.J(ConverterR.string.media_converter_save_success))

        // For the three audio save types, the divider and size are visible only on rows saved
        // successfully. Rows not yet saved successfully get the more-button listener, which
        // receives the row's position and item.
        saveAdapter = MediaSaveAdapter { itemBinding, item, position ->
            if (saveType === SaveType.VIDEO_TO_AUDIO || saveType === SaveType.AUDIO_EDIT || saveType === SaveType.AUDIO_MERGER) {
                if (item.isSavedSuccess) {
                    itemBinding.lineView.visibility = View.VISIBLE
                    itemBinding.sizeTv.visibility = View.VISIBLE
                } else {
                    itemBinding.lineView.visibility = View.GONE
                    itemBinding.sizeTv.visibility = View.GONE
                }
            }
            if (!item.isSavedSuccess) itemBinding.moreIv.setOnClickListener(
                ItemClickListener(
                    this@SaveActivity,
                    position,
                    item
                )
            )
        }
        mDataBinding.saveListView.run {
            layoutManager = AppUtils2.createVerticalLayoutManager(this)
            adapter = saveAdapter
        }

        // Runs after the adapter and list are set up, so it can use both.
        afterInitView()
    }

    /**
     * 刷新保存列表
     */
    fun onSaveCompleted() {
        // The path is shown first. Then the scan flags whether any item failed and removes items
        // whose hasSaving was cleared, for example by DeleteItemAction.
        showSavePath()
        var isExistFailConvert = false

        viewModel.mediaList.forEach {
            when {
                it.isFailure -> isExistFailConvert = true
                !it.hasSaving -> viewModel.mediaList.remove(it)
            }
        }
        // If any item failed, the first list is hidden and the saved items alone are shown in the
        // second list through the same adapter. Otherwise each saved row is rebound 200 ms later
        // and a DelayedStepTask runs at 700 ms.
        if (isExistFailConvert) {
            mDataBinding.saveListView.visibility = View.GONE
            mDataBinding.saveListSaveView.run {
                layoutManager = AppUtils2.createVerticalLayoutManager(this)
                adapter = saveAdapter
            }
            saveAdapter.setData(viewModel.savedMedia, false)
            mDataBinding.saveListSaveView.visibility = View.VISIBLE
        } else {
            viewModel.savedMedia.forEach {
                val position = viewModel.savedMedia.indexOf(it)
                mDataBinding.saveListView.postDelayed(ItemBindRunnable(this, position, 0), 200)
            }
            Handler(Looper.getMainLooper()).postDelayed(DelayedStepTask(this, 4), 700)
        }
    }

    /**
     * 在保存完毕后展示保存路径
     */
    fun showSavePath() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(mDataBinding.rootLayout)
        // Anchors the list's top to the bottom of the path layout so the path row sits above the
        // list.
        constraintSet.connect(mDataBinding.saveListView.id, ConstraintSet.TOP, mDataBinding.savePathLayout.id, ConstraintSet.BOTTOM)
        constraintSet.applyTo(mDataBinding.rootLayout)

        mDataBinding.savePathTv.text = d_2.r(viewModel.savedMedia[0].filePath)
        mDataBinding.savePathTv.visibility = View.VISIBLE
        // Makes onCreateOptionsMenu run again so the home item's visibility matches the new
        // savedMedia.
        invalidateOptionsMenu()
    }

    override fun initData() {
        // Processing starts at index 0 only when nothing has been saved yet; otherwise just the
        // path is shown.
        if (viewModel.savedMedia.size == 0) viewModel.processNext(0)
        else {
            showSavePath()
        }

        // The shared observer classes are told apart by their second argument, so each LiveData is
        // paired with a specific index.
        viewModel.mediaListLiveData.observe(this, SaveResultObserver(this, 0))
        viewModel.messageLiveData.observe(this, SaveStateObserver(this, 0))
        viewModel.currentIndexLiveData.observe(this, EditObserver(this, 2))
        viewModel.statusLiveData.observe(this, SaveResultObserver(this, 1))
        viewModel.progressLiveData.observe(this, SaveStateObserver(this, 1))
        viewModel.errorCodeLiveData.observe(this, ErrorCodeObserver)
    }

    override fun onRelease() {
        // The running save is cancelled before every player is released, and the map is cleared so
        // no released player stays reachable.
        viewModel.cancelSave()
        saveAdapter.players.forEach { entry: Map.Entry<Int, State> ->
            entry.value.release()
        }
        saveAdapter.players.clear()
    }

    override fun onBackPressed() {
        // When something has been saved, back leaves immediately. Otherwise a confirmation dialog
        // appears whose positive button finishes the screen and dismisses the dialog.
        if (viewModel.savedMedia.size > 0) finish()
        else {
            val commonDialog = CommonDialog.Builder().apply {
                title = d_2.J(ConverterR.string.media_converter_saving_cancel_save)
                message = d_2.J(ConverterR.string.media_converter_saving_cancel_save_content)
                setNegativeButton()
                setPositiveButton {
                    finish()
                    it.dismiss()
                }
            }

            CommonDialog(commonDialog).showFromActivity(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        // Home is offered only once at least one item is saved.
        menu.findItem(R.id.menu_home).isVisible =
            viewModel.savedMedia.size > 0
        initMenu(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_home) {
            // When an ad is shown, ResultFinishCallback handles what follows. When none is shown,
            // the result is set and the screen finishes at once.
            val isAdShown = AdsHelper.getInstance().showAd(this, ResultFinishCallback(this, 0))
            if (!isAdShown) {
                setResult(RESULT_OK)
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Players are suspended and resumed in step with the activity's pause and resume.
        if (saveAdapter.players.isNotEmpty()) {
            saveAdapter.players.forEach { entry: Map.Entry<Int, State> ->
                entry.value.suspend()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (saveAdapter.players.isNotEmpty()) {
            saveAdapter.players.forEach { entry: Map.Entry<Int, State> ->
                entry.value.resume()
            }
        }
    }

    override fun getViewModelConfig(): BaseActivity.ViewModelConfig<SaveViewModel> =
        BaseActivity.ViewModelConfig(
            SaveViewModel::class.java
        )
}
