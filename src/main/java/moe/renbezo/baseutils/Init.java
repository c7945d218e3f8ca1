package moe.renbezo.baseutils;

import android.app.Application;
import android.content.pm.ApplicationInfo;

/**
 * Holds the application for the helper library; the app calls {@link #init} at start.
 */
public class Init {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static boolean isDebug() {
        return application != null
                && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
