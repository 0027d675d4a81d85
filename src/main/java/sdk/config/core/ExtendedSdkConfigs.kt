/*
 * Extends the base set with three built-in plugins, which are added after the base class has added
 * its four.
 */
package sdk.config.core

import app.runtime.core.sdk.builtin.common.CommonSdk
import app.runtime.core.sdk.builtin.common.CommonSupportSdk
import app.runtime.core.sdk.builtin.feature.FeatureSdk

open class ExtendedSdkConfigs : BaseSdkConfigs() {
    init {
        addSdk(CommonSdk())
        addSdk(CommonSupportSdk())
        addSdk(FeatureSdk())
    }
}
