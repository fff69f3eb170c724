/*
 * Backs the portfolio pager with pages owned by the activity's view model. The page count and each
 * page come from that model's fragments list.
 */
package portfolio

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenvaro.portfolio_component.activity.portfolio.PortfolioActivity

class PortfolioPagerAdapter(
    val activity: PortfolioActivity,
    manager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(manager, lifecycle) {
    /**
     * Returns the stored instance as is; position must be below getItemCount.
     */
    override fun createFragment(position: Int): Fragment =
        activity.viewModel.fragments[position]

    override fun getItemCount(): Int = activity.viewModel.fragments.size
}
