package unnamed;

public class UploadTokenApi {
    /**
     * Built on every request, so the token and requestTime are those current at that moment.
     */
    private static String uploadTokenUrl() {
        return ApiUrls.baseUrl  + "open/uploadToken?"
                + "token=" + PayStateHolder.getString("userToken", "")
                + "&sign=&requestTime=" + System.currentTimeMillis();
    }

    private static HttpClient client = new HttpClient();

    public static void requestUploadToken(RequestParams params, JsonResponseHandler handler) {
        // The header value is kept Base64-encoded and decoded on every call.
        client.addHeader("User-Agent", CryptoHelper.base64Decode("T2hNeUJpbGlCaWxpIEFuZHJvaWQgQ2xpZW50LzIuMSAoMTAwMzIyMzM4QHFxLmNvbSk="));
        client.request(uploadTokenUrl(), params, handler);
    }
}
