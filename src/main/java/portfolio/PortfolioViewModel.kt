/*
 * Holds the portfolio screen's state: selection mode, item counts, the chosen tab, and a LiveData
 * that loadPortfolioData posts to when a sync ends. On construction it builds two parallel lists,
 * tab titles and list fragments, where index i of one belongs with index i of the other. The pager
 * adapter reads the fragments by position. On API 21 and 22 the audio edit and merge tabs are left
 * out, giving four pages instead of six.
 */
package portfolio

import android.os.Build
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.dispatch.BaseViewModel
import com.fenvaro.portfolio_component.fragment.portfolio.PortfolioListFragment
import com.fenvaro.string4converter2.R
import com.google.android.play.core.appupdate.d_2

class PortfolioViewModel : BaseViewModel() {
    var isSelectMode: Boolean = false
    /**
     * Receives 1 after every loadPortfolioData run, even when the media query found no rows.
     */
    val resultLiveData: MutableLiveData<Int> = MutableLiveData()
    var totalCount: Int = 0
    var selectedCount: Int = 0
    var selectTabPosition: Int = -1
    var tabTitles: ArrayList<String> = ArrayList()
    var fragments: ArrayList<Fragment> = ArrayList()

    init {
        val sdk = Build.VERSION.SDK_INT
        // Both branches must add titles and fragments in the same order and count, or tabs and
        // pages fall out of step.
        if (sdk != 21 && sdk != 22) {
            tabTitles.add(d_2.J(R.string.media_converter_sample_reels_tab_all))
            tabTitles.add(d_2.J(R.string.media_converter_audio_edit))
            tabTitles.add(d_2.J(R.string.media_converter_format_conversion))
            tabTitles.add(d_2.J(R.string.media_converter_audio_extraction))
            tabTitles.add(d_2.J(R.string.media_converter_audio_merge))
            tabTitles.add(d_2.J(R.string.media_converter_voice_change))
        } else {
            tabTitles.add(d_2.J(R.string.media_converter_sample_reels_tab_all))
            tabTitles.add(d_2.J(R.string.media_converter_format_conversion))
            tabTitles.add(d_2.J(R.string.media_converter_audio_extraction))
            tabTitles.add(d_2.J(R.string.media_converter_voice_change))
        }
        fragments = ArrayList()
        // The category keys given to the fragments match the category strings that
        // loadPortfolioData assigns from each file's save folder. "all" is the key for the
        // combined tab.
        if (sdk != 21 && sdk != 22) {
            fragments.add(PortfolioListFragment.factory.newInstance("all"))
            fragments.add(PortfolioListFragment.factory.newInstance("AudioEditor"))
            fragments.add(PortfolioListFragment.factory.newInstance("AudioConverter"))
            fragments.add(PortfolioListFragment.factory.newInstance("VideoToAudio"))
            fragments.add(PortfolioListFragment.factory.newInstance("AudioMerger"))
            fragments.add(PortfolioListFragment.factory.newInstance("VoiceChanger"))
        } else {
            fragments.add(PortfolioListFragment.factory.newInstance("all"))
            fragments.add(PortfolioListFragment.factory.newInstance("AudioConverter"))
            fragments.add(PortfolioListFragment.factory.newInstance("VideoToAudio"))
            fragments.add(PortfolioListFragment.factory.newInstance("VoiceChanger"))
        }
    }
}
