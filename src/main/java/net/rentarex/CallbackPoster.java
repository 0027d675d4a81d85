/*
 * Hands background results to the main thread and turns an input stream into a string; HttpGetter
 * uses both, sharing the inherited handler.
 */
package net.rentarex;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CallbackPoster extends MainThreadHolder {

    public void postResult(final String url, final Object result, final ResultCallback callback) {
        Runnable uiRunnable = new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(url, result);
            }
        };

        // Created on first use on the main looper, so onSuccess runs on the UI thread whichever
        // thread calls this.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(uiRunnable);
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, closes it, and decodes the
     * bytes with the default charset.
     */
    public final String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        String content = out.toString();
        out.close();
        return content;
    }

}
