/*
 * Launch screen built on the shared launch activity, with a completion hook that adds no
 * behaviour.
 */
package com.fenvaro.mediaconverter2.ui.activity

import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity

class LaunchActivity : AbstractLaunchActivity() {
    override fun onLaunchComplete() {

    }
}
