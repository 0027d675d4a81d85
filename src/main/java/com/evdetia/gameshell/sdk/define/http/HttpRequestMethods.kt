/*
 * HttpClientRequest's when covers both constants, so a new constant must be handled there.
 */
package com.evdetia.gameshell.sdk.define.http

enum class HttpRequestMethods {
    GET,
    POST
}
