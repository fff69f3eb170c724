package viewmodel

import kotlinx.coroutines.CoroutineScope
import portfolio.PortfolioViewModel
import portfolio.refreshPortfolio
import kotlin.coroutines.Continuation

/**
 * The portfolio screen's start-up job: syncs the stored works with the files on disk
 * ([refreshPortfolio], on the IO dispatcher), which then posts the view model's result.
 */
class LoadPortfolioTask(
    private val viewModel: PortfolioViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refreshPortfolio()
    }
}
