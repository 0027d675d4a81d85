/*
 * Receives an HttpGetter request's outcome on the main thread, together with its URL.
 */
package net.rentarex;

public interface ResultCallback {
    void onSuccess(String url, Object response);
    void onError(String url, Throwable tr);
}
