/*
 * Static access to one private SharedPreferences file named "duomi", which holds app flags such as
 * first launch, learned, login and VIP, along with generic string, int and boolean getters,
 * setters and removers. initPreferences must run once with a Context before any other call,
 * because every reader and writer goes through the shared static preferences field. Each writer
 * opens an editor, applies its changes and commits synchronously. isLogin and isVip ask
 * PayStateHolder instead of this file, even though setLogin and setVip write keys here. isUnlocked
 * follows isVip.
 */
package com.lanrazo.weixinrecorded.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import unnamed.PayStateHolder;

/**
 * 操作手机SharePreference类
 */
public class SharePreferenceUtil {

    /**
     * Null until initPreferences runs. Because the field is public and mutable, any caller can
     * replace it.
     */
    public static SharedPreferences preferences;

    public static void initPreferences(Context context) {
        preferences = context.getSharedPreferences("duomi", Activity.MODE_PRIVATE);
    }

    /**
     * Writes the key "ISLogin", which differs in case from the "isLogin" key used by setLogin, so
     * the two are stored as separate entries.
     */
    public static void doWXsuccess() {
        putBoolean("ISLogin", true);
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * 是否第一次进入app
     */
    public static void setFirst(boolean isLogin) {
        putBoolean("isFirst", isLogin);
    }

    /**
     * Defaults to true, so a fresh install reports first launch until setFirst(false) has been
     * stored.
     */
    public static boolean isFirst() {
        return getBooleanValue("isFirst", true);
    }

    public static void setHasLearn(boolean isLogin) {
        putBoolean("hasLearn", isLogin);
    }

    public static boolean hasLearn() {
        return getBooleanValue("hasLearn", false);
    }

    /**
     * 用户是否登录
     */
    public static void setLogin(boolean isLogin) {
        putBoolean("isLogin", isLogin);
    }

    /** Login and VIP are the app's own (PayStateHolder), which its login and pay screens set. */
    public static boolean isLogin() {
        return PayStateHolder.isLoggedIn();
    }




    public static void setVip(boolean isVip) {
        putBoolean("isVip", isVip);
    }

    public static boolean isVip() {
        return PayStateHolder.isVip();
    }

    /** Paid filters are unlocked for VIP members only. */
    public static boolean isUnlocked() {
        return isVip();
    }


    public static void setJieMengVip(boolean isVip) {
        putBoolean("isJieMengVip", isVip);
    }

    /**
     * Unlike isVip, this reads its value from this file, and returns false when nothing has been
     * stored.
     */
    public static boolean isJieMengVip() {
        return getBooleanValue("isJieMengVip", false);
    }


    /**
     * Each getter dereferences preferences directly, so it throws NullPointerException if
     * initPreferences has not run.
     */
    public static String getStringValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static int getIntValue(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getIntValue(key, defaultValue);
    }

    /**
     * The Boolean default is auto-unboxed, so passing null throws NullPointerException even when
     * the key exists.
     */
    public static boolean getBooleanValue(String key, Boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static void putString(String key, String value) {
        if (preferences == null) {
            preferences = getPreferences();
        }

        // commit writes to disk on the calling thread and returns a success flag, which is ignored
        // here.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putInt(String key, int value) {
        if (preferences == null) {
            preferences = getPreferences();
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Pairs key[i] with value[i], so value must be at least as long as key. Otherwise
     * ArrayIndexOutOfBoundsException is thrown before anything is committed. An empty key array
     * commits no change, and for a duplicate key the later value wins.
     */
    public static void putStrings(String[] key, String[] value) {
        if (preferences == null) {
            preferences = getPreferences();
        }

        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < key.length; i++) {
            editor.putString(key[i], value[i]);
        }
        editor.commit();
    }

    public static void putBoolean(String key, boolean value) {
        if (preferences == null) {
            preferences = getPreferences();
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void removeKey(String key) {
        if (preferences == null) {
            preferences = getPreferences();
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

    public static void removeKeys(String[] keys) {
        if (preferences == null) {
            preferences = getPreferences();
        }
        // All removals go into one editor, so they are written together in a single commit.
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < keys.length; i++) {
            editor.remove(keys[i]);
        }
        editor.commit();
    }

    /**
     * Same effect as removeKey.
     */
    public static void removeEntry(String key) {
        if (preferences == null) {
            preferences = getPreferences();
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

}
