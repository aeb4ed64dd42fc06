package app.service.client.network;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.google.gson.Gson;
import com.talrevo.base.YSky;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.service.client.config.EnvConfig;
import common.util.strings.builder.StringBuilders;
import core.utils.MD5Utils;
import http.CallFactory;
import http.Callable;
import http.logging.LoggingInterceptor;
import lang.Lazy;
import lang.jvm.functions.Provider;
import lang.jvm.internal.BarrageContinuation;
import lang.jvm.internal.LogUtil;
import lang.text.Strings;
import rest.Retrofit;
import rest.converter.json.JsonConverterFactory;

public final class VipRepository extends AliPaySuspendLambda {
    public final Lazy api;

    /**
     * The lazy holder calls this provider to build the ApiService for the chosen host type.
     */
    final class ServiceProvider extends BarrageContinuation implements Provider {
        public final int hostType;

        public ServiceProvider(int hostType) {
            super(0);
            this.hostType = hostType;
        }

        @Override
        public Object invoke() {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            CallFactory.Builder builder = new CallFactory.Builder();
            LoggingInterceptor loggingInterceptor = new LoggingInterceptor(null, 1);
            loggingInterceptor.level = LoggingInterceptor.Level.BASIC;
            builder.addInterceptor(new DebugMetadata(new HashMap<>()));
            builder.addInterceptor(loggingInterceptor);
            builder.addInterceptor(VipRepository.this.interceptor);
            // Connect and read are each capped at five seconds.
            builder.connectTimeout(5L, TimeUnit.SECONDS);
            builder.readTimeout(5L, TimeUnit.SECONDS);
            LogUtil.checkNotNullParameter(builder, "builder");
            // The jar comes from a static field, so every service built here shares one cookie
            // store.
            PersistentCookieJar jar = Continuation.cookieJar;
            builder.cookieJar = jar;
            retrofitBuilder.callFactory = Objects.requireNonNull((Callable.Factory) Objects.requireNonNull(new CallFactory(builder), "client == null"), "factory == null");
            JsonConverterFactory gsonFactory = new JsonConverterFactory(new Gson());
            retrofitBuilder.converterFactories.add(Objects.requireNonNull(gsonFactory, "factory == null"));
            String api = StringBuilders.join(new StringBuilder().append("https://api."), ".com/");
            String tapi = StringBuilders.join(StringBuilders.prefix("https://t-api."), ".com/");
            String log = StringBuilders.join(StringBuilders.prefix("https://log."), ".com/");
            String tlog = StringBuilders.join(StringBuilders.prefix("https://t-log."), ".com/");
            String adlog = StringBuilders.join(StringBuilders.prefix("https://adlog."), ".com/");
            String tadlog = StringBuilders.join(StringBuilders.prefix("https://t-adlog."), ".com/");
            String device = StringBuilders.join(StringBuilders.prefix("https://device."), ".com/");
            String tdevice = StringBuilders.join(StringBuilders.prefix("https://t-device."), ".com/");
            // Host types 7 and 8 reach the vendor hosts only when the app theme matches; with any
            // other theme they fall back to the ad log hosts, so a theme change alters where tag
            // and risk traffic goes.
            String ttag = this.hostType == 7 && Strings.isTheme(YSky.getAppTheme(), "ntyy888", false, 2) ? "https://t-tag.vendor.example/" : StringBuilders.join(StringBuilders.prefix("https://t-adlog."), ".com/");
            String tag = this.hostType == 7 && Strings.isTheme(YSky.getAppTheme(), "ntyy888", false, 2) ? "https://tag.vendor.example/" : StringBuilders.join(StringBuilders.prefix("https://adlog."), ".com/");
            String trisk = this.hostType == 8 && Strings.isTheme(YSky.getAppTheme(), "ntyy888", false, 2) ? "https://t-risk.vendor.example/" : StringBuilders.join(StringBuilders.prefix("https://t-adlog."), ".com/");
            String risk = this.hostType == 8 && Strings.isTheme(YSky.getAppTheme(), "ntyy888", false, 2) ? "https://risk.vendor.example/" : StringBuilders.join(StringBuilders.prefix("https://adlog."), ".com/");
            // Test environments use the "t-" hosts; unknown host types leave the host unset.
            String host = null;
            // The test environment flag is read when the service is built, not when the repository
            // is constructed.
            switch (this.hostType) {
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
                case 7:
                    if (EnvConfig.getConfig().isTestEnv()) {
                        host = ttag;
                        break;
                    } else {
                        host = tag;
                        break;
                    }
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
                LogUtil.throwUninitialized("host");
                throw null;
            }
            // Every candidate host ends in "/", which the relative endpoint paths on ApiService
            // rely on when resolved against this base.
            retrofitBuilder.baseUrl(host);
            return (ApiService) retrofitBuilder.build().create(ApiService.class);
        }
    }

    /**
     * No client is built here; construction is cheap and cannot fail on a bad host type.
     */
    public VipRepository(int hostType) {
        this.api = MD5Utils.lazy(new ServiceProvider(hostType));
    }

    /**
     * The first call builds the client and service through the lazy holder.
     */
    public final ApiService getApi() {
        return (ApiService) this.api.getValue();
    }
}
