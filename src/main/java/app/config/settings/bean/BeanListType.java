/*
 * Gson TypeToken keeping the List-of-YBean generic type for JSON deserialization.
 */
package app.config.settings.bean;

import com.google.gson.reflect.TypeToken;
import com.talrevo.base.mode.YBean;

import java.util.List;

public final class BeanListType extends TypeToken<List<? extends YBean>> {
}
