/*
 * The defaults succeed at init without reading configs and ignore every event, so a subclass
 * overrides only what it needs.
 */
package app.runtime.core.sdk

import app.runtime.core.event.CallArgs
import sdk.config.access.ConfigSource

/**
 * A plugin of the shell: inited once with the app's configs, then handed every event on the bus.
 */
abstract class SdkPlugin(val name: String) {
    open fun initSdk(configs: ConfigSource?): SdkResult? = SdkResult.success()

    open fun handleEvent(args: CallArgs) {
    }
}
