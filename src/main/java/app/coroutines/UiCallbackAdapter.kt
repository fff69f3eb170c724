/*
 * Routes several callback interfaces (activity results, a LiveData observer, toolbar menu clicks,
 * a function and a supplier) to one untyped owner, casting it to the screen or view that the kind
 * number selects. onActivityResult and onChanged switch on kind, and any kind they do not list
 * falls to their else branch, so a mismatched kind shows up as a ClassCastException on the owner
 * cast. onMenuItemClick, apply and get ignore kind and each assume one fixed owner type. The only
 * state is the owner and kind given at construction, so each instance serves one callback role.
 */
package app.coroutines

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import app.func.Function
import app.func.Supplier
import enums.SaveType
import app.ui.binding.setAdapterData
import app.ui.dialog.ActionCallback
import com.fenvaro.common.ui.fileselection.FileSelectionActivity
import com.fenvaro.hms_audio_edit_ui.R
import com.fenvaro.hms_audio_edit_ui.activity.HmsAudioEditActivity
import com.fenvaro.hms_audio_edit_ui.dialog.SaveDialog
import com.fenvaro.hms_component.ui.activity.mediaconverter.MediaConverterActivity
import com.fenvaro.mediaconverter2.ui.activity.MainActivity
import com.fenvaro.portfolio_component.activity.portfolio.PortfolioActivity
import com.fenvaro.voicechanger_component.ui.edit.EvveTroActivity
import com.fenvaro.voicechanger_component.ui.record.RecordActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor
import com.huawei.hms.audioeditor.sdk.engine.audio.thumbnail.WaveformManager
import com.huawei.hms.audioeditor.ui.editor.menu.AudioEditMenuFragment
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainRecyclerView
import com.huawei.hms.audioeditor.ui.editor.trackview.view.NormalLineView
import fileselection.AdActionCallback
import net.fenvaro.android.xmlparser.ads.AdHelper
import portfolio.PortfolioPagerAdapter
import java.util.ArrayList
import com.fenvaro.portfolio_component.R as PortfolioR

/**
 * 统一的回调适配器。
 * 实现多个回调接口，按 [kind] 分派到 [owner] 对应的处理逻辑。
 */
class UiCallbackAdapter(private val owner: Any, private val kind: Int) : core.ValueFunction, Observer<Any?>,
    Toolbar.OnMenuItemClickListener, ActivityResultCallback<ActivityResult>, Function<Any?, Any?>, Supplier<Any?> {

    /**
     * Kinds 3, 4 and 5 pick the owner type, and every other kind treats the owner as a
     * RecordActivity; each branch acts only on the result code it expects.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            3 -> {
                val v = owner as SaveDialog
                if (result.resultCode == Activity.RESULT_OK) {
                    val activity = v.requireActivity() as HmsAudioEditActivity
                    val activityClass = activity.javaClass
                    // Any exception from the reflective call, cache cleanup, project deletion or
                    // editor stop is printed and swallowed, so the activity below still finishes.
                    try {
                        // 通过反射收集路径后清理波形缓存并删除工程
                        val declaredMethod = activityClass.getDeclaredMethod("a", ArrayList::class.java)
                        declaredMethod.isAccessible = true
                        val paths = ArrayList<String>()
                        declaredMethod.invoke(activityClass, paths)
                        // Cache cleanup is skipped when no paths were gathered, but deleting the
                        // project and stopping the editor still run.
                        if (paths.size > 0) {
                            WaveformManager.getInstance().cleanWaveThumbnailCache(paths)
                        }
                        HuaweiAudioEditor.deleteProject(HuaweiAudioEditor.getInstance().projectId)
                        HuaweiAudioEditor.getInstance().stopEditor()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    activity.finish()
                }
            }
            4 -> {
                val v = owner as MediaConverterActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    v.finish()
                }
            }
            5 -> {
                val v = owner as MainActivity
                // This branch expects result code 200 rather than RESULT_OK, and a result without
                // data does nothing.
                if (result.resultCode == 200) {
                    if (result.data != null) {
                        val data = result.data
                        var pathList: ArrayList<String>? = null
                        if (data != null && data.hasExtra("audio_path_list")) {
                            pathList = data.getStringArrayListExtra("audio_path_list")
                        }
                        // The converter is started here only when a path list exists and
                        // showInterstitialAd returns false; when it returns true, the path list
                        // goes to the ActionCallback and nothing is started here.
                        if (pathList != null && !AdHelper.getInstance()
                                .showInterstitialAd(v, ActionCallback(v, pathList, 1))
                        ) {
                            val intent = Intent(v, MediaConverterActivity::class.java)
                            intent.putExtra(
                                "key_type",
                                SaveType.VIDEO_TO_AUDIO
                            )
                            intent.putStringArrayListExtra("key_path_list", pathList)
                            v.startActivity(intent)
                        }
                    }
                }
            }
            else -> {
                val v = owner as RecordActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    v.finish()
                }
            }
        }
    }

    /**
     * Kinds 1 and 6 ignore the observed value; kinds 7 and 9 cast it to a list, kind 10 to a
     * nullable Int, and every other kind to a nullable Double.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> {
                val v = owner as FileSelectionActivity
                v.viewModel.loadListMedia(null)
            }
            6 -> {
                val v = owner as PortfolioActivity
                val mBinding = v.dataBinding
                val viewPager = mBinding.viewPager
                viewPager.setAdapter(PortfolioPagerAdapter(v, v.supportFragmentManager, v.lifecycle))
                // The offscreen limit equals the fragment count, so with 3 fragments the pager
                // keeps up to 3 pages on each side of the current one instead of recreating them.
                viewPager.setOffscreenPageLimit(v.viewModel.fragments.size)
                // EditObserver(v, 5) serves as the tab configuration strategy that the mediator
                // calls for each tab.
                TabLayoutMediator(mBinding.tabLayout, viewPager, EditObserver(v, 5)).attach()
                // A selectTabPosition of -1 means no saved tab, so only the first tab's title is
                // coloured as selected; otherwise the pager jumps to the saved tab without smooth
                // scrolling.
                if (v.viewModel.selectTabPosition == -1) {
                    val firstTab = v.dataBinding.tabLayout.getTabAt(0)
                    val titleView = firstTab?.customView?.findViewById<View>(PortfolioR.id.tab_title_tv) as TextView
                    titleView.setTextColor(
                        com.google.android.play.core.appupdate.d_2.H(PortfolioR.color.sample_reels_tab_text_selected)
                    )
                } else {
                    v.dataBinding.viewPager.setCurrentItem(
                        v.viewModel.selectTabPosition,
                        false
                    )
                }
                // Selection mode and its counts are reapplied from the view model each time this
                // observer fires, after the pager has been rebuilt.
                v.setSelectionMode(
                    v.viewModel.isSelectMode,
                    v.viewModel.totalCount,
                    v.viewModel.selectedCount
                )
            }
            7 -> {
                val v = owner as EvveTroActivity
                val data = value as List<*>
                val view = v.dataBinding.voiceEffectListView
                view.setAdapterData(data)
            }
            // Kind 9, kind 10 and the default case pass the owner and value to static handlers on
            // the owner's class.
            9 -> AudioEditMenuFragment.dispatchMenuData(owner as AudioEditMenuFragment, value as List<*>)
            10 -> MainRecyclerView.scrollToIndex(owner as MainRecyclerView, value as Int?)
            else -> NormalLineView.onPlayTimeChanged(owner as NormalLineView, value as Double?)
        }
    }

    /**
     * Kind is not checked here, so the owner must always be an HmsAudioEditActivity.
     */
    override fun onMenuItemClick(it: MenuItem): Boolean {
        val v = owner as HmsAudioEditActivity
        when {
            it.itemId == R.id.menu_lane_head -> {
                // The backing view handles the click first, then its current drawable is copied to
                // the menu item so the icon matches that view.
                v.laneHeadView.performClick()
                v.toolbar.menu.findItem(R.id.menu_lane_head)
                    .setIcon(v.laneHeadView.drawable)
            }
            it.itemId == R.id.menu_wave_preview -> {
                v.wavePreview.performClick()
                v.toolbar.menu.findItem(R.id.menu_wave_preview)
                    .setIcon(v.wavePreview.drawable)
            }
            it.itemId == R.id.menu_save -> {
                // 仅检查第一条音轨是否有素材
                val iterator = HuaweiAudioEditor.getInstance().timeLine.allAudioLane.iterator()
                if (iterator.hasNext()) {
                    val haeAudioLane = iterator.next()
                    if (haeAudioLane.assets.size > 0) {
                        // If the interstitial ad is shown, AdActionCallback takes over and the
                        // save dialog is not opened here; with no lanes, or an empty first lane,
                        // nothing happens.
                        if (!AdHelper.getInstance().showInterstitialAd(v, AdActionCallback(v, 1))) {
                            val saveDialog = SaveDialog()
                            saveDialog.show(v.supportFragmentManager, "dialog_save")
                        }
                    }
                }
            }
        }
        // Every branch reports the click as not consumed.
        return false
    }

    /**
     * The owner must be a Throwable array and the input a Throwable; a null input throws on the
     * cast.
     */
    override fun apply(t: Any?): Any? {
        val p = owner as Array<Throwable?>
        return com.huawei.hms.network.file.a.a_2.b(p, t as Throwable)
    }

    /**
     * Returns whatever the static helper gives back when passed the owner.
     */
    override fun get(): Any? {
        return com.huawei.hms.network.file.core.f.a_2.a(owner as com.huawei.hms.network.file.core.f.a_2)
    }
}
