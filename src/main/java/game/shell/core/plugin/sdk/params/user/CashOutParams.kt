/*
 * The cash-out values a handler receives: money of any type, and moneyType as text.
 */
package game.shell.core.plugin.sdk.params.user

interface CashOutParams {
    fun getMoney(): Any?

    fun getMoneyType(): String
}
