/*
 * Exposes the WeChat Open app id and secret as plain strings read from the "wxopenAppId" and
 * "wxopenAppSecret" keys. WxOpenSdk reads only the app id.
 */
package app.wxopen

import sdk.config.access.ConfigSource
import sdk.config.access.SdkConfigAccessor
import com.evdetia.gameshell.exception.InvalidConfigException

class WxConfig(configs: ConfigSource?) : SdkConfigAccessor(configs) {
    @get:Throws(InvalidConfigException::class)
    val appId: String
        get() = getString("wxopenAppId")

    @get:Throws(InvalidConfigException::class)
    val appSecret: String
        get() = getString("wxopenAppSecret")
}
