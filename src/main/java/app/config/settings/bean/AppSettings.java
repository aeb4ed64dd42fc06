package app.config.settings.bean;

import android.util.Log;

import com.talrevo.base.yuts.YMmkvUtils;

import common.config.base.store.ConfigStore;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppSettings {
    public static final AppSettings INSTANCE = null;
    public static final Lazy instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppSettings$1.INSTANCE);

    public AppSettings(DefaultConstructorMarker marker) {
    }

    public static final AppSettings getInstance() {
        return (AppSettings) instanceLazy.getValue();
    }

    public AppSettings() {
    }

    public final int getIsMarker() {
        return YMmkvUtils.getInt("isMarker");
    }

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
        String string = YMmkvUtils.getString("app_channel");
        Intrinsics.checkNotNull(string, "YMmkvUtils.getString(YConstants.APP_CHANNEL)");
        return string;
    }

    public final String getAppVersion() {
        String string = YMmkvUtils.getString("app_version");
        Intrinsics.checkNotNull(string, "YMmkvUtils.getString(YConstants.APP_VERSION)");
        return string;
    }

    public final String getAppSource() {
        String string = YMmkvUtils.getString("app_source");
        Intrinsics.checkNotNull(string, "YMmkvUtils.getString(YConstants.APP_SOURCE)");
        return string;
    }

    public final String getInAppDownloadPath() {
        String string = YMmkvUtils.getString("in_app_downloa_path");
        Intrinsics.checkNotNull(string, "YMmkvUtils.getString(YCo…ants.IN_APP_DOWNLOA_PATH)");
        return string;
    }

    public final String getAppUid() {
        String string = YMmkvUtils.getString("app_uid");
        Intrinsics.checkNotNull(string, "YMmkvUtils.getString(YConstants.APP_UID)");
        return string;
    }

    public final String getAppPackage() {
        String string = YMmkvUtils.getString("app_package");
        Intrinsics.checkNotNull(string, "YMmkvUtils.getString(YConstants.APP_PACKAGE)");
        return string;
    }

    public final String getAppClazzName() {
        String string = YMmkvUtils.getString("app_clazz_name");
        Intrinsics.checkNotNull(string, "YMmkvUtils.getString(YConstants.APP_CLAZZ_NAME)");
        return string;
    }

    public final boolean isAppUserVip() {
        return YMmkvUtils.getBoolean("app_user_vip", false);
    }

    public final long getAppUserVipTime() {
        return YMmkvUtils.getLong("app_user_vip_time");
    }

    public final String getFingerprint() {
        String string = YMmkvUtils.getString("fingerprint", "");
        Intrinsics.checkNotNull(string, "YMmkvUtils.getString(YConstants.FINGERPRINT,\"\")");
        return string;
    }

    public final int printJhCount() {
        Log.e("dst:", new StringBuilder("getJhcount =").append(YMmkvUtils.getInt("jh_count", 0)).toString());
        return YMmkvUtils.getInt("jh_count", 0);
    }

    public final boolean checkAgreement() {
        // Without agreement, VIP or marker users are checked against the tagged install flag, others against the untagged one
        if (!YMmkvUtils.getBoolean("isAgreement")) {
            return ConfigStore.isVip() || getIsMarker() == Integer.parseInt(ConfigStore.orDefault(""))
                    ? YMmkvUtils.getInt("hasTagInst") == Integer.parseInt(ConfigStore.orDefault(""))
                    : YMmkvUtils.getInt("noTagInst") == Integer.parseInt(ConfigStore.orDefault(""));
        }
        return YMmkvUtils.getInt("noTagInst") == Integer.parseInt(ConfigStore.orDefault(""));
    }

    public final int getRegistFirstTime() {
        return YMmkvUtils.getInt("regist_first_time", Integer.parseInt(ConfigStore.orDefault(getAppType() == 0 ? "" : "")));
    }

    public final int getRegistInterTime() {
        return YMmkvUtils.getInt("regist_inter_time", Integer.parseInt(ConfigStore.orDefault(getAppType() == 0 ? "" : "")));
    }

    public final long getRegistVipInterTime() {
        return YMmkvUtils.getLong("regist_vip_inter_time", Long.parseLong(ConfigStore.orDefault("")));
    }

    public static final AppSettings getInstanceLazy() {
        return (AppSettings) instanceLazy.getValue();
    }
}
