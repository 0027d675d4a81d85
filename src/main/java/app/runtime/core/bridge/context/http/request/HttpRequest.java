/*
 * A settable URL and data pair, both null until set; HttpClientRequest builds the real request
 * from them.
 */
package app.runtime.core.bridge.context.http.request;

public class HttpRequest {
    private String url;
    private String data;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
