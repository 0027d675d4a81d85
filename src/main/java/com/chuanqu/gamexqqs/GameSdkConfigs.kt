/*
 * The init block runs after FullSdkConfigs' constructor, so CqApkWz is inited and started last.
 */
package com.chuanqu.gamexqqs

import sdk.config.core.FullSdkConfigs
import sdk.minigame.ChuanquMiniGameSdk

/** The app's plugin set: the full set, then the mini-game reports. */
class GameSdkConfigs : FullSdkConfigs() {
    init {
        addSdk(ChuanquMiniGameSdk())
    }
}
