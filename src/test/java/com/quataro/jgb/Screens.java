package com.quataro.jgb;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.quataro.jgb.bean.LoginBean;
import com.quataro.jgb.login.LoginActivity;
import com.quataro.jgb.login.SplashActivity;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;
import com.quataro.jgb.utils.UserPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import moe.renbezo.webviewutils.WebViewActivity;
import schoolapi.Model;
import schoolapi.SchoolApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the server replacement (one a test JVM, which the app reaches through
 * the "jgb.server" setting) and the data other screens store there, waiting for the app's
 * background work, the screens it starts, and reading and tapping what a screen shows.
 */
public final class Screens {
    private static SchoolApiServer server;
    private static long lastDateTap;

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
        server();
        LoginBean bean = RetrofitClient.getInstance().retrofit.create(RetrofitApi.user.class)
                .login("1001", username, "123456").toBlocking().first();
        assertEquals("1", bean.getRet());
        UserPrefs.setUserName(bean.getData().getUserInfo().getTitle());
        UserPrefs.setTeacherId(bean.getData().getUserInfo().getTeacherId());
    }

    /** From the launcher through the login screen, into centre 1001; the intent of what it opens. */
    public static Intent logIn(String username) {
        server();
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        LoginActivity login = launch(LoginActivity.class, nextStarted());
        type(login, R.id.branch_id_txt, "1001");
        type(login, R.id.username_txt, username);
        type(login, R.id.password_txt, "123456");
        click(login, R.id.login_in_btn);
        return nextStarted();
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

    // ---- the server's clock and the data other screens store ----

    /** Pulls the screen on top down, as a user does, and waits until its answer stops the spinner. */
    public static void pull(Activity main) {
        BaseRefreshFragment page = (BaseRefreshFragment) top(main);
        page.startRefresh();
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) page.getView();
        waitFor(() -> !spinner.isRefreshing());
    }

    /** Stops the server's clock at a local date and time, such as "2026-11-18T12:00:00". */
    public static void clock(String dateTime) {
        ZoneId zone = ZoneId.systemDefault();
        server().store().setClock(Clock.fixed(LocalDateTime.parse(dateTime).atZone(zone).toInstant(), zone));
    }

    /** Sets the server's clock going again. */
    public static void resetClock() {
        server().store().setClock(Clock.systemDefaultZone());
    }

    /** A clue of an adviser of centre 1001, as the clue form stores it; a test sets what else it has. */
    public static Model.Clue clue(String adviser, String title) {
        Model.Clue clue = new Model.Clue();
        clue.branch_no = "1001";
        clue.teacher_id = adviser;
        clue.title = title;
        return server().store().addClue(clue);
    }

    /** A contract an adviser signed with a clue or a student. */
    public static Model.Contract contract(String memId, String adviser, String price, String addtime) {
        Model.Contract contract = new Model.Contract();
        contract.mem_id = memId;
        contract.teacher_id = adviser;
        contract.price = price;
        contract.addtime = addtime;
        return server().store().addContract(contract);
    }

    /** A trial lesson a clue booked on the web page, arrived ("1") or not ("0"). */
    public static Model.Visit visit(Model.Clue clue, String when, String arrive) {
        Model.Visit visit = new Model.Visit();
        visit.mem_id = clue.mem_id;
        visit.cal_dated = when;
        visit.arrive = arrive;
        return server().store().addVisit(visit);
    }

    /** A follow-up record of a clue's adviser with a reminder, handled or not. */
    public static Model.Topic reminder(Model.Clue clue, String title, String time, boolean handled) {
        Model.Topic topic = new Model.Topic();
        topic.mem_id = clue.mem_id;
        topic.teacher_id = clue.teacher_id;
        topic.type_id = "10";
        topic.tip = "1";
        topic.tip_title = title;
        topic.tip_time = time;
        topic.treat = handled ? "1" : "0";
        topic.add_time = server().store().now();
        return server().store().addTopic(topic);
    }

    /** The bytes served at a URL. */
    public static byte[] download(String url) throws IOException {
        return download(new URL(url).openStream());
    }

    private static byte[] download(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The URL a WebViewActivity the app started gives its web view (Robolectric's web view loads nothing). */
    public static String webPage(Intent intent) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        ViewGroup content = launch(WebViewActivity.class, intent).findViewById(android.R.id.content);
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    /** The page at a URL as the web view asks for it, with its cookies; a form ("a=1&b=2") is posted. */
    public static String html(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url));
        if (form != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(download(connection.getInputStream()), StandardCharsets.UTF_8);
    }

    // ---- reading the screen ----

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String title(Activity activity) {
        return String.valueOf(((AppCompatActivity) activity).getSupportActionBar().getTitle());
    }

    public static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Lays the screen out as a tall phone shows it, so that the lists bind their rows. */
    public static void layout(Activity activity) {
        layout(activity.getWindow().getDecorView());
    }

    /** Lays one view out alone, as tall as layout(Activity) lays out the screen. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(12800, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 720, view.getMeasuredHeight());
    }

    /** The texts of each row of a list (by id) of the screen on top, laid out as a phone shows them. */
    public static List<String> rows(Activity main, int list) {
        layout(main);
        View view = top(main).getView();
        // A screen that is only a list has no id on it.
        RecyclerView recycler = view instanceof RecyclerView ? (RecyclerView) view : view.findViewById(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(texts(recycler.getChildAt(i)));
        }
        return rows;
    }

    /** The texts a view shows, without empty ones, joined by spaces. */
    public static String texts(View view) {
        List<String> texts = shown(view);
        texts.removeIf(String::isEmpty);
        return String.join(" ", texts);
    }

    /** The texts of the text views a view shows, in order, the empty ones and the buttons' labels too. */
    public static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts, true);
        return texts;
    }

    /** The texts a view shows, in order, trimmed, without empty ones and without the buttons' labels. */
    public static List<String> content(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts, false);
        return texts;
    }

    private static void collect(View view, List<String> texts, boolean all) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            if (all) {
                texts.add(text);
            } else if (!(view instanceof Button) && !text.trim().isEmpty()) {
                texts.add(text.trim());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, all);
            }
        }
    }

    /** The shown view of the screen on top with this text, or null. */
    public static TextView withText(Activity main, String text) {
        return withText(top(main).getView(), text);
    }

    /** The shown view under a view with this text, or null. */
    public static TextView withText(View view, String text) {
        return find(view, v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
    }

    /** The view of the screen on top with this hint, or null. */
    public static TextView withHint(Activity main, String hint) {
        return find(top(main).getView(),
                v -> v instanceof TextView && hint.equals(String.valueOf(((TextView) v).getHint())));
    }

    /** The first view, the given one or one under it, that passes the test; null if none. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text shown beside a label: the next view of the label's parent. */
    public static String beside(Activity main, String label) {
        ViewGroup row = (ViewGroup) withText(main, label).getParent();
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    /** The row of a list under a view that shows this text, or null. */
    public static View row(View view, String text) {
        View row = withText(view, text);
        while (row != null && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    // ---- as a user does ----

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void tap(View view) {
        assertTrue(view.performClick());
    }

    /** Taps the view with this id on the screen on top. */
    public static void tap(Activity main, int id) {
        tap(top(main).getView().findViewById(id));
    }

    /** Taps the row of a list of the screen on top that shows this text. */
    public static void tapRow(Activity main, String text) {
        waitFor(() -> row(top(main).getView(), text) != null);
        tap(row(top(main).getView(), text));
    }

    /** An item of the toolbar's menu, once the screen has put it there. */
    public static MenuItem menu(Activity main, int id) {
        Toolbar toolbar = main.findViewById(R.id.tool_bar);
        waitFor(() -> toolbar.getMenu().findItem(id) != null);
        return toolbar.getMenu().findItem(id);
    }

    /** Opens the toolbar's search and submits the text. */
    public static void search(Activity main, String text) {
        MenuItem item = menu(main, R.id.search_view);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(text, true);
    }

    /** The toolbar's complete item. */
    public static void complete(Activity main) {
        menu(main, R.id.complete);
        assertTrue(((Toolbar) main.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.complete, 0));
    }

    /** Taps a field (by id) that opens a popup menu of options, and chooses one. */
    public static void choose(Activity main, int field, String option) {
        PopupMenu before = ShadowPopupMenu.getLatestPopupMenu();
        click(main, field);
        waitFor(() -> ShadowPopupMenu.getLatestPopupMenu() != before
                && ShadowPopupMenu.getLatestPopupMenu() != null
                && ShadowPopupMenu.getLatestPopupMenu().getMenu().size() > 0
                && shadowOf(ShadowPopupMenu.getLatestPopupMenu()).isShowing());
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            MenuItem item = menu.getMenu().getItem(i);
            if (option.equals(item.getTitle().toString())) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
                menu.dismiss();
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    /** Waits for an alert dialog to show, and returns it. */
    public static AlertDialog alert() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the date bar of the screen on top, then sets and confirms both pickers. */
    public static void pickRange(Activity main, String start, String end) {
        // The bar takes one tap a second.
        waitFor(() -> System.currentTimeMillis() - lastDateTap > 1100);
        Dialog before = ShadowDialog.getLatestDialog();
        tap((View) withText(main, "至").getParent());
        lastDateTap = System.currentTimeMillis();
        DatePickerDialog startPicker = waitForPicker(before);
        assertEquals("选取开始日期", shadowOf(startPicker).getTitle().toString());
        pick(startPicker, start);
        pick(waitForPicker(startPicker), end);
    }

    /** Taps a field (by id) that opens a date picker, then sets and confirms a date ("yyyy-MM-dd"). */
    public static void pickDate(Activity main, int field, String date) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(main, field);
        pick(waitForPicker(before), date);
    }

    /** The start (0) or end (1) date the bar shows. */
    public static String date(Activity main, int which) {
        ViewGroup bar = (ViewGroup) withText(main, "至").getParent();
        return ((TextView) bar.getChildAt(which * 2)).getText().toString();
    }

    private static DatePickerDialog waitForPicker(Dialog before) {
        waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof DatePickerDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    private static void pick(DatePickerDialog picker, String date) {
        String[] parts = date.split("-");
        picker.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private Screens() {
    }
}
