/*
 * Logs out by clearing all stored cookies and resetting the role flags, user name and teacher id
 * in UserPrefs; other keys, such as CODE, are left as they are.
 */
package com.quataro.jgb.utils;

import moe.renbezo.baseutils.network.cookies.MyCookiesManager;

public class SessionUtils {
    public static void logout() {
        //清空 cookies
        MyCookiesManager.clearAllCookies();

        UserPrefs.setSalerAdmin(false);
        UserPrefs.setTeacherAdmin(false);
        UserPrefs.setTeacher(false);
        UserPrefs.setSaler(false);
        UserPrefs.setUserName("");
        UserPrefs.setTeacherId("");
    }
}
