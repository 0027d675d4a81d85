/*
 * Reads params from the wrapped event on each call: money keeps whatever type was sent, and a
 * missing or non-text moneyType reads as "".
 */
package app.runtime.core.bridge.context.minigame.events

import app.runtime.core.event.CallArgs
import game.shell.core.plugin.sdk.params.user.CashOutParams

/** CashOut.CashOutSuccess: params money and moneyType. */
class CashOutSuccessEvent(private val args: CallArgs) : CashOutParams {
    override fun getMoney(): Any? = args.getParam("money")

    override fun getMoneyType(): String = args.getString("moneyType")
}
