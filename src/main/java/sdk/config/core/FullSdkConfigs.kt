/*
 * Adds three more plugins on top of ExtendedSdkConfigs, registered last in the chain.
 */
package sdk.config.core

import app.wxopen.WxOpenSdk
import app.topon.TopOnSdk
import app.topon.splash.TopOnSplashSdk

open class FullSdkConfigs : ExtendedSdkConfigs() {
    init {
        addSdk(WxOpenSdk())
        addSdk(TopOnSdk())
        addSdk(TopOnSplashSdk())
    }
}
