package com.quataro.jgb;

/**
 * The app's fixed values, bound on the settings screen.
 */
public class Constants {
    public static final String VERSION = "v2.7.0 (236)";
}
