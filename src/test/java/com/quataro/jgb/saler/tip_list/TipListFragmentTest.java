/*
 * Robolectric tests for TipListFragment: each test seeds reminders on the test server through
 * Screens, opens one list under a logged-in user with a handled flag and a today flag, waits for
 * the asynchronous load, then reads the rows the RecyclerView has laid out. open records the
 * activity in main, which the paging test uses again to lay the list out after scrolling. The
 * helpers shown and handledIcons read attached child views only, so they see what is on screen
 * rather than every adapter item. Reminders are put on clues of teacher "2", whose lists the user
 * "salermgr" opens.
 */
package com.quataro.jgb.saler.tip_list;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import schoolapi.Model;

import static com.quataro.jgb.Screens.server;
import static com.quataro.jgb.Screens.toast;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The reminders of the adviser admin (teacher 2), whose reminders only these tests set. */
@RunWith(RobolectricTestRunner.class)
public class TipListFragmentTest {
    /**
     * Activity of the last list opened by open; the paging test lays it out again after scrolling.
     */
    private Activity main;

    /**
     * Builds a clue of teacher "2" with a phone and level set, so its rows have a phone and a
     * level to show.
     */
    private static Model.Clue clue(String title) {
        Model.Clue clue = Screens.clue("2", title);
        clue.tel = "13700000000";
        clue.level_id = "1";
        return clue;
    }

    /**
     * The day goes to the server as LocalDate.toString text (yyyy-MM-dd), the same form the today
     * test compares tip_time against.
     */
    private static void reminder(Model.Clue clue, String title, LocalDate day, boolean handled) {
        Screens.reminder(clue, title, day.toString(), handled);
    }

    /** Opens one list as the reminders screen does with its pages. */
    private RecyclerView open(String user, boolean handled, boolean today) {
        Screens.session(user);
        BaseFragment root = Screens.mainWithRoot();
        main = root.getActivity();
        root.replaceFragment(TipListFragment.newInstance(handled, today), true);
        // Checks the list is the top screen before the RecyclerView is looked up, so the rows read
        // later belong to this list.
        assertTrue(top(main) instanceof TipListFragment);
        return main.findViewById(R.id.recycler_view);
    }

    /**
     * Collects the text of one view id from each attached row; rows without that view, such as a
     * loading or empty row, add nothing, so an empty result can mean nothing has loaded yet.
     */
    private static List<String> shown(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /**
     * Counts attached rows whose status icon exists and is visible; hidden or missing icons are
     * not counted.
     */
    private static int handledIcons(RecyclerView list) {
        int icons = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View icon = list.getChildAt(i).findViewById(R.id.status_icon);
            if (icon != null && icon.getVisibility() == View.VISIBLE) {
                icons++;
            }
        }
        return icons;
    }

    @Test
    public void todayListShowsTodaysUnhandledReminders() {
        Model.Clue clue = clue("陈今日");
        LocalDate today = LocalDate.now();
        reminder(clue, "今天回访", today, false);
        reminder(clue, "明天回访", today.plusDays(1), false);
        reminder(clue, "今天已回访", today, true);
        Screens.reminder(clue, "今天回访王小红", today.toString(), false).mem_id = "502"; // a seeded student

        RecyclerView list = open("salermgr", false, true);
        waitFor(() -> shown(list, R.id.tip_title).contains("今天回访"));
        assertTrue(shown(list, R.id.mem_tel).contains("13900000502"));
        assertFalse(shown(list, R.id.tip_title).contains("明天回访"));
        assertFalse(shown(list, R.id.tip_title).contains("今天已回访"));
        assertTrue(shown(list, R.id.mem_title).contains("陈今日"));
        for (String day : shown(list, R.id.tip_time)) {
            assertEquals(today.toString(), day);
        }
        // All of today's rows are unhandled, so none may show the handled icon.
        assertEquals(0, handledIcons(list));
    }

    @Test
    public void unhandledListComesInPages() {
        Model.Clue clue = clue("陈分页");
        // Eleven unhandled reminders, 11 to 21 days ahead, are one more than the first page of 10
        // waited for below, so a second page is needed.
        for (int i = 1; i <= 11; i++) {
            reminder(clue, "回访" + i, LocalDate.now().plusDays(10 + i), false);
        }
        reminder(clue, "已回访", LocalDate.now().plusDays(10), true);
        // Counts every unhandled reminder of teacher 2 in the store, because reminders left by the
        // other tests are in the same list and change its length.
        int total = 0;
        for (Model.Topic topic : server().store().topics()) {
            if ("2".equals(topic.teacher_id) && "1".equals(topic.tip) && "0".equals(topic.treat)) {
                total++;
            }
        }
        int all = total;

        RecyclerView list = open("salermgr", false, false);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Baseline, so the check below counts only the toast caused by binding the last row.
        int toasts = ShadowToast.shownToastCount();
        list.scrollToPosition(9);
        Screens.layout(main);
        // The last row, bound again before its next page has come, asks for that page once.
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(9), 9);
        // Exactly one more toast: binding the last row starts one page request, not one per bind.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        waitFor(() -> "正在加载更多".equals(toast()) && list.getAdapter().getItemCount() == all);
        // Scrolls to the last item so the newest page's rows are attached before their titles are
        // read.
        list.scrollToPosition(all - 1);
        waitFor(() -> shown(list, R.id.tip_title).contains("回访11"));
        assertFalse(shown(list, R.id.tip_title).contains("已回访"));
        assertEquals(0, handledIcons(list));
    }

    @Test
    public void handledListShowsHandledReminders() {
        Model.Clue clue = clue("陈已办");
        reminder(clue, "已办回访", LocalDate.now().minusDays(1), true);
        reminder(clue, "未办回访", LocalDate.now().minusDays(1), false);

        RecyclerView list = open("salermgr", true, false);
        waitFor(() -> shown(list, R.id.tip_title).contains("已办回访"));
        assertFalse(shown(list, R.id.tip_title).contains("未办回访"));
        // Every attached row of the handled list must show the icon, so icon count equals child
        // count.
        assertEquals(list.getChildCount(), handledIcons(list));
    }

    @Test
    public void noRemindersShowTheEmptyView() {
        // Nothing sets reminders for the super admin, who is an adviser in the app too.
        RecyclerView list = open("iceo", false, true);
        // The loading row is a single row without a title too: wait for the row with a text.
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tip_title) == null
                && ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0) instanceof TextView);
        // The empty view is a single row whose first child is a TextView with the "暂无提醒" text.
        assertEquals("暂无提醒", ((TextView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
