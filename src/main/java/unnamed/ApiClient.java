package unnamed;

/**
 * Second accessor of the one Retrofit service; the same as {@link RetrofitHelper#createApi()}.
 */
public class ApiClient {
    public static ApiService getService() {
        return RetrofitHelper.createApi();
    }
}
