package com.quataro.jgb.teacher;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.Screens;
import com.quataro.jgb.utils.UserPrefs;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import moe.renbezo.rx.RxBus;
import rx.Subscription;

import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.waitFor;
import static org.junit.Assert.assertTrue;

/**
 * What the tests of the teacher's students, revisits and referrals share: a page of the teacher
 * home opened as the home opens it (and the screens it posts on the bus opened as the home does),
 * and reading and tapping what the screen on top shows.
 */
public final class TeacherPages {
    private static Subscription bus;
    private static long lastDateTap;

    /** Logs in (as a teacher admin or not) and opens a page of the teacher home. */
    public static Activity open(String user, boolean admin, BaseFragment page) {
        close();
        Screens.server();
        Screens.session(user);
        UserPrefs.setTeacher(true);
        UserPrefs.setTeacherAdmin(admin);
        BaseFragment root = Screens.mainWithRoot();
        root.replaceFragment(page, true);
        Activity main = root.getActivity();
        assertTrue(top(main) == page);
        bus = RxBus.getInstance().getObservable().subscribe(o -> {
            if (page.isAdded() && o instanceof BaseFragment) {
                page.startFragment((BaseFragment) o, true);
            }
        });
        return main;
    }

    /** Stops opening the screens posted on the bus. */
    public static void close() {
        if (bus != null) {
            bus.unsubscribe();
            bus = null;
        }
    }

    public static String title(Activity main) {
        return String.valueOf(((AppCompatActivity) main).getSupportActionBar().getTitle());
    }

    /** The texts of each row of a list (by id) of the screen on top, laid out as a phone shows them. */
    public static List<String> rows(Activity main, int list) {
        View screen = main.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(12800, View.MeasureSpec.AT_MOST));
        screen.layout(0, 0, 720, screen.getMeasuredHeight());
        View view = top(main).getView();
        // A screen that is only a list has no id on it.
        RecyclerView recycler = view instanceof RecyclerView ? (RecyclerView) view : view.findViewById(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(texts(recycler.getChildAt(i)));
        }
        return rows;
    }

    /** The texts a view shows, joined by spaces. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return view.isShown() ? ((TextView) view).getText().toString() : "";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    texts.append(texts.length() == 0 ? "" : " ").append(text);
                }
            }
        }
        return texts.toString();
    }

    /** The shown view of the screen on top with this text, or null. */
    public static TextView withText(Activity main, String text) {
        return find(top(main).getView(), text);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of a list that shows this text. */
    public static void tapRow(Activity main, String text) {
        waitFor(() -> withText(main, text) != null);
        View view = withText(main, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
    }

    /** Taps the view with this id on the screen on top. */
    public static void tap(Activity main, int id) {
        assertTrue(top(main).getView().findViewById(id).performClick());
    }

    /** The toolbar's complete item. */
    public static void complete(Activity main) {
        Toolbar toolbar = main.findViewById(R.id.tool_bar);
        waitFor(() -> toolbar.getMenu().findItem(R.id.complete) != null);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.complete, 0));
    }

    /** Taps the date bar of the screen on top, then sets and confirms both pickers. */
    public static void pickRange(Activity main, String start, String end) {
        // The bar takes one tap a second.
        waitFor(() -> System.currentTimeMillis() - lastDateTap > 1100);
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(((View) withText(main, "至").getParent()).performClick());
        lastDateTap = System.currentTimeMillis();
        DatePickerDialog startPicker = waitForPicker(before);
        pick(startPicker, start);
        pick(waitForPicker(startPicker), end);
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

    private TeacherPages() {
    }
}
