/*
 * Application class whose onCreate runs the base setup, sets the audio editor API key, and then
 * applies the stored night mode app-wide.
 */
package com.fenvaro.mediaconverter2

import androidx.appcompat.app.AppCompatDelegate
import base.BaseApplication
import com.huawei.hms.audioeditor.common.agc.HAEApplication
import preference.PreferenceUtils

class App : BaseApplication() {

    override fun initThirdParty() {
    }

    override fun onCreate() {
        super.onCreate()

        HAEApplication.getInstance().setApiKey("YOUR_HAE_API_KEY")
        AppCompatDelegate.setDefaultNightMode(
            PreferenceUtils.getThemeMode()
        )
    }

    override fun initComponents() {
    }

}
