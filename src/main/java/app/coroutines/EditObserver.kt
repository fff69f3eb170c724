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
import fileselection.AdActionCallback
import net.fenvaro.android.xmlparser.ads.AdsHelper
import portfolio.PortfolioViewModel

/**
 * Observers and callbacks of several screens, by kind:
 * 1 the picker's folder list arrives -> the folder panel's adapter;
 * 2 the save queue names the next row -> that row's views are captured and its save starts
 *   (SaveTaskRunnable, posted on the list so the row's view exists);
 * 4 the main screen's edit picker returns (200, "audio_path_list") -> the editor opens the file;
 * 5 the portfolio tabs are named from the view model's titles;
 * 6 a recording ends -> the voice changer opens it (after the interstitial, if one is shown).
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
                activity.currentIndex = index
                activity.dataBinding.saveListView.scrollToPosition(index)
                activity.dataBinding.saveListView.post(SaveTaskRunnable(activity, index))
            }
            6 -> {
                val activity = target as RecordActivity
                if (value == null || value == false) return
                val callback = AdActionCallback(activity, 3)
                if (!AdsHelper.getInstance().showInterstitial(activity, callback)) {
                    callback.onAdClosed()
                }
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
        activity.startActivity(intent)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        if (kind != 5) return
        val activity = target as PortfolioActivity
        val titles = (activity.getViewModel() as PortfolioViewModel).tabTitles
        if (position < titles.size) tab.text = titles[position]
    }
}
