package stark.common.basic.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the maker's SDK (not served): strings kept in the app's shared preferences. */
public class SPUtil {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
