/*
 * Stand-in for AVOSCloud's (LeanCloud's) feedback service, which no registry serves: it keeps
 * one feedback thread, whose contact the app sets, and writes to the log where the service would
 * open its conversation screen.
 */
package com.avos.avoscloud.feedback;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {
    private static final FeedbackThread DEFAULT_THREAD = new FeedbackThread();

    public FeedbackAgent(Context context) {
    }

    public void startDefaultThreadActivity() {
        Log.i("FeedbackAgent", "feedback thread opened");
    }

    public FeedbackThread getDefaultThread() {
        return DEFAULT_THREAD;
    }

    public static class FeedbackThread {
        private String contact;

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getContact() {
            return contact;
        }
    }
}
