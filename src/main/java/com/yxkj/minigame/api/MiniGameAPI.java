/*
 * One instance, made on the first getInstance under the class lock, holds the settings that init
 * reads. Each report builds the shared user params, adds its own, signs all of them last and sends
 * the GET with a reporter callback that wraps the single DefaultReporter. init must run before any
 * report, because every request uses the URL, gid, key and channel it stores.
 */
package com.yxkj.minigame.api;

import android.content.Context;
import android.content.pm.PackageManager;

import net.rentarex.HttpGetter;
import net.rentarex.ParamSigner;
import net.rentarex.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import report.AdClickReporter;
import report.DefaultReporter;
import report.LoginReporter;
import report.RegisterReporter;

/**
 * Reports register, login and ad click to the mini-game report server, each as a GET signed with
 * the app key. The server's base address is the meta-data entry chuanqu.apiUrl.
 */
public class MiniGameAPI {
    public static final String API_URL_KEY = "chuanqu.apiUrl";

    private static MiniGameAPI instance;

    private final DefaultReporter reporter = new DefaultReporter();
    private String apiUrl;
    private int gid;
    private String appKey;
    private String channel;

    public static synchronized MiniGameAPI getInstance() {
        if (instance == null) {
            instance = new MiniGameAPI();
        }
        return instance;
    }

    public void init(Context context, int gid, String appKey, String channel) throws PackageManager.NameNotFoundException {
        this.apiUrl = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(API_URL_KEY);
        this.gid = gid;
        this.appKey = appKey;
        this.channel = channel;
    }

    public void register(Context context, String openid, String nickname, int gender) {
        Map<String, Object> params = userParams(openid, nickname);
        params.put("gender", gender);
        get("register", params, new RegisterReporter(reporter));
    }

    public void login(Context context, String openid, String nickname) {
        get("login", userParams(openid, nickname), new LoginReporter(reporter));
    }

    public void adClick(Context context, String openid, String nickname, String pointId) {
        Map<String, Object> params = userParams(openid, nickname);
        params.put("point_id", pointId);
        get("adClick", params, new AdClickReporter(reporter));
    }

    private Map<String, Object> userParams(String openid, String nickname) {
        Map<String, Object> params = new HashMap<>();
        // The same six params start every report, so the server sees gid, channel and os on each
        // one.
        params.put("gid", gid);
        params.put("openid", openid);
        params.put("nickname", nickname);
        params.put("channel", channel);
        params.put("os", "android");
        // The value is in seconds, not milliseconds: 12345678 ms becomes 12345.
        params.put("ts", System.currentTimeMillis() / 1000);
        return params;
    }

    private void get(String path, Map<String, Object> params, ResultCallback callback) {
        // Signing comes after every put, so the signature covers all params; a param added later
        // would go unsigned.
        params.put("sign", ParamSigner.sign(params, appKey));
        HttpGetter.get(apiUrl + path, params, callback);
    }
}
