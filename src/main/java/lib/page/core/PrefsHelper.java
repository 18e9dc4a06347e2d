/*
 * Static shortcuts over the default SharedPreferences of the application context. Typed get
 * overloads return a caller default for missing keys, and typed set overloads write one key per
 * call.
 */
package lib.page.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {

    /**
     * Captured once when the class initializes, so PrefsHelper must first be touched after
     * BaseApplication2.onCreate has set the context; an earlier touch leaves it null for the life
     * of the process.
     */
    private static Context appContext = BaseApplication2.getAppContext();

    public static SharedPreferences get(){
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public static void remove(String key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor e = prefs.edit();
        e.remove(key);
        // commit writes synchronously, so the key is gone from storage when remove returns.
        e.commit();
    }

    public static void set(String key, String value){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor e = prefs.edit();
        e.putString(key, value).apply();
        e.commit();
    }

    public static String get(String key, String defValue){
        return PreferenceManager.getDefaultSharedPreferences(appContext).getString(key, defValue);
    }

    /**
     * The overload is chosen by the static type of the default: get(key, 0) reads an int and
     * get(key, 0L) reads a long; reading a key stored under another type throws
     * ClassCastException.
     */
    public static int get(String key, int defValue){
        return PreferenceManager.getDefaultSharedPreferences(appContext).getInt(key, defValue);
    }

    public static void set(String key, int value){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor e = prefs.edit();
        e.putInt(key, value).apply();
        e.commit();
    }

    public static long get(String key, long defValue){
        return PreferenceManager.getDefaultSharedPreferences(appContext).getLong(key, defValue);
    }

    public static float get(String key, float defValue){
        return PreferenceManager.getDefaultSharedPreferences(appContext).getFloat(key, defValue);
    }

    public static void set(String key, long value){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor e = prefs.edit();
        e.putLong(key, value).apply();
        e.commit();
    }

    /**
     * Returns defValue only when the key is absent, not when it holds a value of a different type.
     */
    public static boolean get(String key, boolean defValue){
        return PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean(key, defValue);
    }

    public static void set(String key, float value){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor e = prefs.edit();
        e.putFloat(key, value).apply();
        e.commit();
    }

    public static void set(String key, boolean value){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean(key, value).apply();
        e.commit();
    }

}
