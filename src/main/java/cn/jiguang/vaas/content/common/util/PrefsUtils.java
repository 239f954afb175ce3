/*
 * Stores and reads single SharedPreferences values by file name and key, using the application
 * context from AppContext. The runtime type of the value picks the typed setter or getter among
 * Integer, String, Float, Long and Boolean. Any other type is skipped on write and returned
 * unchanged as the default on read. All three methods do nothing, or return the default, when the
 * context is missing or the name or key is empty. put() saves with apply(), while the main-thread
 * branch of putAsync() saves with commit() on the IO dispatcher.
 */
package cn.jiguang.vaas.content.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.core.task.TaskExecutor;

public class PrefsUtils {
    /**
     * Writes on the IO dispatcher when called on the main thread; from any other thread it writes
     * through put(). Supported
     * types are Integer, String, Float, Long and Boolean, and other types are ignored.
     */
    public static void putAsync(String name, String key, Object value) {
        final Context context = AppContext.getApplication();
        if (context == null ||
                value == null ||
                TextUtils.isEmpty(key) ||
                TextUtils.isEmpty(name)) return;
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            TaskExecutor.execute(Dispatcher.IO, new Runnable() {
                @Override
                public void run() {
                    SharedPreferences sharedPreferences;
                    SharedPreferences.Editor editor;
                    // MODE_MULTI_PROCESS asks Android to check the file for changes made by other
                    // processes when it is opened; put() and get() use the same mode and name, so
                    // all three methods share one file per name.
                    sharedPreferences = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
                    if (value instanceof Integer) {
                        editor = sharedPreferences.edit().putInt(key, (Integer) value);
                    } else if (value instanceof String) {
                        editor = sharedPreferences.edit().putString(key, (String) value);
                    } else if (value instanceof Float) {
                        editor = sharedPreferences.edit().putFloat(key, (Float) value);
                    } else if (value instanceof Long) {
                        editor = sharedPreferences.edit().putLong(key, (Long) value);
                    } else if (value instanceof Boolean) {
                        editor = sharedPreferences.edit().putBoolean(key, (Boolean) value);
                    } else {
                        return;
                    }
                    // commit() blocks until the write reaches disk; this branch runs on the IO
                    // dispatcher, so the main thread does not wait for it.
                    editor.commit();
                }
            });
        } else {
            put(name, key, value);
        }

    }

    public static void put(String name, String key, Object value) {
        Context context = AppContext.getApplication();
        if (context == null ||
                value == null ||
                TextUtils.isEmpty(key) ||
                TextUtils.isEmpty(name)) return;
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
        // Each supported type has its own typed setter; a Double or Short, for example, falls to
        // the else branch, and nothing is written.
        if (value instanceof Integer) {
            editor = sharedPreferences.edit().putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor = sharedPreferences.edit().putString(key, (String) value);
        } else if (value instanceof Float) {
            editor = sharedPreferences.edit().putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor = sharedPreferences.edit().putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor = sharedPreferences.edit().putBoolean(key, (Boolean) value);
        } else {
            return;
        }

        // apply() updates the in-memory values at once and writes to disk in the background,
        // without reporting failure.
        editor.apply();
    }

    /**
     * The type of defaultValue chooses the getter, so get(name, key, 0) reads an int and get(name,
     * key, 0L) reads a long; a null default matches no branch, and null is returned. If the key
     * holds a value of a different type, the typed getter throws ClassCastException.
     */
    public static <V> V get(String name, String key, V defaultValue) {
        Context context = AppContext.getApplication();
        if (context == null ||
                TextUtils.isEmpty(key) ||
                TextUtils.isEmpty(name)) return defaultValue;
        SharedPreferences pref;
        pref = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
        Object value = defaultValue;
        if (value instanceof Integer) {
            value = pref.getInt(key, (Integer) defaultValue);
        } else if (value instanceof String) {
            value = pref.getString(key, (String) defaultValue);
        } else if (value instanceof Float) {
            value = pref.getFloat(key, (Float) defaultValue);
        } else if (value instanceof Long) {
            value = pref.getLong(key, (Long) defaultValue);
        } else if (value instanceof Boolean) {

            value = pref.getBoolean(key, (Boolean) defaultValue);
        }

        // The unchecked cast holds because each branch returns a value of the same type as the
        // default.
        if (value != null) return (V) value;

        return defaultValue;
    }

}
