/*
 * Process-wide mutable list of YBean, starting empty, open to any caller.
 */
package app.config.settings.bean;

import com.talrevo.base.mode.YBean;

import java.util.ArrayList;
import java.util.List;

public final class BeanHolder {
    public static List<YBean> beans = new ArrayList<>();
}
