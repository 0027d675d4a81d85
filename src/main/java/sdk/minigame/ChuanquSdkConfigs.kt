/*
 * Reads two metadata entries: getGid gives 0 when the key is absent or the read fails. getAppKey
 * gives "" for an absent key but throws when the metadata bundle is missing.
 */
package sdk.minigame

import sdk.config.access.ConfigSource
import sdk.config.access.SdkConfigAccessor

class ChuanquSdkConfigs(configs: ConfigSource?) : SdkConfigAccessor(configs) {
    companion object {
        const val GID_KEY = "chuanqu.gid"
        const val APP_KEY = "chuanqu.appKey"
    }

    fun getGid(): Int {
        return getMetadataInt(GID_KEY)
    }

    fun getAppKey(): String {
        return getMetadataString(APP_KEY)
    }
}
