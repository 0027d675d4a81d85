/*
 * DefaultConfigProvider puts Android under PLATFORM_KEY for every plugin.
 */
package com.evdetia.gameshell.platform

enum class PlatformType {
    Android
}
