// Stand-in for the TopOn ad SDK's init entry (obfuscated, not served): it records its init calls.
package f.b.d.c;

import android.content.Context;

public class n {
    public static boolean debug;
    public static Context context;
    public static String platform;
    public static String appId;
    public static String appKey;

    public static void s(boolean isDebug) {
        debug = isDebug;
    }

    public static void l(Context ctx) {
        context = ctx;
    }

    public static void p(String platformName) {
        platform = platformName;
    }

    public static void h(Context ctx, String id, String key) {
        context = ctx;
        appId = id;
        appKey = key;
    }
}
