/*
 * Reads params from the wrapped event on each call: a missing userId reads as "", and isNewUser is
 * true only for a Boolean true, not for the text "true".
 */
package app.runtime.core.bridge.context.minigame.events

import app.runtime.core.event.CallArgs
import game.shell.core.plugin.sdk.params.user.LoginParams

/** Login.Finish: params userId and isNewUser. */
class LoginFinishEvent(private val args: CallArgs) : LoginParams {
    override fun getUserId(): String = args.getString("userId")

    override fun isNewUser(): Boolean = args.getParam("isNewUser") == true
}
