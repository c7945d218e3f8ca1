/*
 * Robolectric tests of AboutFragment, the settings screen, opened in @Before for a logged-in saler
 * with its title and version row checked. openPage clicks a row, takes the next started intent,
 * launches WebViewActivity with it and returns the WebView that is the first child of the content
 * view. The tests cover the license and help pages, the feedback contact, the open-source license
 * dialog, the update check, logout with its confirmation, and back.
 */
package com.quataro.jgb.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.avos.avoscloud.feedback.FeedbackAgent;
import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.Screens;
import com.quataro.jgb.login.LoginActivity;
import com.quataro.jgb.utils.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import moe.renbezo.baseutils.network.cookies.MyCookiesManager;
import moe.renbezo.webviewutils.WebViewActivity;
import okhttp3.HttpUrl;

import static com.quataro.jgb.Screens.click;
import static com.quataro.jgb.Screens.launch;
import static com.quataro.jgb.Screens.nextStarted;
import static com.quataro.jgb.Screens.server;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {
    private Activity main;

    @Before
    public void openSettings() {
        Screens.session("saler");
        UserPrefs.setSaler(true);
        BaseFragment root = Screens.mainWithRoot();
        main = root.getActivity();
        root.replaceFragment(AboutFragment.newInstance(), true);
        assertTrue(top(main) instanceof AboutFragment);
        assertEquals("设置", ((AppCompatActivity) main).getSupportActionBar().getTitle());
        ViewGroup versionRow = main.findViewById(R.id.version_check);
        // The version row's second child holds the version name and code text.
        assertEquals("v2.7.0 (236)", ((TextView) versionRow.getChildAt(1)).getText().toString());
    }

    /**
     * Fails unless the row starts WebViewActivity; the returned WebView lets a test read the last
     * URL it loaded.
     */
    private WebView openPage(int row) {
        click(main, row);
        Intent intent = nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = launch(WebViewActivity.class, intent);
        return (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void webPagesOpenWithTheirUrls() {
        WebView license = openPage(R.id.service_license);
        // The license comes from the app's assets, the help page from a web URL.
        assertEquals("file:///android_asset/service_license.html", shadowOf(license).getLastLoadedUrl());
        WebView help = openPage(R.id.help);
        assertEquals("http://help.example/manual.html", shadowOf(help).getLastLoadedUrl());
    }

    @Test
    public void feedbackCarriesTheUserNameAsContact() {
        UserPrefs.setUserName("李顾问");
        click(main, R.id.feedback);
        // The feedback thread's contact must be set from the stored user name.
        waitFor(() -> "李顾问".equals(new FeedbackAgent(main).getDefaultThread().getContact()));
    }

    @Test
    public void openSourceLicensesAreListed() {
        click(main, R.id.open_source_license);
        // Passes once a dialog, the open-source license list, is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void updateCheckRuns() {
        // Bugly's served check: without Bugly's app id here it only has to run without failing.
        click(main, R.id.version_check);
        // Wall-clock wait of over 700 ms gives the check time to run and fail if it is going to.
        long clicked = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - clicked > 700);
    }

    @Test
    public void logoutAsksFirstThenClearsTheSessionAndOpensLogin() {
        // URL of the test server, used to read the cookies the cookie manager keeps for it.
        HttpUrl api = HttpUrl.get(server().url());
        click(main, R.id.exit);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps the session: the saler flag and the server cookies are still
        // there afterwards.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !confirm.isShowing());
        assertTrue(UserPrefs.isSaler());
        assertFalse(new MyCookiesManager().loadForRequest(api).isEmpty());

        click(main, R.id.exit);
        // Waits for a new dialog, distinct from the one already dismissed, before pressing its
        // positive button.
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Masks the intent flags so only CLEAR_TASK and NEW_TASK are compared; other flags do not
        // matter.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        // Logout clears the saler flag, empties the user name and drops the server's cookies.
        assertFalse(UserPrefs.isSaler());
        assertEquals("", UserPrefs.getUserName());
        assertTrue(new MyCookiesManager().loadForRequest(api).isEmpty());
        assertNotNull(login);
    }

    @Test
    public void backClosesSettings() {
        // Back leaves settings and returns to the root screen.
        main.onBackPressed();
        assertTrue(top(main) instanceof Screens.Root);
    }
}
