/*
 * Default plugin behaviour under the name FeatureSdk: init succeeds and events are ignored.
 */
package app.runtime.core.sdk.builtin.feature

import app.runtime.core.sdk.SdkPlugin

class FeatureSdk : SdkPlugin("FeatureSdk")
