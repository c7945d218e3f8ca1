/*
 * Typed accessors for the user_info SharedPreferences file, which holds the user's roles, name,
 * code and teacher id under fixed keys. Getters return false or an empty string when a key is
 * absent. Every setter opens its own editor and calls apply, so readers see the new value at once
 * while the disk write happens in the background.
 */
package com.quataro.jgb.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.quataro.jgb.MyApplication;

public class UserPrefs {
    /**
     * Returns a fresh editor on each call; changes made through it are lost unless the caller
     * applies or commits them.
     */
    public static SharedPreferences.Editor getEditor() {
        return getSharedPreferences().edit();
    }

    public static SharedPreferences getSharedPreferences() {
        // Reads through MyApplication.getInstance(); DeviceUtils and ListCache use this same file.
        return MyApplication.getInstance().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public static boolean isSalerAdmin() {
        return getSharedPreferences().getBoolean("SALER_ADMIN", false);
    }

    public static void setSalerAdmin(boolean b) {
        getEditor().putBoolean("SALER_ADMIN", b).apply();
    }

    public static boolean isTeacherAdmin() {
        return getSharedPreferences().getBoolean("TEACHER_ADMIN", false);
    }

    public static void setTeacherAdmin(boolean b) {
        getEditor().putBoolean("TEACHER_ADMIN", b).apply();
    }

    @NonNull
    public static String getUserName() {
        return getSharedPreferences().getString("USER_NAME", "");
    }

    public static void setUserName(@NonNull String s) {
        getEditor().putString("USER_NAME", s).apply();
    }

    @NonNull
    public static String getCode() {
        return getSharedPreferences().getString("CODE", "");
    }

    public static void setCode(@NonNull String s) {
        getEditor().putString("CODE", s).apply();
    }

    @NonNull
    public static String getTeacherId() {
        return getSharedPreferences().getString("TEACHER_ID", "");
    }

    public static void setTeacherId(@NonNull String s) {
        getEditor().putString("TEACHER_ID", s).apply();
    }

    public static boolean isSaler() {
        return getSharedPreferences().getBoolean("IS_SALER", false);
    }

    public static void setSaler(boolean b) {
        getEditor().putBoolean("IS_SALER", b).apply();
    }

    public static boolean isTeacher() {
        return getSharedPreferences().getBoolean("IS_TEACHER", false);
    }

    public static void setTeacher(boolean b) {
        getEditor().putBoolean("IS_TEACHER", b).apply();
    }
}
