package com.quataro.jgb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quataro.jgb.bean.LoginBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;
import com.quataro.jgb.utils.UserPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import schoolapi.SchoolApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the server replacement (one a test JVM, which the app reaches through
 * the "jgb.server" setting), waiting for the app's background work, and the screens it starts.
 */
public final class Screens {
    private static SchoolApiServer server;

    public static synchronized SchoolApiServer server() {
        if (server == null) {
            try {
                server = SchoolApiServer.start(Paths.get("stubs/seed.json"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("jgb.server", server.url());
        }
        return server;
    }

    /** Runs the main looper until the condition holds, while the app's requests run elsewhere. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for the next activity that the app starts, and returns its intent. */
    public static Intent nextStarted() {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity of an intent that the app started, as Android would. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in as a seeded account of branch 1001 without the login screen, as a login leaves it. */
    public static void session(String username) {
        LoginBean bean = RetrofitClient.getInstance().retrofit.create(RetrofitApi.user.class)
                .login("1001", username, "123456").toBlocking().first();
        assertEquals("1", bean.getRet());
        UserPrefs.setUserName(bean.getData().getUserInfo().getTitle());
        UserPrefs.setTeacherId(bean.getData().getUserInfo().getTeacherId());
    }

    /**
     * MainActivity with an empty root screen, from which a test opens a screen as the root
     * screens do.
     */
    public static BaseFragment mainWithRoot() {
        MainActivity main = launch(MainActivity.class, new Intent());
        Root root = new Root();
        main.loadRootFragment(R.id.fragment, root);
        shadowOf(Looper.getMainLooper()).idle();
        return root;
    }

    public static class Root extends BaseFragment {
        @Override
        protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }
    }

    /** The screen on top of MainActivity's container (of its shown home, for a user with both roles). */
    public static Fragment top(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((MainActivity) activity).getTopFragment();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
    }

    private Screens() {
    }
}
