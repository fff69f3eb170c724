package base

import app.dispatch.AppContext
import net.fenvaro.android.xmlparser.application.AbstractApplication

/**
 * The app's application base: makes the application context reachable through [AppContext] (the
 * preference helpers read their store through it), then lets the app set up its parts.
 */
abstract class BaseApplication : AbstractApplication() {

    override fun onCreate() {
        super.onCreate()
        AppContext.instance = this
        AppContext.context = this
        initThirdParty()
        initComponents()
    }

    abstract fun initThirdParty()

    abstract fun initComponents()
}
