/*
 * Registers a base set of four SDK plugins in order and installs a DefaultConfigProvider; subclass
 * init blocks run afterwards, so their plugins are added after these.
 */
package sdk.config.core

import sdk.console.events.ConsoleEventsSdk
import sdk.console.report.Android2JsReportSdk
import sdk.console.report.ConsoleReportSdk
import app.runtime.core.sdk.config.access.DefaultConfigProvider
import com.evdetia.gameshell.sdk.define.http.HttpClientSdk

open class BaseSdkConfigs : SdkConfigs() {
    init {
        addSdk(ConsoleReportSdk())
        addSdk(ConsoleEventsSdk())
        addSdk(Android2JsReportSdk())
        addSdk(HttpClientSdk())
        setConfigProvider(DefaultConfigProvider())
    }
}
