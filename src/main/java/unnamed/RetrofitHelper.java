/*
 * Builds Retrofit service proxies over one shared OkHttpClient created in the static initializer.
 * Each create call makes a new Retrofit with a lenient Gson converter and RxJava call adapter for
 * its base URL; the API variants all target ApiUrls.apiBaseUrl and the segment service uses
 * ApiUrls.segmentBaseUrl. The client adds a 10 MB disk cache under the app cache directory, a
 * fixed User-Agent, Stetho network inspection and a cache interceptor that forces network when
 * connected and cache when not. The application instance must exist before this class is first
 * loaded, since the cache directory comes from it.
 */
package unnamed;

import com.elbemex.ky.BaseApplicaton;
import com.lanrazo.ky.Utils;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    private static final String TAG = "RetrofitHelper";
    private static OkHttpClient httpClient;
    static {
        // Runs when the class is first used, so every createService call finds httpClient already
        // built.
        initClient();
    }

    public static ApiService createApi() {
        return createService(ApiService.class, ApiUrls.apiBaseUrl);
    }

    /**
     * Same base URL and interface as createApi; each call returns a new proxy.
     */
    public static ApiService createApiAlt() {
        return createService(ApiService.class, ApiUrls.apiBaseUrl);
    }
    // getApi, getPayApi, getArticleApi and getResourceApi give the same service as createApi.
    public static ApiService getApi() {
        return createApi();
    }

    public static ApiService getPayApi() {
        return createApi();
    }

    public static ApiService getArticleApi() {
        return createApi();
    }

    public static ApiService getResourceApi() {
        return createApi();
    }
    public static SegmentService createSegmentService() {
        return createService(SegmentService.class, ApiUrls.segmentBaseUrl);
    }
    /**
     * A new Gson and Retrofit are built on every call; setLenient lets Gson accept malformed JSON
     * such as unquoted names.
     */
    private static <T> T createService(Class<T> service, String baseUrl) {
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return retrofit.create(service);
    }

    public static void initClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Double-checked lock: the outer test skips locking once the client exists, and the inner
        // one stops a thread that waited on the lock from building a second client.
        if (httpClient == null) {
            synchronized (RetrofitHelper.class) {
                if (httpClient == null) {

                    // 智能缓存
                    File cacheDir = new File( BaseApplicaton.getInstance().getCacheDir(), "HttpCache");
                    Cache cache = new Cache(cacheDir, 10 * 1024 * 1024); // 10MB

                    // CacheInterceptor is added both as an application and a network interceptor,
                    // so it sets the cache policy before the cache lookup and rewrites response
                    // headers before OkHttp stores the response.
                    httpClient = new OkHttpClient.Builder()
                            // 开启智能缓存
                            .cache(cache)
                            .addNetworkInterceptor(new StethoInterceptor())
                            .retryOnConnectionFailure(true)
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .addInterceptor(new UserAgentInterceptor())
                            .addInterceptor(new CacheInterceptor())
                            .addNetworkInterceptor(new CacheInterceptor())
                            .build();
                }
            }
        }
    }

    // 修改User-Agent
    static class UserAgentInterceptor implements Interceptor {
        private UserAgentInterceptor() {
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // Removing before adding leaves this single value, so OkHttp does not add its own
            // default User-Agent.
            Request requestWithUserAgent = originalRequest.newBuilder()
                    .removeHeader( "User-Agent" ).addHeader( "User-Agent", "jxname" )
                    .build();

            return chain.proceed( requestWithUserAgent);
        }
    }
    // 智能拦截器，无网络时依然读取缓存
    static class CacheInterceptor implements Interceptor {

        /**
         * One hour (3,600 s) for responses cached while online; MAX_STALE_AGE is one day (86,400
         * s) for offline reads.
         */
        private static final int MAX_CACHE_AGE = 60 * 60;
        private static final int MAX_STALE_AGE = 60 * 60 * 24;

        private CacheInterceptor() {
        }

        @Override
        public Response intercept( Interceptor.Chain chain ) throws IOException {
            Request request = chain.request();

            // With FORCE_CACHE OkHttp answers from the cache without contacting the server, and
            // returns a 504 response when nothing usable is cached.
            if (Utils.isNetworkAvailable( BaseApplicaton.getInstance())) {
                // 有网络情况下，正常请求
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build();
            } else {
                // 无网络下，走本地缓存
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }

            Response response = chain.proceed(request);

            // Connectivity is checked again after the call, so a change during the request decides
            // which Cache-Control header is written.
            if (Utils.isNetworkAvailable( BaseApplicaton.getInstance())) {
                // 有网络下，设置本地缓存配置
                response= response.newBuilder()
                        .removeHeader( "Pragma")
                        .header("Cache-Control", "public, max-age=" + MAX_CACHE_AGE)
                        .build();
            } else {
                // 无网络下，以无网络模式，读取缓存，时间为MAX_STALE_AGE
                response = response.newBuilder()
                        .removeHeader( "Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + MAX_STALE_AGE)
                        .build();
            }

            return response;
        }
    }

}
