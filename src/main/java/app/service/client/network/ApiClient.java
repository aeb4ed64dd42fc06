/*
 * Builds the Retrofit ApiService for one host type on first request. The constructor only stores a
 * lazy holder around ServiceProvider; getApi triggers it, and the provider assembles an OkHttp
 * client with the header, logging and body-copy interceptors, five-second timeouts and the shared
 * cookie jar, then picks a base URL from host type and environment. Each ApiClient builds its
 * client and service once; separate instances share only the cookie jar.
 */
package app.service.client.network;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.google.gson.Gson;
import com.ly.camera.beautifulher.api.MTCommonInterceptor;
import com.talrevo.base.YSky;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.service.client.config.EnvConfig;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Extends BaseApiClient for its body-copy interceptor, which every client built here gets.
 */
public final class ApiClient extends BaseApiClient {
    /**
     * Holds the ServiceProvider until the first getValue; Kotlin's lazy defaults to synchronized
     * mode, so concurrent first calls still build once.
     */
    public final Lazy api;

    /**
     * The lazy holder calls this provider to build the ApiService for the chosen host type.
     */
    final class ServiceProvider extends Lambda implements Function0 {
        /**
         * Chooses the host while building and never changes afterwards.
         */
        public final int hostType;

        public ServiceProvider(int hostType) {
            // The Lambda argument is the arity: invoke takes no parameters.
            super(0);
            this.hostType = hostType;
        }

        /**
         * Runs once per ApiClient, on whichever thread first calls getApi, and the inner class
         * reaches the outer instance's interceptor.
         */
        @Override
        public Object invoke() {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BASIC logs the request line and the response code, size and time, without headers or
            // bodies.
            loggingInterceptor.level(HttpLoggingInterceptor.Level.BASIC);
            // Built with an empty map, so this interceptor adds no headers here.
            builder.addInterceptor(new MTCommonInterceptor(new HashMap<>()));
            builder.addInterceptor(loggingInterceptor);
            // Added last, so among these application interceptors it runs innermost and copies the
            // body before logging sees the response.
            builder.addInterceptor(ApiClient.this.interceptor);
            // Connect and read are each capped at five seconds.
            builder.connectTimeout(5L, TimeUnit.SECONDS);
            builder.readTimeout(5L, TimeUnit.SECONDS);
            // The jar comes from a static field, so every service built here shares one cookie
            // store.
            PersistentCookieJar jar = CookieJarHolder.cookieJar;
            // The read just above is the first touch of CookieJarHolder, which then builds the jar
            // from YBastApp's context.
            builder.cookieJar(jar);
            retrofitBuilder.client(new OkHttpClient(builder));
            // A default Gson maps the JSON answers onto the result classes by field name.
            GsonConverterFactory gsonFactory = GsonConverterFactory.create(new Gson());
            retrofitBuilder.addConverterFactory(gsonFactory);
            // All candidate bases are built up front though one is used; the t- prefixed ones
            // serve the test environment.
            String api = new StringBuilder().append("https://api.").append(".com/").toString();
            String tapi = new StringBuilder("https://t-api.").append(".com/").toString();
            String log = new StringBuilder("https://log.").append(".com/").toString();
            String tlog = new StringBuilder("https://t-log.").append(".com/").toString();
            String adlog = new StringBuilder("https://adlog.").append(".com/").toString();
            String tadlog = new StringBuilder("https://t-adlog.").append(".com/").toString();
            String device = new StringBuilder("https://device.").append(".com/").toString();
            String tdevice = new StringBuilder("https://t-device.").append(".com/").toString();
            // Host types 7 and 8 reach the vendor hosts only when the app theme matches; with any
            // other theme they fall back to the ad log hosts, so a theme change alters where tag
            // and risk traffic goes.
            String ttag = this.hostType == 7 && YSky.getAppTheme().contains("ntyy888") ? "https://t-tag.vendor.example/" : new StringBuilder("https://t-adlog.").append(".com/").toString();
            String tag = this.hostType == 7 && YSky.getAppTheme().contains("ntyy888") ? "https://tag.vendor.example/" : new StringBuilder("https://adlog.").append(".com/").toString();
            String trisk = this.hostType == 8 && YSky.getAppTheme().contains("ntyy888") ? "https://t-risk.vendor.example/" : new StringBuilder("https://t-adlog.").append(".com/").toString();
            String risk = this.hostType == 8 && YSky.getAppTheme().contains("ntyy888") ? "https://risk.vendor.example/" : new StringBuilder("https://adlog.").append(".com/").toString();
            // Test environments use the "t-" hosts; unknown host types leave the host unset.
            String host = null;
            // The test environment flag is read when the service is built, not when the client
            // is constructed.
            switch (this.hostType) {
                // Each case picks the test or live string of its pair; type 5 in a debug app, for
                // example, gets the t-adlog base.
                case 2:
                    if (EnvConfig.getConfig().isTestEnv()) {
                        host = tapi;
                        break;
                    } else {
                        host = api;
                        break;
                    }
                case 4:
                    if (EnvConfig.getConfig().isTestEnv()) {
                        host = tlog;
                        break;
                    } else {
                        host = log;
                        break;
                    }
                case 5:
                    if (EnvConfig.getConfig().isTestEnv()) {
                        host = tadlog;
                        break;
                    } else {
                        host = adlog;
                        break;
                    }
                case 6:
                    if (EnvConfig.getConfig().isTestEnv()) {
                        host = tdevice;
                        break;
                    } else {
                        host = device;
                        break;
                    }
                // With a non-matching theme, type 7 ends up on the same bases as type 5.
                case 7:
                    if (EnvConfig.getConfig().isTestEnv()) {
                        host = ttag;
                        break;
                    } else {
                        host = tag;
                        break;
                    }
                // Type 8 follows the same rule, falling back to the ad log pair.
                case 8:
                    if (EnvConfig.getConfig().isTestEnv()) {
                        host = trisk;
                        break;
                    } else {
                        host = risk;
                        break;
                    }
                default:
                    break;
            }
            // A host type outside 2 and 4 to 8 (for example 1 or 3) leaves host null and fails
            // here, on first use of the service rather than in the constructor.
            if (host == null) {
                // Throws kotlin.UninitializedPropertyAccessException with a message naming host;
                // the line after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("host");
                throw null;
            }
            // Every candidate host ends in "/", which the relative endpoint paths on ApiService
            // rely on when resolved against this base.
            retrofitBuilder.baseUrl(System.getProperty("beautifulher.host", host));
            // Retrofit returns a proxy implementing the interface; it leaves here as Object and is
            // cast in getApi.
            return retrofitBuilder.build().create(ApiService.class);
        }
    }

    /**
     * No client is built here; construction is cheap and cannot fail on a bad host type.
     */
    public ApiClient(int hostType) {
        this.api = LazyKt.lazy(new ServiceProvider(hostType));
    }

    /**
     * The first call builds the client and service through the lazy holder.
     */
    public final ApiService getApi() {
        // Later calls return the same instance held by the lazy holder.
        return (ApiService) this.api.getValue();
    }
}
