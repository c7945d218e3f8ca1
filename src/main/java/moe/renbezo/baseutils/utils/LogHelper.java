/*
 * Wraps Android's Log at the error, info and warning levels; String.valueOf turns a null message
 * or throwable into the text "null".
 */
package moe.renbezo.baseutils.utils;

import android.util.Log;

/**
 * Log calls of the app under one tag.
 */
public class LogHelper {
    private static final String TAG = "jgb";

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void w(String message) {
        Log.w(TAG, String.valueOf(message));
    }
}
