/*
 * Carries a failed request's callback, URL and error so that onError can be posted to a handler
 * and run there.
 */
package net.rentarex;

public class ErrorNotifier implements Runnable {
    public final ResultCallback callback;
    public final String url;
    public final Throwable error;

    public ErrorNotifier(CallbackPoster poster, ResultCallback callback, String url, Throwable error) {
        this.callback = callback;
        this.url = url;
        this.error = error;
    }

    @Override
    public void run() {
        this.callback.onError(this.url, this.error);
    }
}
