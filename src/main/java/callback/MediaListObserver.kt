package callback

import app.util.AppUtils2
import com.fenvaro.data.bean.MediaBean
import com.fenvaro.hms_component.ui.activity.mediaconverter.MediaConverterActivity
import androidx.lifecycle.Observer

/**
 * Shows the converter's list whenever it changes, and rebuilds the menu so that the add item
 * follows the count (disabled at the cap).
 */
class MediaListObserver(
    private val activity: MediaConverterActivity,
    private val kind: Int
) : Observer<List<MediaBean>> {

    override fun onChanged(value: List<MediaBean>) {
        AppUtils2.setAdapterData(activity.dataBinding.recyclerView, value)
        activity.invalidateOptionsMenu()
    }
}
