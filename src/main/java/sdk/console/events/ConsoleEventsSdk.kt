/*
 * Plugin named ConsoleEvents whose initialisation always reports success without reading the
 * configs, and whose event handling adds nothing to the SdkPlugin base behaviour.
 */
package sdk.console.events

import app.runtime.core.event.CallArgs
import app.runtime.core.sdk.SdkPlugin
import app.runtime.core.sdk.SdkResult
import sdk.config.access.ConfigSource

class ConsoleEventsSdk : SdkPlugin("ConsoleEvents") {
    companion object ConsoleEventsCompanion {
        private const val TAG: String = "ConsoleEventsSdk"
    }

    override fun initSdk(configs: ConfigSource?): SdkResult? {
        return SdkResult.fromBoolean(true)
    }

    override fun handleEvent(args: CallArgs) {
        super.handleEvent(args)
    }
}
