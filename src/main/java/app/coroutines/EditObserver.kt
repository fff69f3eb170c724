package app.coroutines

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import app.save.SaveTaskRunnable
import app.util.AppUtils2
import com.fenvaro.common.ui.fileselection.FileSelectionActivity
import com.fenvaro.common.ui.save.SaveActivity
import com.fenvaro.hms_audio_edit_ui.activity.HmsAudioEditActivity
import com.fenvaro.mediaconverter2.ui.activity.MainActivity
import com.fenvaro.portfolio_component.activity.portfolio.PortfolioActivity
import com.fenvaro.voicechanger_component.ui.record.RecordActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Observers and callbacks of several screens, by kind:
 * 1 the picker's folder list arrives -> the folder panel's adapter;
 * 2 the save queue names the next row -> that row's views are captured and its save starts
 *   (SaveTaskRunnable, posted on the list so the row's view exists);
 * 4 the main screen's edit picker returns (200, "audio_path_list") -> the editor opens the file;
 * 5 the portfolio tabs get their view (tab_sample_reels) with the view model's titles;
 * 6 the recorder's elapsed time -> its time label.
 */
class EditObserver(private val target: Any, private val kind: Int) :
    Observer<Any?>, ActivityResultCallback<ActivityResult>, TabLayoutMediator.TabConfigurationStrategy {

    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> {
                val activity = target as FileSelectionActivity
                AppUtils2.setAdapterData(activity.dataBinding.folderListView, value as List<*>)
            }
            2 -> {
                val activity = target as SaveActivity
                val index = value as Int
                // A recreated screen (rotation, theme) gets the last index again: a row already
                // running or done is not saved twice.
                val item = activity.viewModel.mediaList.getOrNull(index)
                if (item == null || item.isSaving || item.isSavedSuccess || item.isFailure) return
                activity.currentIndex = index
                activity.dataBinding.saveListView.scrollToPosition(index)
                activity.dataBinding.saveListView.post(SaveTaskRunnable(activity, index))
            }
            6 -> {
                // The recorder's elapsed time (ms, pauses left out) goes to its time label.
                val activity = target as RecordActivity
                activity.dataBinding.mRecordTimeView.text = activity.formatElapsedTime(value as Long)
            }
            else -> {}
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        if (kind != 4) return
        val activity = target as MainActivity
        val data = result.data
        if (result.resultCode != 200 || data == null || !data.hasExtra("audio_path_list")) return
        val paths = data.getStringArrayListExtra("audio_path_list") ?: return
        if (paths.isEmpty()) return
        val intent = Intent(activity, HmsAudioEditActivity::class.java)
        intent.putStringArrayListExtra("audio_path_list", paths)
        intent.putExtra("open_type", 1)
        intent.putExtra("toolbar_title", activity.getString(com.fenvaro.string4converter2.R.string.media_converter_audio_edit))
        activity.startActivity(intent)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        if (kind != 5) return
        val activity = target as PortfolioActivity
        val titles = activity.viewModel.tabTitles
        // Each tab shows its title in the tab layout's own view, which the tab colours read.
        val view = android.view.LayoutInflater.from(activity).inflate(com.fenvaro.portfolio_component.R.layout.tab_sample_reels, null)
        if (position < titles.size) {
            view.findViewById<android.widget.TextView>(com.fenvaro.portfolio_component.R.id.tab_title_tv).text = titles[position]
        }
        tab.customView = view
    }
}
