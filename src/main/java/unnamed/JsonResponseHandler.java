package unnamed;

import org.json.JSONObject;

/**
 * Receives the JSON answer of an HttpClient request on the main thread.
 */
public abstract class JsonResponseHandler {

    public abstract void onSuccess(int statusCode, JSONObject response);

    public abstract void onFailure(int statusCode, Throwable error);
}
