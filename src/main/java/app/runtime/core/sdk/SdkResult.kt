/*
 * The outcome of a plugin init, logged through the data-class toString as "SdkResult(success=true,
 * message=null, exception=null)"; failure takes its message from the exception.
 */
package app.runtime.core.sdk

data class SdkResult(val success: Boolean, val message: String? = null, val exception: Throwable? = null) {
    companion object {
        fun success() = SdkResult(true)

        fun fail(message: String) = SdkResult(false, message)

        fun failure(exception: Throwable) = SdkResult(false, exception.message, exception)

        fun fromBoolean(success: Boolean) = SdkResult(success)
    }
}
