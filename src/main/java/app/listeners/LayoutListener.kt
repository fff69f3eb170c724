package app.listeners

import android.view.ViewTreeObserver
import app.portfolio.PortfolioItemBaseBinding
import com.fenvaro.portfolio_component.weight.dialog.MusicInfoDialog

/**
 * Once the info dialog is laid out, gives its five row titles (duration, size, format, date, path)
 * the width of the widest, so the values line up; then stops listening.
 */
class LayoutListener(
    private val binding: PortfolioItemBaseBinding,
    private val dialog: MusicInfoDialog
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        binding.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val titles = listOf(
            binding.durationTitleTv, binding.sizeTitleTv, binding.formatTitleTv,
            binding.dateTitleTv, binding.pathTitleTv
        )
        val width = titles.maxOf { it.width }
        if (width > 0) {
            titles.forEach { dialog.setViewWidth(it, width) }
        }
    }
}
