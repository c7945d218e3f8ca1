package moe.renbezo.baseutils.utils;

import android.provider.Settings;

import moe.renbezo.baseutils.Init;

public class DeviceUtils {

    /**
     * The device's own id (Android's ANDROID_ID), "" when it has none.
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(Init.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
