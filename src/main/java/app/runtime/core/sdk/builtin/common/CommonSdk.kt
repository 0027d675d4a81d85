/*
 * A plugin with the default behaviour, named CommonSdk in the init log.
 */
package app.runtime.core.sdk.builtin.common

import app.runtime.core.sdk.SdkPlugin

class CommonSdk : SdkPlugin("CommonSdk")
