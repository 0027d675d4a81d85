/*
 * The login values a handler receives: a user id and whether the user is new.
 */
package game.shell.core.plugin.sdk.params.user

interface LoginParams {
    fun getUserId(): String

    fun isNewUser(): Boolean
}
