package com.chuanqu.gamexqqs

import sdk.config.core.FullSdkConfigs
import sdk.minigame.MiniGameSdk2

/** The app's plugin set: the full set, then the mini-game reports. */
class GameSdkConfigs : FullSdkConfigs() {
    init {
        addSdk(MiniGameSdk2())
    }
}
