/*
 * The field is volatile, so a block set on one thread shows on the others at once.
 */
package app.shell.core.util.flags

/** Process-wide: when blocked, no ad is requested. */
object SdkFlags {
    @Volatile
    var blocked = false

    fun isBlocked(): Boolean = blocked
}
