package unnamed;

/**
 * Server addresses. They come from a setting and point at this machine: system property
 * "ky.api.baseUrl" (a whole base URL ending with "/"), else "http://127.0.0.1:" + port + "/", the port
 * coming from system property "ky.api.port" (default {@link #DEFAULT_PORT}).
 */
public class ApiUrls {
    public static final int DEFAULT_PORT = 8089;
    public static final int port = Integer.getInteger("ky.api.port", DEFAULT_PORT);
    public static final String baseUrl = System.getProperty("ky.api.baseUrl", "http://127.0.0.1:" + port + "/");
    public static final String apiBaseUrl = baseUrl;
    public static final String segmentBaseUrl = baseUrl;
    /** Upload host (host:port) for Qiniu's UploadManager: system property "ky.upload.host", else the base URL's. */
    public static final String uploadHost = System.getProperty("ky.upload.host", java.net.URI.create(baseUrl).getAuthority());
}
