/*
 * Stand-in for AVOSCloud's (LeanCloud's) analytics service, which no registry serves: an event
 * is written to the log instead of being sent.
 */
package com.avos.avoscloud;

import android.content.Context;
import android.util.Log;

public class AVAnalytics {

    public static void onEvent(Context context, String event, String label) {
        Log.i("AVAnalytics", event + " " + label);
    }
}
