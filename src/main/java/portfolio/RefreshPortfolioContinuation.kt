/*
 * Runs the portfolio sync on the IO dispatcher, off the caller's thread.
 */
package portfolio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PortfolioViewModel.refreshPortfolio() {
    withContext(Dispatchers.IO) {
        loadPortfolioData()
    }
}
