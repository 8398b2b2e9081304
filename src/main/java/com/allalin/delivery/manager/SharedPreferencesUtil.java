/*
 * Wraps Android SharedPreferences in static helpers of two kinds. put, get, remove and clear work
 * on the fixed file hxd_share_data, and put and get choose the typed call from the runtime class
 * of the value or default. The save, read and delete overloads take the file name from the caller,
 * and save and delete write with commit and return whether the write succeeded. remove and clear
 * go through the nested SharedPreferencesCompat instead, which uses apply when it can be found and
 * commit otherwise. Every call opens its file in MODE_PRIVATE.
 */
package com.allalin.delivery.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SharedPreferencesUtil {
    /**
     * Key strings; each holds its own field name as text.
     */
    public static String accessToken = "accessToken";
    public static String userName = "userName";
    public static String role = "role";
    public static String mobile = "mobile";
    public static String orderId = "orderId";
    //第一次进入
    public static String isFristUse = "isFristUse";
    public static String icon = "icon";


    /**
     * 保存在手机里面的文件名
     */
    private static final String FILE_NAME = "hxd_share_data";

    /**
     * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
     */
    public static void put(Context context, String key, Object object) {

        // Boxed Integer, Boolean, Float and Long unbox into the matching primitive save overload.
        // Any other type, such as a Double 1.5, is stored as its toString text, here "1.5". A null
        // object fails every instanceof test, reaches toString and throws NullPointerException.
        if (object instanceof String) {
            save(context, FILE_NAME, key, (String) object);
        } else if (object instanceof Integer) {
            save(context, FILE_NAME, key, (Integer) object);
        } else if (object instanceof Boolean) {
            save(context, FILE_NAME, key, (Boolean) object);
        } else if (object instanceof Float) {
            save(context, FILE_NAME, key, (Float) object);
        } else if (object instanceof Long) {
            save(context, FILE_NAME, key, (Long) object);
        } else {
            save(context, FILE_NAME, key, object.toString());
        }
    }

    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        // The default's class picks the getter, so it must match the stored type: a value put as
        // Integer 5 reads back as 5 only with an Integer default such as 0, and SharedPreferences
        // throws ClassCastException for a mismatched stored type. A null or unsupported default
        // returns null without reading.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);

        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    /**
     * 移除某一个key值已经对应的内容
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        // Uses apply when it is available, so this may return before the removal reaches disk;
        // save and delete commit instead.
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Clears only hxd_share_data, not files named by callers of save, such as
        // runtime_global_data.
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }


    /**
     * Writes synchronously with commit and returns its result, which is false when the write to
     * storage fails; the int, boolean, float and long overloads below follow the same pattern.
     */
    public static boolean save(Context context, String sharedPName, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(sharedPName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static boolean save(Context context, String sharedPName, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(sharedPName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static boolean save(Context context, String sharedPName, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(sharedPName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean save(Context context, String sharedPName, String key, float value) {
        SharedPreferences preferences = context.getSharedPreferences(sharedPName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    public static boolean save(Context context, String sharedPName, String key, long value) {
        SharedPreferences preferences = context.getSharedPreferences(sharedPName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * Returns the caller's default when the key is absent; a stored value of another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static String readString(Context context, String sharedPName, String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(sharedPName, Context.MODE_PRIVATE);
        return preferences.getString(key, defaultValue);
    }

    public static int readInt(Context context, String sharedPName, String key, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(sharedPName, Context.MODE_PRIVATE);
        return preferences.getInt(key, defaultValue);
    }

    public static boolean readBoolean(Context context, String sharedPName, String key, boolean defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(sharedPName, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defaultValue);
    }

    public static float readFloat(Context context, String sharedPName, String key, float defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(sharedPName, Context.MODE_PRIVATE);
        return preferences.getFloat(key, defaultValue);
    }

    public static long readLong(Context context, String sharedPName, String key, long defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(sharedPName, Context.MODE_PRIVATE);
        return preferences.getLong(key, defaultValue);
    }

    /**
     * Removes one key from the named file and commits synchronously, unlike remove, which goes
     * through the compat apply.
     */
    public static boolean delete(Context context, String sharedPName, String key) {
        SharedPreferences preferences = context.getSharedPreferences(sharedPName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        return editor.commit();
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Resolved once, when the nested class is first used; null means apply was not found, and
         * every call then commits.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            // Looks up the public no-argument apply method on the Editor interface;
            // NoSuchMethodException is swallowed and yields null.
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         */
        public static void apply(SharedPreferences.Editor editor) {
            // Any reflection failure is caught and falls through to commit, so the edit is still
            // written; the result of commit is ignored here.
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }

}
