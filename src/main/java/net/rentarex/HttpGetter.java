/*
 * Runs a GET on a new thread with URL-encoded parameters as a query string, then hands the
 * response or failure to the callback through the shared poster's main-thread handler. Callers get
 * nothing back directly, and every outcome arrives asynchronously.
 */
package net.rentarex;

import android.accounts.NetworkErrorException;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpGetter {
    public static CallbackPoster poster = new CallbackPoster();

    public static void get(final String url, final Map<String, Object> params, final ResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                // A null or empty map gives a null query and leaves the URL unchanged; for example
                // {a=1, b=x y} gives url?a=1&b=x%20y.
                String query = getParamsStrByMap(params);
                String finalUrl = query == null ? url : url + "?" + query;
                try {
                    connection = (HttpURLConnection) new URL(finalUrl).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(5000);

                    // Only 200 counts as success; any other code is thrown so that the catch block
                    // reports it like a network failure.
                    int rspCode = connection.getResponseCode();
                    if (rspCode == HttpURLConnection.HTTP_OK) {
                        InputStream in = connection.getInputStream();
                        String response = poster.readStream(in);
                        poster.postResult(finalUrl, response, callback);
                    } else {
                        // 请求返回错误码，确认请求URL是否正确
                        throw new NetworkErrorException(connection.getURL() + "response status is " + rspCode);
                    }
                } catch (Exception tr) {
                    // Every exception, including bad URLs, timeouts and non-200 codes, is wrapped
                    // in an ErrorNotifier and posted to the main thread.
                    tr.printStackTrace();
                    ErrorNotifier notifier = new ErrorNotifier(poster, callback, finalUrl, tr);
                    if (poster.handler == null) {
                        poster.handler = new Handler(Looper.getMainLooper());
                    }
                    poster.handler.post(notifier);
                } finally {
                    // Connection stays null if the URL could not be opened, so disconnect runs
                    // only after openConnection succeeded.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Joins key=value pairs with & in the map's iteration order, encoding values but not keys, and
     * returns null rather than an empty string when there are no parameters.
     */
    private static String getParamsStrByMap(Map<String, Object> params) {
        StringBuilder sb = null;
        if (params != null && params.size() > 0) {
            sb = new StringBuilder();
            int index = 0;
            for (String key : params.keySet()) {
                if (index > 0) sb.append("&");
                sb.append(String.format("%s=%s", key, Uri.encode(String.valueOf(params.get(key)))));
                index++;
            }
        }
        return sb == null ? null : sb.toString();
    }


}
