/*
 * Logs failures of a login report request: transport errors, unparseable responses, or a JSON code
 * other than 1; a successful report logs nothing.
 */
package report;

import android.util.Log;

import net.rentarex.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginReporter implements ResultCallback {

    /**
     * The reporter argument is not stored, so the callback keeps no state.
     */
    public LoginReporter(DefaultReporter reporter) {
    }

    @Override
    public void onSuccess(String url, Object response) {
        try {
            JSONObject rsp = new JSONObject(response.toString());
            int code = rsp.optInt("code");
            // optInt yields 0 when code is absent, which counts as a failure.
            if (1 != code) {
                Log.e("MiniGameSDK", "登录上报失败--code:" + code + ",msg:" + rsp.optString("msg"));
            }
        } catch (JSONException e) {
            Log.e("MiniGameSDK", "登录上报失败--e:", e);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String url, Throwable tr) {
        Log.e("MiniGameSDK", "登录上报失败--tr:", tr);
    }
}
