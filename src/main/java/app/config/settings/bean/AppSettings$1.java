package app.config.settings.bean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppSettings$1 extends Lambda implements Function0 {
    public static final AppSettings$1 INSTANCE = new AppSettings$1();

    public AppSettings$1() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new AppSettings(null);
    }
}
