/*
 * Sends GET requests through one OkHttpClient with the headers gathered by addHeader. The answer
 * is parsed as a JSON object and passed to a JsonResponseHandler. Network work runs on OkHttp's
 * threads, and both success and failure are posted to the main looper. A null handler drops the
 * result.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Small asynchronous GET client: fixed headers, parameters appended to the URL, the JSON answer
 * handed to a JsonResponseHandler on the main thread.
 */
public class HttpClient {

    /**
     * Bound to the main looper so handler callbacks can touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Keeps insertion order. Adding the same name again replaces the earlier value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void request(String url, RequestParams params, final JsonResponseHandler handler) {
        String query = params == null ? "" : params.toQuery();
        // Example: "/list?a=1" with query "b=2" becomes "/list?a=1&b=2", while "/list" becomes
        // "/list?b=2". An empty query leaves the URL unchanged.
        String fullUrl = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        Request.Builder builder = new Request.Builder().url(fullUrl);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Status 0 marks that no HTTP response arrived.
                deliverFailure(handler, 0, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                // try-with-resources closes the body on every path, including the early return.
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body is reported as a failure carrying the
                    // real HTTP code.
                    if (!response.isSuccessful() || body == null) {
                        deliverFailure(handler, code, new IOException("HTTP " + code));
                        return;
                    }
                    // A body that is not a JSON object throws, and the catch below reports it as a
                    // failure with the HTTP code.
                    final JSONObject json = new JSONObject(body.string());
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (handler != null) {
                                handler.onSuccess(code, json);
                            }
                        }
                    });
                } catch (Exception e) {
                    deliverFailure(handler, code, e);
                }
            }
        });
    }

    private static void deliverFailure(final JsonResponseHandler handler, final int code, final Throwable error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onFailure(code, error);
                }
            }
        });
    }
}
