/*
 * An example message is "missing key=>[topon.appId]"; MainActivity logs it and goes on.
 */
package com.evdetia.gameshell.exception

import sdk.config.access.ConfigSource

class InvalidConfigException(val configs: ConfigSource?, val key: String, message: String) :
    Exception("$message key=>[$key]")
