/*
 * Ad listener that starts PortfolioActivity from the held MainActivity once the ad flow reports
 * finished, using a plain explicit intent with no extras.
 */
package com.fenvaro.mediaconverter2.ui.activity

import android.content.Intent
import com.fenvaro.portfolio_component.activity.portfolio.PortfolioActivity
import net.fenvaro.android.xmlparser.ads.AdsListener

class PortfolioOpenAdListener(private val activity: MainActivity) : AdsListener {
    override fun onFinished() {
        val intent = Intent(activity, PortfolioActivity::class.java)
        activity.startActivity(intent)
    }
}
