/*
 * Tests the adviser's clue list, whose tabs are the levels holding clues plus a page for clues
 * passed to another centre. Tests seed clues before open, so the first load already sees them.
 * open logs in and shows the list. tabs, page, list and rows read whichever page the pager shows,
 * and cluesOfSalerIn counts from the store what a level should hold rather than assuming a number.
 * The tests cover paging, pull to refresh, the empty view and the other-centre page.
 */
package com.quataro.jgb.saler.clue_list;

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
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import schoolapi.Model;

import static com.quataro.jgb.Screens.clue;
import static com.quataro.jgb.Screens.server;
import static com.quataro.jgb.Screens.shown;
import static com.quataro.jgb.Screens.toast;
import static com.quataro.jgb.Screens.title;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The adviser's clues by level, opened as the adviser's home does. Level D holds only clues of
 * these tests, which the other tests leave alone.
 */
@RunWith(RobolectricTestRunner.class)
public class ClueListMainFragmentTest {
    private Activity main;

    /**
     * The session is set before the main screen is built, and the list is opened on top of its
     * root.
     */
    private void open(String user) {
        Screens.session(user);
        BaseFragment root = Screens.mainWithRoot();
        main = root.getActivity();
        root.replaceFragment(ClueListMainFragment.newInstance(), true);
        assertTrue(top(main) instanceof ClueListMainFragment);
        assertEquals("我的客户", title(main));
    }

    /** Closes the screens this test opened, so that none of them answers the app's events later. */
    @After
    public void closeScreens() {
        ((FragmentActivity) main).getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Adds a clue of adviser 1 to the server store with a phone and the given level id. The clue
     * is returned so a test can change it further.
     */
    private static Model.Clue clueOfSaler(String title, String levelId) {
        Model.Clue clue = clue("1", title);
        clue.tel = "13600000000";
        clue.level_id = levelId;
        return clue;
    }

    /**
     * Titles are read fresh on each call; the list is empty while no tab exists yet.
     */
    private List<String> tabs() {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    /**
     * Waits for the tab, since tabs appear only once the list has loaded.
     */
    private void selectTab(String title) {
        waitFor(() -> tabs().contains(title));
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(tabs().indexOf(title)).select();
    }

    /** The page the pager shows. */
    private Fragment page() {
        // Among the pager's child fragments, the shown page is the one with the user-visible hint
        // and a created view. The result is null before the pager has made any.
        for (Fragment page : top(main).getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint() && page.getView() != null) {
                return page;
            }
        }
        return null;
    }

    private RecyclerView list() {
        return page() == null ? null : page().getView().findViewById(R.id.recycler_view);
    }

    private String total() {
        return ((TextView) page().getView().findViewById(R.id.total_count)).getText().toString();
    }

    /** The texts of the page's rows, row after row. */
    private List<String> rows() {
        // A row adds all its shown texts in order, so a row's fields follow its name at fixed
        // offsets, which the tests index by.
        List<String> texts = new ArrayList<>();
        RecyclerView list = list();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            texts.addAll(shown(list.getChildAt(i)));
        }
        return texts;
    }

    /**
     * Counts the clues the list should page for a level: those of teacher 1 in centre 1001 with
     * that level id.
     */
    private static int cluesOfSalerIn(String levelId) {
        int count = 0;
        for (Model.Clue clue : server().store().clues()) {
            if ("1001".equals(clue.branch_no) && "1".equals(clue.teacher_id) && levelId.equals(clue.level_id)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void cluesShowByLevelInPages() {
        // One clue goes to level 2 and twelve to level 4. Level D then holds at least 12, which is
        // more than a first page of 10.
        clueOfSaler("蒋小乙", "2");
        for (int i = 1; i <= 12; i++) {
            clueOfSaler("蒋小丁" + i, "4");
        }
        int inD = cluesOfSalerIn("4");
        List<String> levels = new ArrayList<>();
        // The expected tabs are the levels that hold clues, in order from A to D.
        for (String[] level : new String[][]{{"1", "A类"}, {"2", "B类"}, {"3", "C类"}, {"4", "D类"}}) {
            if (cluesOfSalerIn(level[0]) > 0) {
                levels.add(level[1]);
            }
        }

        open("saler");
        // Other tabs may follow the levels, so only the first levels.size() titles are compared.
        waitFor(() -> tabs().size() >= levels.size() && tabs().subList(0, levels.size()).equals(levels));
        selectTab("D类");
        // The first page of level D holds 10 clues, fewer than the total the header reports.
        waitFor(() -> list() != null && list().getAdapter().getItemCount() == 10);
        assertEquals("总计：" + inD + "人", total());
        List<String> first = rows();
        // The clue added last, number 12, leads the page. The third text of its row is the channel
        // shown for a clue without a promo.
        assertEquals("蒋小丁12", first.get(0));
        assertEquals("未知渠道", first.get(2));
        assertFalse(first.contains("蒋小乙"));

        // The toast count is taken first, so the check below proves the next page was asked for
        // exactly once.
        int toasts = ShadowToast.shownToastCount();
        RecyclerView levelD = list();
        // Laid out tall, the level binds its last row; the other levels stay as they are.
        Screens.layout(levelD);
        // The last row, bound again before its next page has come, asks for that page once.
        levelD.getAdapter().bindViewHolder(levelD.findViewHolderForAdapterPosition(9), 9);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // Once loaded, the adapter holds every clue of level D; with only this test's clues that
        // is 12.
        waitFor(() -> "正在加载更多".equals(toast()) && list().getAdapter().getItemCount() == inD);
        // Scrolling to the end binds the last row, which is number 1, the clue added first.
        list().scrollToPosition(inD - 1);
        waitFor(() -> rows().contains("蒋小丁1"));
    }

    @Test
    public void pullToRefreshShowsALevelLeftEmpty() {
        clueOfSaler("蒋小戊", "4");
        open("saler");
        selectTab("D类");
        waitFor(() -> rows().contains("蒋小戊"));

        // meanwhile every clue of level D moves on to level C
        for (Model.Clue clue : server().store().clues()) {
            if ("4".equals(clue.level_id)) {
                clue.level_id = "3";
            }
        }
        ((ClueListFragment) page()).startRefresh();
        waitFor(() -> "总计：0人".equals(total()));
        // An empty level shows a single placeholder row instead of the list.
        assertEquals(1, list().getChildCount());
        assertEquals("暂无数据", rows().get(0));
    }

    @Test
    public void anAdviserWithoutCluesSeesTheEmptyView() {
        // Nothing gives clues to the super admin, who is an adviser in the app too.
        open("iceo");
        View empty = main.findViewById(R.id.empty_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(tabs().isEmpty());
    }

    @Test
    public void cluesPassedOnToAnotherCentreHaveTheirOwnPage() {
        // The clue is set up as if adviser 1 of centre 1001 had already passed it on to centre
        // 1002, where it has no teacher.
        Model.Clue clue = clueOfSaler("韩小北", "2");
        clue.cont = "家里搬去城西";
        clue.from_branch_no = "1001";
        clue.from_teacher_id = "1";
        clue.branch_no = "1002";
        clue.teacher_id = "";

        open("saler");
        // A seeded student that this adviser passes on as 转分配 does, brought back after.
        Model.Clue student = server().store().member("504", "1001");
        // The transfer goes through the app's own API and blocks for the answer; ret 1 is the
        // success the test relies on.
        assertEquals("1", RetrofitClient.getInstance().retrofit.create(RetrofitApi.clue.class)
                .transferToOtherBranch("504", "1002").toBlocking().first().getRet());
        // keep runs in finally, so the student is brought back even when an assertion fails.
        try {
            selectTab("转中心");
            waitFor(() -> rows().contains("韩小北") && rows().contains("李小华"));
            List<String> rows = rows();
            // After the name, a row shows the level, the current-adviser label, the new centre and
            // the remark.
            int row = rows.indexOf("韩小北");
            assertEquals("B类", rows.get(row + 1));
            assertEquals("现顾问:", rows.get(row + 2));
            assertEquals("城西校区", rows.get(row + 3));
            assertEquals("家里搬去城西", rows.get(row + 4));
            assertEquals("城西校区", rows.get(rows.indexOf("李小华") + 3));
            // The header total must equal the number of items on the page.
            waitFor(() -> ("总计：" + list().getAdapter().getItemCount() + "人").equals(total()));
        } finally {
            server().store().keep(student);
        }
    }
}
