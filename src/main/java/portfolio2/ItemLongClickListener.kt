package portfolio2

import android.view.View
import app.util.AppUtils2
import com.fenvaro.data.bean.MediaBean
import com.fenvaro.portfolio_component.activity.portfolio.PortfolioActivity
import com.fenvaro.portfolio_component.fragment.portfolio.PortfolioListFragment

/**
 * Long press on a work's row: enters select mode with that work selected (rows then show check
 * boxes). In select mode already, the press only selects the work.
 */
class ItemLongClickListener(
    private val fragment: PortfolioListFragment,
    private val item: MediaBean
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val viewModel = PortfolioListFragment.requireViewModel(fragment)
        val activity = fragment.requireActivity() as PortfolioActivity
        if (!viewModel.pendingList.contains(item)) {
            viewModel.pendingList.add(item)
        }
        if (!viewModel.hasPendingItems) {
            viewModel.hasPendingItems = true
            activity.setSelectionMode(true, viewModel.mediaList.size, viewModel.pendingList.size)
        } else {
            activity.updateSelection(viewModel.mediaList.size, viewModel.pendingList.size)
        }
        AppUtils2.notifyAdapterChanged(PortfolioListFragment.requireBinding(fragment).portfolioListView, false)
        return true
    }
}
