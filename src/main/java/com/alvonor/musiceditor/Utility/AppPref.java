/*
 * Stores app settings and flags as key/value pairs in one private SharedPreferences file named by
 * MyPref, through static methods, so callers need no instance. The two Context-taking rate-us
 * pairs get the file from the caller's application context and write with commit. Every other
 * method goes through App.getContext() and writes with apply. Each named flag wraps the generic
 * boolean getter or setter with a fixed key and a false default, and the generic typed methods
 * accept any key in the same file.
 */
package com.alvonor.musiceditor.Utility;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPref {
    /**
     * Every method uses this one file, so all keys, named or passed in, share one namespace. A
     * caller key equal to one of the constants below overwrites that flag.
     */
    static final String MyPref = "MusicEditorPref";
    static final String IS_RATEUS = "IS_RATEUS";
    static final String IS_TERM_OF_SERVICE = "IS_TERM_OF_SERVICE";
    static final String IS_SYSTEM_LOCK = "IS_SYSTEM_LOCK";
    static final String IS_REMINDER_NOTIFICATION = "IS_REMINDER_NOTIFICATION";

    /**
     * Separate from IS_RATEUS: each key has its own method pair, and writing one never changes the
     * other.
     */
    static final String IS_RATEUS_ACTION = "IS_RATEUS_ACTION";
    static final String SHOW_NEVER = "SHOW_NEVER";


    /**
     * Returns false until setIsRateusAction has stored a value.
     */
    public static boolean IsRateUsAction(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return prefs.getBoolean(IS_RATEUS_ACTION, false);
    }

    /**
     * commit writes synchronously and returns only once the value is stored, unlike the apply used
     * by the generic setters below.
     */
    public static void setIsRateusAction(Context context, boolean b) {
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE).edit();
        editor.putBoolean(IS_RATEUS_ACTION, b);
        editor.commit();
    }

    public static boolean isRateUS(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return prefs.getBoolean(IS_RATEUS, false);
    }

    public static void setRateUs(Context context, boolean b) {
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE).edit();
        editor.putBoolean(IS_RATEUS, b);
        editor.commit();
    }


    /**
     * apply updates the in-memory copy at once and writes to disk in the background, so a get
     * right after it in the same process already sees the new value.
     */
    public static void setStringData(String key, String data) {
        SharedPreferences.Editor editor = App.getContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE).edit();
        editor.putString(key, data);
        editor.apply();
    }

    /**
     * Returns defValue when the key is absent. As with every typed getter here, reading a key that
     * was stored under another type throws ClassCastException.
     */
    public static String getStringData(String key, String defValue) {
        SharedPreferences prefs = App.getContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return prefs.getString(key, defValue);
    }

    public static void setIntegerData(String key, int data) {
        SharedPreferences.Editor editor = App.getContext().getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE).edit();
        editor.putInt(key, data);
        editor.apply();
    }

    public static int getIntegerData(String key, int defValue) {
        SharedPreferences sharedPref = App.getContext().getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return sharedPref.getInt(key, defValue);
    }

    public static void setLongData(String key, long data) {
        SharedPreferences.Editor editor = App.getContext().getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE).edit();
        editor.putLong(key, data);
        editor.apply();
    }

    public static long getLongData(String key, long defValue) {
        SharedPreferences sharedPref = App.getContext().getApplicationContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return sharedPref.getLong(key, defValue);
    }

    /**
     * All the named flag setters below go through this method, so they share apply's background
     * write.
     */
    public static void setBooleanData(String key, boolean data) {
        SharedPreferences.Editor editor = App.getContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, data);
        editor.apply();
    }

    public static float getFloatData(String key, float defValue) {
        SharedPreferences sharedPref = App.getContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return sharedPref.getFloat(key, defValue);
    }

    public static void setFloatData(String key, float data) {
        SharedPreferences.Editor editor = App.getContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE).edit();
        editor.putFloat(key, data);
        editor.apply();
    }

    public static boolean getBooleanData(String key, boolean defValue) {
        SharedPreferences sharedPref = App.getContext().getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(key, defValue);
    }

    /**
     * Unset reads as false, because the getter passes false as the default.
     */
    public static void setIsTermOfService(boolean isStatus) {
        setBooleanData(IS_TERM_OF_SERVICE, isStatus);
    }

    public static boolean isIsTermOfService() {
        return getBooleanData(IS_TERM_OF_SERVICE, false);
    }

    /**
     * SHOW_NEVER is its own key, so setting it changes neither IS_RATEUS nor IS_RATEUS_ACTION.
     */
    public static void setShowNeverRate(boolean isShowNever) {
        setBooleanData(SHOW_NEVER, isShowNever);
    }

    public static boolean isShowNeverRate() {
        return getBooleanData(SHOW_NEVER, false);
    }

    public static void setIsSystemLock(boolean isLock) {
        setBooleanData(IS_SYSTEM_LOCK, isLock);
    }

    public static boolean isSystemLock() {
        return getBooleanData(IS_SYSTEM_LOCK, false);
    }

    /**
     * Same wrapper pattern as the other flags, with false when nothing has been stored.
     */
    public static void setReminderNotification(boolean isNotification){
        setBooleanData(IS_REMINDER_NOTIFICATION,isNotification);
    }

    public static boolean isReminderNotification(){
        return getBooleanData(IS_REMINDER_NOTIFICATION,false);
    }
}
