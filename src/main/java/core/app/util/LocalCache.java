/*
 * Stores beans as Gson JSON in the private "local_cache" SharedPreferences, with one entry per
 * class name. Lists go under a separate key with a "list:" prefix, so a bean and a list of the
 * same class don't overwrite each other.
 */
package core.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last copy of a bean, or of a list of beans, keyed by its class, across starts.
 */
public final class LocalCache {
    private static final Gson GSON = new Gson();

    private LocalCache() {
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("local_cache", Context.MODE_PRIVATE);
    }

    public static <T> T read(Context context, Class<T> type) {
        // Gives null when nothing was saved for the class, because Gson returns null for a null
        // string.
        return GSON.fromJson(store(context).getString(type.getName(), null), type);
    }

    public static void save(Context context, Object bean) {
        store(context).edit().putString(bean.getClass().getName(), GSON.toJson(bean)).apply();
    }

    public static <T> List<T> getList(Context context, Class<T> type) {
        String json = store(context).getString("list:" + type.getName(), null);
        List<T> list = json == null ? null : GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
        // Falls back to an empty list, so a caller never gets null.
        return list == null ? new ArrayList<>() : list;
    }

    public static <T> void saveList(Context context, List<T> list) {
        // An empty list is not written, because its key comes from the class of the first element;
        // any list saved earlier stays in place.
        if (!list.isEmpty()) {
            store(context).edit().putString("list:" + list.get(0).getClass().getName(), GSON.toJson(list)).apply();
        }
    }
}
