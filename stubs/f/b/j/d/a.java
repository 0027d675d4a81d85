// Stand-in for the TopOn ad SDK's splash ad (obfuscated, not served): it puts one placeholder view
// in the container and tells its listener loaded, then shown; a tap tells clicked, then dismissed.
package f.b.j.d;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import f.b.d.c.k_2;

public class a {
    public a(Activity activity, ViewGroup container, String adId, b listener) {
        this(activity, container, adId, null, listener);
    }

    /**
     * adId and settings go unused and c never fires, whereas a real TopOn splash ad loads by its
     * id and can fail.
     */
    public a(Activity activity, ViewGroup container, String adId, k_2 settings, b listener) {
        f.b.d.c.b entity = new f.b.d.c.b();
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setTextSize(48);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0, 90, 160));
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> {
            listener.a(entity);
            listener.d(entity);
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdLoaded();
            listener.b(entity);
        });
    }
}
