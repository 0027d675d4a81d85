/*
 * Holds the Handler field that CallbackPoster and HttpGetter create and post to.
 */
package net.rentarex;

import android.os.Handler;

public abstract class MainThreadHolder {
    public Handler handler;
}
