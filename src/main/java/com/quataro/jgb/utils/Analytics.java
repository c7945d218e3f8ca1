/*
 * Sends LeanCloud analytics events labelled with the last login branch id followed by the user
 * name; each part is an empty string when unset.
 */
package com.quataro.jgb.utils;

import android.os.Build;
import android.support.annotation.NonNull;

import com.avos.avoscloud.AVAnalytics;
import com.quataro.jgb.MyApplication;

public class Analytics {
    public static void logEvent(@NonNull String event) {
        String branchId = UserPrefs.getSharedPreferences().getString("LAST_LOGIN_BRANCH_ID", "");
        AVAnalytics.onEvent(MyApplication.getInstance(), event, branchId + UserPrefs.getUserName());
    }

    public static void logSdkVersion() {
        String branchId = UserPrefs.getSharedPreferences().getString("LAST_LOGIN_BRANCH_ID", "");
        // Uses the device's API level as the event name, e.g. 29, so each level is counted as its
        // own event.
        AVAnalytics.onEvent(MyApplication.getInstance(), String.valueOf(Build.VERSION.SDK_INT), branchId + UserPrefs.getUserName());
    }
}
