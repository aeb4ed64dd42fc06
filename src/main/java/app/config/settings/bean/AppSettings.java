/*
 * Reads app and user settings from YMmkvUtils key-value storage and exposes them through one
 * shared instance held in instanceLazy. Each getter reads its key on every call, so nothing is
 * cached here and values reflect the latest stored state. Several checks compare a stored int
 * against a ConfigStore.orDefault value parsed with Integer.parseInt; a non-numeric value there
 * throws NumberFormatException out to the caller.
 */
package app.config.settings.bean;

import android.util.Log;

import com.talrevo.base.yuts.YMmkvUtils;

import common.config.base.store.ConfigStore;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class AppSettings {
    /**
     * Built by InstanceInitializer on the first getValue call; SYNCHRONIZED mode takes a lock so
     * concurrent first callers all receive the same object.
     */
    public static final Lazy instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceInitializer.INSTANCE);

    /**
     * The marker parameter is ignored; InstanceInitializer passes null to reach this constructor.
     */
    public AppSettings(DefaultConstructorMarker marker) {
    }

    /**
     * Returns the same object as getInstanceLazy, since both read instanceLazy.
     */
    public static final AppSettings getInstance() {
        return (AppSettings) instanceLazy.getValue();
    }

    public AppSettings() {
    }

    public final int getIsMarker() {
        return YMmkvUtils.getInt("isMarker");
    }

    /**
     * True when ConfigStore reports VIP, or when the stored isMarker int equals the parsed
     * ConfigStore value; checkAgreement repeats this test inline.
     */
    public final boolean isVipOrMarker() {
        return ConfigStore.isVip() || getIsMarker() == Integer.parseInt(ConfigStore.orDefault(""));
    }

    public final int getNoTagApp() {
        return YMmkvUtils.getInt("noTagApp");
    }

    public final boolean isAppDebug() {
        return YMmkvUtils.getBoolean("app_is_debug");
    }

    public final int getAppType() {
        return YMmkvUtils.getInt("app_type");
    }

    public final String getAppChannel() {
        return YMmkvUtils.getString("app_channel");
    }

    public final String getAppVersion() {
        return YMmkvUtils.getString("app_version");
    }

    public final String getAppSource() {
        return YMmkvUtils.getString("app_source");
    }

    public final String getInAppDownloadPath() {
        return YMmkvUtils.getString("in_app_downloa_path");
    }

    public final String getAppUid() {
        return YMmkvUtils.getString("app_uid");
    }

    public final String getAppPackage() {
        return YMmkvUtils.getString("app_package");
    }

    public final String getAppClazzName() {
        return YMmkvUtils.getString("app_clazz_name");
    }

    public final boolean isAppUserVip() {
        return YMmkvUtils.getBoolean("app_user_vip", false);
    }

    public final long getAppUserVipTime() {
        return YMmkvUtils.getLong("app_user_vip_time");
    }

    public final String getFingerprint() {
        return YMmkvUtils.getString("fingerprint", "");
    }

    /**
     * Reads jh_count twice, once for the error-level log under tag "dst:" and once for the return
     * value; both reads default to 0 when the key is absent.
     */
    public final int printJhCount() {
        Log.e("dst:", new StringBuilder("getJhcount =").append(YMmkvUtils.getInt("jh_count", 0)).toString());
        return YMmkvUtils.getInt("jh_count", 0);
    }

    public final boolean checkAgreement() {
        // Without agreement, VIP or marker users are checked against the tagged install flag, others against the untagged one
        if (!YMmkvUtils.getBoolean("isAgreement")) {
            // The ternary's condition is the same test as isVipOrMarker.
            return ConfigStore.isVip() || getIsMarker() == Integer.parseInt(ConfigStore.orDefault(""))
                    ? YMmkvUtils.getInt("hasTagInst") == Integer.parseInt(ConfigStore.orDefault(""))
                    : YMmkvUtils.getInt("noTagInst") == Integer.parseInt(ConfigStore.orDefault(""));
        }
        // Once agreement is stored, only the untagged install flag decides, whatever the VIP or
        // marker state.
        return YMmkvUtils.getInt("noTagInst") == Integer.parseInt(ConfigStore.orDefault(""));
    }

    public final int getRegistFirstTime() {
        // The parsed default is used only when regist_first_time is absent; getAppType is read on
        // every call to choose it.
        return YMmkvUtils.getInt("regist_first_time", Integer.parseInt(ConfigStore.orDefault(getAppType() == 0 ? "" : "")));
    }

    public final int getRegistInterTime() {
        return YMmkvUtils.getInt("regist_inter_time", Integer.parseInt(ConfigStore.orDefault(getAppType() == 0 ? "" : "")));
    }

    public final long getRegistVipInterTime() {
        // Parsed with Long.parseLong, so a default beyond int range is accepted here.
        return YMmkvUtils.getLong("regist_vip_inter_time", Long.parseLong(ConfigStore.orDefault("")));
    }

    public static final AppSettings getInstanceLazy() {
        return (AppSettings) instanceLazy.getValue();
    }

    /**
     * Builds the one instance on first use of {@link #instanceLazy}.
     */
    static final class InstanceInitializer extends Lambda implements Function0 {
        /**
         * One stateless initializer shared by the lazy holder.
         */
        static final InstanceInitializer INSTANCE = new InstanceInitializer();

        InstanceInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Creates a new AppSettings; the lazy wrapper makes this run once.
            return new AppSettings(null);
        }
    }
}
