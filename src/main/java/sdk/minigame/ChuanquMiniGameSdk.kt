/*
 * Bridges the bus to MiniGameSdk. Init reports the Boolean from MiniGameSdk.initialize as an
 * SdkResult. The login and cash-out events are wrapped in views that read their params lazily, and
 * these views are handed to MiniGameSdk.
 */
package sdk.minigame

import app.runtime.core.bridge.context.minigame.events.CashOutSuccessEvent
import app.runtime.core.bridge.context.minigame.events.LoginFinishEvent
import app.runtime.core.event.CallArgs
import app.runtime.core.sdk.SdkPlugin
import app.runtime.core.sdk.SdkResult
import sdk.config.access.ConfigSource
import com.evdetia.gameshell.sdk.define.caw.MiniGameSdk

class ChuanquMiniGameSdk : SdkPlugin("CqApkWz") {
    /**
     * Turns the Boolean from MiniGameSdk.initialize into an SdkResult. A null ConfigSource is
     * passed through unchanged.
     */
    override fun initSdk(configs: ConfigSource?): SdkResult? {
        return if (!MiniGameSdk.initialize(configs)) {
            // This message is what the init log shows when initialize returns false.
            SdkResult.fail("init mini game sdk fail!")
        } else {
            SdkResult.success()
        }
    }

    /**
     * Only the login and cash-out events are handled here. Every other name goes to the base
     * plugin handling.
     */
    override fun handleEvent(args: CallArgs) {
        // Matching is by exact event name; for example, "Login.Finish" calls onLogin with a
        // LoginFinishEvent over these args.
        when (args.name) {
            "Login.Finish" -> {
                MiniGameSdk.onLogin(LoginFinishEvent(args))
            }
            "CashOut.CashOutSuccess" -> {
                MiniGameSdk.onCashOutSuccess(CashOutSuccessEvent(args))
            }
            else -> super.handleEvent(args)
        }
    }
}
