/*
 * An ArrayList keeps the plugins in insertion order and allows duplicates, so a plugin added twice
 * is inited twice and gets each event twice.
 */
package sdk.config.core

import app.runtime.core.sdk.SdkPlugin
import app.runtime.core.sdk.config.access.DefaultConfigProvider

/**
 * The app's plugins, in the order they are inited and started, and the provider of their configs.
 */
open class SdkConfigs {
    val sdks = ArrayList<SdkPlugin>()

    private var configProvider: DefaultConfigProvider? = null

    fun addSdk(plugin: SdkPlugin) {
        sdks.add(plugin)
    }

    fun setConfigProvider(provider: DefaultConfigProvider) {
        configProvider = provider
    }

    /**
     * This is null until setConfigProvider is called.
     */
    fun getConfigProvider(): DefaultConfigProvider? = configProvider
}
