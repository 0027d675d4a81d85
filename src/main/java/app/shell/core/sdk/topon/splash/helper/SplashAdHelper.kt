/*
 * Reads the timeout as text and then parses it, so "3000" gives k_2(3000), while "3s", "3000.0" or
 * a missing key give null.
 */
package app.shell.core.sdk.topon.splash.helper

import f.b.d.c.k_2
import sdk.config.access.SdkConfigAccessor

class SplashAdHelper {
    /** The settings that topon.splash.timeout (milliseconds) gives, or null when it is not set. */
    fun getSettings(config: SdkConfigAccessor): k_2? {
        val timeout = config.getRawConfig("topon.splash.timeout")?.toString()?.toIntOrNull() ?: return null
        return k_2(timeout)
    }
}
