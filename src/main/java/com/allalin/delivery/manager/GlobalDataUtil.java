/*
 * Keeps key-value data in the shared TempDataHolder instance and, on request, persists it too:
 * strings go to the SharedPreferences file runtime_global_data, and Serializable objects go
 * through FileStorage under the same key. Each get checks the holder first and reads the persisted
 * copy only when the holder returns null. Strings and objects share the holder's keys but persist
 * to different stores, so each kind goes through its own put, get and remove.
 */
package com.allalin.delivery.manager;

import android.content.Context;

import java.io.Serializable;

/**
 * Description：
 * 数据保存在内存中，需要时可同时保存到磁盘
 */

public final class GlobalDataUtil {

    private final static String DEFAULT_SP_NAME = "runtime_global_data";

    public static void putString(Context context, String key, String value) {
        putString(context, key, value, false);
    }

    /**
     *
     * @param context
     * @param key
     * @param value
     * @param isDeepSave 为true时同时保存到SharedPreferences
     */
    public static void putString(Context context, String key, String value, boolean isDeepSave) {
        if (value == null) {
            throw new RuntimeException("the value which to be saved in global can not be null");
        }
        TempDataHolder.getInstance().put(key, value);
        if (isDeepSave) {
            SharedPreferencesUtil.save(context, DEFAULT_SP_NAME, key, value);
        }
    }

    public static void putObject(Context context, String key, Object value) {
        putObject(context, key, value, false);
    }

    public static void putObject(Context context, String key, Object value, boolean isDeepSave) {
        if (value == null) {
            throw new RuntimeException("the value which to be saved in global can not be null");
        }
        // Checked before the holder is touched, so a rejected deep save stores nothing at all.
        if (isDeepSave && !(value instanceof Serializable)) {
            throw new RuntimeException("value object can not be serializabled");
        }

        TempDataHolder.getInstance().put(key, value);
        if (isDeepSave) {
            new FileStorage().savePrivate(context, key, (Serializable) value);
        }
    }


    public static String getString(Context context, String key) {
        String value = (String) TempDataHolder.getInstance().get(key);
        // A key that was never deep-saved falls through to the null default and returns null.
        if (value == null) {
            value = SharedPreferencesUtil.readString(context, DEFAULT_SP_NAME, key, null);
        }
        return value;
    }

    public static  Object getObject(Context context, String key) {
        Object value = TempDataHolder.getInstance().get(key);
        if (value == null) {
            value = new FileStorage().readPrivateObject(context, key, Object.class);
        }
        return value;
    }

    public static void removeString(Context context, String key) {
        TempDataHolder.getInstance().remove(key);

        // Deletes the runtime_global_data entry whether or not the string was deep-saved.
        SharedPreferencesUtil.delete(context, DEFAULT_SP_NAME, key);
    }


    public static void removeObject(Context context, String key) {
        TempDataHolder.getInstance().remove(key);
        new FileStorage().deletePrivate(context, key);
    }
}
