/*
 * Robolectric test of TipListMainFragment, the reminders host: it opens in today mode with tabs
 * hidden, switches through the all_tip menu item to a tabbed view of unhandled and handled pages,
 * selects the handled tab, and taps a row to open ClueDetailFragment. shown and tap find the page
 * the pager is showing by scanning the top fragment's child fragments for one with a user-visible
 * hint and a view. The @After hook pops the whole back stack so screens do not pile up for the
 * next test.
 */
package com.quataro.jgb.saler.tip_list;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.Screens;
import com.quataro.jgb.saler.clue_detail.ClueDetailFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import schoolapi.Model;

import static com.quataro.jgb.Screens.clue;
import static com.quataro.jgb.Screens.reminder;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reminders host, opened as the adviser's home does with today's reminders. */
@RunWith(RobolectricTestRunner.class)
public class TipListMainFragmentTest {
    private Activity main;

    /**
     * Pops every back stack entry, inclusive, so the next test starts from an empty stack.
     */
    @After
    public void closeScreens() {
        ((FragmentActivity) main).getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private TabLayout tabs() {
        return main.findViewById(R.id.tab_layout);
    }

    /** The reminders of the page the pager shows. */
    private List<String> shown() {
        List<String> titles = new ArrayList<>();
        for (Fragment page : top(main).getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint() && page.getView() != null) {
                RecyclerView list = page.getView().findViewById(R.id.recycler_view);
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView title = list.getChildAt(i).findViewById(R.id.tip_title);
                    titles.add(title == null ? null : title.getText().toString());
                }
            }
        }
        return titles;
    }

    /**
     * Finds the reminder's index with shown and clicks the child at that index in the visible
     * page's list; the click must be handled, as performClick returns true.
     */
    private void tap(String reminder) {
        for (Fragment page : top(main).getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint() && page.getView() != null) {
                RecyclerView list = page.getView().findViewById(R.id.recycler_view);
                assertTrue(list.getChildAt(shown().indexOf(reminder)).performClick());
            }
        }
    }

    @Test
    public void todaysRemindersThenAllByHandledAndARowOpensItsClue() {
        Screens.session("saler");
        // The clue belongs to teacher "1", the one whose reminders the "saler" user sees.
        Model.Clue clue = clue("1", "宋小舟");
        clue.tel = "13500000021";
        clue.level_id = "1";
        LocalDate today = LocalDate.now();
        reminder(clue, "今天回访宋", today.toString(), false);
        reminder(clue, "明天回访宋", today.plusDays(1).toString(), false);
        reminder(clue, "昨天回访宋", today.minusDays(1).toString(), true);

        BaseFragment root = Screens.mainWithRoot();
        main = root.getActivity();
        // Today mode: only the first reminder, dated today, should appear and the tab bar stays
        // hidden.
        root.replaceFragment(TipListMainFragment.newInstance(true), true);
        waitFor(() -> shown().contains("今天回访宋"));
        assertEquals(View.GONE, tabs().getVisibility());
        assertFalse(shown().contains("明天回访宋"));

        // The menu item switches the host to all reminders; the wait covers the new host, the
        // visible tabs and a reminder due tomorrow all being shown.
        shadowOf(main).clickMenuItem(R.id.all_tip);
        waitFor(() -> top(main) instanceof TipListMainFragment && tabs().getVisibility() == View.VISIBLE
                && shown().contains("明天回访宋"));
        assertEquals("未处理", tabs().getTabAt(0).getText());
        assertEquals("已处理", tabs().getTabAt(1).getText());
        assertTrue(shown().contains("今天回访宋"));
        // The handled reminder from yesterday belongs to the second tab, not the unhandled page.
        assertFalse(shown().contains("昨天回访宋"));

        tabs().getTabAt(1).select();
        waitFor(() -> shown().contains("昨天回访宋"));
        assertFalse(shown().contains("今天回访宋"));

        // Tapping a handled reminder opens its clue's detail, whose name text must be the clue's.
        tap("昨天回访宋");
        waitFor(() -> top(main) instanceof ClueDetailFragment
                && "宋小舟".equals(((TextView) main.findViewById(R.id.clue_name_text)).getText().toString()));
    }
}
