/*
 * Stand-in for AVOSCloud's (LeanCloud's) AVInstallation, which no registry serves: the device's
 * installation id of the push service, here a random id made once a run of the app.
 */
package com.avos.avoscloud;

import java.util.UUID;

public class AVInstallation {
    private static final AVInstallation CURRENT = new AVInstallation();

    private final String installationId = UUID.randomUUID().toString().replace("-", "");

    public static AVInstallation getCurrentInstallation() {
        return CURRENT;
    }

    public String getInstallationId() {
        return installationId;
    }
}
