/*
 * Robolectric tests of the sign-in path, run against the fake school API server: the splash screen
 * either opens the login form or goes to main, depending on the session. The login form checks its
 * fields, calls the server and, on success, writes the user, the role flags and the last branch
 * and user name into UserPrefs before it starts main. The helpers seed the remembered fields, fill
 * the form without submitting it, and poll the server's device registrations. The server,
 * UserPrefs and the cookie store are the state the screens and the assertions share.
 */
package com.quataro.jgb.login;

import android.content.Intent;

import com.quataro.jgb.MainActivity;
import com.quataro.jgb.R;
import com.quataro.jgb.utils.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import moe.renbezo.baseutils.network.cookies.MyCookiesManager;
import okhttp3.HttpUrl;
import schoolapi.Model;
import schoolapi.SchoolApiServer;

import static com.quataro.jgb.Screens.click;
import static com.quataro.jgb.Screens.launch;
import static com.quataro.jgb.Screens.nextStarted;
import static com.quataro.jgb.Screens.server;
import static com.quataro.jgb.Screens.session;
import static com.quataro.jgb.Screens.toast;
import static com.quataro.jgb.Screens.type;
import static com.quataro.jgb.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Fresh for each test, so a test may clear its sessions without touching the others.
     */
    private SchoolApiServer server;

    @Before
    public void setUp() {
        server = server();
    }

    /**
     * Writes the same two keys that a successful login stores, so a test can see whether a later
     * login overwrote them.
     */
    private static void remember(String branch, String user) {
        UserPrefs.getEditor().putString("LAST_LOGIN_BRANCH_ID", branch)
                .putString("LAST_LOGIN_USER_NAME", user).apply();
    }

    /**
     * Only types into the three fields; the caller decides when to press the login button.
     */
    private LoginActivity loginScreen(String branch, String user, String password) {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.branch_id_txt, branch);
        type(login, R.id.username_txt, user);
        type(login, R.id.password_txt, password);
        return login;
    }

    /**
     * A linear scan of the server's registrations; it is false while none match. It is polled
     * through waitFor because the registration is not assumed done when main starts.
     */
    private static boolean registered(String username) {
        for (Model.Registration registration : server().store().registrations()) {
            if (registration.username.equals(username)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startWithoutSessionOpensLoginWithRememberedFields() {
        remember("1001", "saler");
        // With no session cookie, the splash screen should hand off to the login screen.
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));

        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The intent the splash screen sent is relaunched, so the form fills itself from the
        // remembered keys.
        LoginActivity login = launch(LoginActivity.class, intent);
        assertEquals("1001", ((android.widget.TextView) login.findViewById(R.id.branch_id_txt)).getText().toString());
        assertEquals("saler", ((android.widget.TextView) login.findViewById(R.id.username_txt)).getText().toString());
    }

    @Test
    public void emptyFieldsAreCheckedInOrder() {
        LoginActivity login = loginScreen("", "", "");
        click(login, R.id.login_in_btn);
        // Each click stops at the first empty field, so filling one field moves the message to the
        // next one: branch, then user, then password.
        waitFor(() -> "请输入中心编号".equals(toast()));

        type(login, R.id.branch_id_txt, "1001");
        click(login, R.id.login_in_btn);
        waitFor(() -> "请输入用户名".equals(toast()));

        type(login, R.id.username_txt, "saler");
        click(login, R.id.login_in_btn);
        waitFor(() -> "请输入密码".equals(toast()));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndKeepsRememberedFields() {
        remember("1001", "saler");
        // The typed user differs from the remembered one, so the check below shows that a failed
        // login leaves the stored name alone.
        LoginActivity login = loginScreen("1001", "teachermgr", "wrong");
        click(login, R.id.login_in_btn);
        waitFor(() -> "用户名或密码错误".equals(toast()));

        assertEquals("saler", UserPrefs.getSharedPreferences().getString("LAST_LOGIN_USER_NAME", ""));
        assertFalse(UserPrefs.isTeacher());
    }

    @Test
    public void loginStoresUserAndRolesRegistersDeviceAndOpensMain() {
        LoginActivity login = loginScreen("1001", "salermgr", "123456");
        click(login, R.id.login_in_btn);

        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Masking keeps only these two bits, so any other flags on the intent do not fail the
        // test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                main.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        assertEquals("周主管", UserPrefs.getUserName());
        assertEquals("2", UserPrefs.getTeacherId());
        assertTrue(UserPrefs.isSaler());
        assertTrue(UserPrefs.isSalerAdmin());
        assertFalse(UserPrefs.isTeacher());
        assertFalse(UserPrefs.isTeacherAdmin());
        assertEquals("1001", UserPrefs.getSharedPreferences().getString("LAST_LOGIN_BRANCH_ID", ""));
        assertEquals("salermgr", UserPrefs.getSharedPreferences().getString("LAST_LOGIN_USER_NAME", ""));
        waitFor(() -> registered("salermgr"));
        // Starting main with the intent that login produced checks that it opens with the stored
        // state.
        launch(MainActivity.class, main);
    }

    @Test
    public void superAdminGetsAdviserAndTeacherRolesButNotTeacherAdmin() {
        LoginActivity login = loginScreen("1001", "iceo", "123456");
        click(login, R.id.login_in_btn);
        // The started intent is only consumed; this test checks just the role flags.
        nextStarted();

        assertTrue(UserPrefs.isSaler());
        assertTrue(UserPrefs.isSalerAdmin());
        assertTrue(UserPrefs.isTeacher());
        assertFalse(UserPrefs.isTeacherAdmin());
    }

    @Test
    public void startWithLiveSessionRegistersDeviceAndOpensMain() {
        session("teacher");
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));

        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        waitFor(() -> registered("teacher"));
    }

    @Test
    public void expiredSessionLogsOutAndOpensLogin() {
        session("saler");
        UserPrefs.setSaler(true);
        UserPrefs.setUserName("李顾问");
        // The server forgets the session while the client keeps its cookie and flags, which makes
        // the cookie stale.
        server.store().clearSessions();

        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));

        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(UserPrefs.isSaler());
        assertEquals("", UserPrefs.getUserName());
        // Logging out must also empty the cookie jar for the server's URL, not only reset the
        // flags.
        assertTrue(new MyCookiesManager().loadForRequest(HttpUrl.get(server.url())).isEmpty());
    }
}
