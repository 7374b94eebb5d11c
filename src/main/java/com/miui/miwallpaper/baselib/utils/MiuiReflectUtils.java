/*
 * Reads Android system properties by reflection on the hidden android.os.SystemProperties class,
 * and looks up public fields by name. Every helper catches any failure and returns a fallback
 * instead of throwing: an empty string, the caller's default, or null.
 */
package com.miui.miwallpaper.baselib.utils;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 使用反射的方法调用miui的API
 */
public class MiuiReflectUtils {

    private final static String TAG = "MiuiReflectUtils";

    /**
     * 反射调用系统属性
     */
    public static String getSystemProperties(String key) {
        String ret = "";
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getMethod("get", String.class);
            // The static method is invoked with the class object as receiver, which reflection
            // ignores for static methods. On any failure ret stays empty.
            ret = (String) method.invoke(cls, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 反射调用系统属性
     */
    public static String getSystemProperties(String key, String defaultValue) {
        String value = getSystemProperties(key);
        // TextUtils.isEmpty is true for null or empty, so an unset property, an empty value and a
        // failed lookup all yield defaultValue.
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * 反射调用系统属性
     */
    public static boolean getSystemPropertiesBoolean(String key, boolean defaultValue) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getMethod("getBoolean", String.class, boolean.class);
            // The caller's default is passed on to getBoolean and also returned on failure, so it
            // applies both when the property is missing and when reflection fails.
            return (boolean) method.invoke(cls, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 反射调用系统属性
     */
    public static int getSystemPropertiesInt(String key, int defaultValue) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getMethod("getInt", new Class[]{
                    String.class, int.class
            });
            return (int) method.invoke(cls, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * 获取Field
     */
    public static Field getField(Class<?> clazz, String fieldName) {
        Field field = null;
        try {
            // Class.getField finds only public fields, inherited ones included. Otherwise the
            // error is logged and null is returned.
            field = clazz.getField(fieldName);
        } catch (Exception e) {
            Log.e(TAG, "getField Exception: " + e);
        }
        return field;
    }

}
