/*
 * Tests the teacher referral page as 王老师; each test starts on the page with its current-month
 * range loaded. One test picks a March range over seeded clues and checks the totals, the rows and
 * the button to the add form. Another drives that form to find an introducing student by name. A
 * third checks that an inverted range is refused. The local clue helper sets the introducer to
 * either a student id or a referring teacher id; seeded visits, a contract and a contact topic
 * feed the totals and the last-contact column.
 */
package com.quataro.jgb.teacher.transfer_clue;

import android.app.Activity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.quataro.jgb.R;
import com.quataro.jgb.Screens;
import com.quataro.jgb.saler.clue_new_edit.ClueNewOrEditFragment;
import com.quataro.jgb.teacher.TeacherPages;
import com.quataro.jgb.teacher.search_student.TeacherSearchStudentFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.LocalDate;
import java.util.Arrays;

import schoolapi.Model;

import static com.quataro.jgb.Screens.contract;
import static com.quataro.jgb.Screens.date;
import static com.quataro.jgb.Screens.pickRange;
import static com.quataro.jgb.Screens.rows;
import static com.quataro.jgb.Screens.server;
import static com.quataro.jgb.Screens.tap;
import static com.quataro.jgb.Screens.tapRow;
import static com.quataro.jgb.Screens.texts;
import static com.quataro.jgb.Screens.title;
import static com.quataro.jgb.Screens.toast;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.visit;
import static com.quataro.jgb.Screens.waitFor;
import static com.quataro.jgb.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The referral page of the teacher home, as 王老师 (teacher), whose students are 张小明 and 王小红.
 * The referrals of these tests are of March 2026, which no other test uses.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherTransferClueFragmentTest {
    private Activity main;

    @Before
    public void openThePage() {
        // Opened before each test, so each test begins on the page with its default range already
        // answered.
        main = TeacherPages.open("teacher", false, TeacherTransferClueFragment.newInstance());
        assertEquals("教务", title(main));
        // The first load asks for no range; the server answers with this month's.
        waitFor(() -> LocalDate.now().toString().equals(date(main, 1)));
        assertEquals(LocalDate.now().withDayOfMonth(1).toString(), date(main, 0));
    }

    @After
    public void close() {
        TeacherPages.close();
    }

    @Test
    public void totalsAndReferralsOfARangeThenTheFormForANewOne() {
        // 孙小雷 and 周小雯 are introduced by 王小红 (502) and 吴小天 by teacher 3, all in March. 郑小北 (teacher
        // 6) and 冯小南 (April) fall out, leaving 3 rows.
        Model.Clue lei = clue("孙小雷", "502", "", "2026-03-10 10:00:00");
        Model.Clue wen = clue("周小雯", "502", "", "2026-03-20 10:00:00");
        clue("吴小天", "", "3", "2026-03-25 10:00:00");
        clue("郑小北", "", "6", "2026-03-15 10:00:00");
        clue("冯小南", "501", "", "2026-04-02 10:00:00");
        // Visits are stored for both with flags 1 and 0, and the expected 到访数 is 1.
        visit(lei, lei.addtime, "1");
        visit(wen, wen.addtime, "0");
        // The contract on 孙小雷 gives 成单数 1, and the topic of 03-12 09:00 becomes its 最近联系时间; the
        // other two show 无.
        contract(lei.mem_id, "1", "2000", "2026-03-12 11:00:00");
        Model.Topic call = new Model.Topic();
        call.mem_id = lei.mem_id;
        call.teacher_id = "1";
        call.add_time = "2026-03-12 09:00:00";
        server().store().addTopic(call);

        pickRange(main, "2026-03-01", "2026-03-31");
        waitFor(() -> rows(main, R.id.recycler_view).size() == 3);
        // The header reads the range, the totals 3 1 1, then their labels.
        assertEquals("2026-03-01 至 2026-03-31 3 1 1 转介绍数 到访数 成单数",
                texts((ViewGroup) withText(main, "转介绍数").getParent().getParent()));
        // Rows run newest addtime first; 吴小天 was referred by a teacher, so its 介绍人 is empty.
        assertEquals(Arrays.asList(
                "吴小天 2026-03-25 10:00:00 顾问：李顾问 阶段：B类 介绍人： 最近联系时间：无",
                "周小雯 2026-03-20 10:00:00 顾问：李顾问 阶段：B类 介绍人：王小红 最近联系时间：无",
                "孙小雷 2026-03-10 10:00:00 顾问：李顾问 阶段：B类 介绍人：王小红 最近联系时间：2026-03-12 09:00:00"),
                rows(main, R.id.recycler_view));

        tap(main, R.id.fab);
        waitFor(() -> top(main) instanceof ClueNewOrEditFragment);
        assertEquals("添加转介绍", title(main));
    }

    @Test
    public void theFormOfTheButtonFindsTheIntroducingStudentByName() {
        tap(main, R.id.fab);
        waitFor(() -> top(main) instanceof ClueNewOrEditFragment);
        assertTrue(main.findViewById(R.id.promo_select).performClick());
        // The wait for a three-item popup makes sure the channels have loaded before item 2 is
        // clicked through the shadow's listener.
        waitFor(() -> ShadowPopupMenu.getLatestPopupMenu() != null && ShadowPopupMenu.getLatestPopupMenu().getMenu().size() == 3);
        PopupMenu channels = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(channels).getOnMenuItemClickListener().onMenuItemClick(channels.getMenu().getItem(2)); // 转介绍
        waitFor(() -> withText(main, "介绍学员") != null);
        // The 介绍学员 label's parent row opens the student search.
        assertTrue(((View) withText(main, "介绍学员").getParent()).performClick());
        waitFor(() -> top(main) instanceof TeacherSearchStudentFragment);

        // The search box is an action view in the toolbar menu and exists only once the search
        // page has set up its menu, hence the wait.
        Toolbar toolbar = main.findViewById(R.id.tool_bar);
        waitFor(() -> toolbar.getMenu().findItem(R.id.search_view) != null);
        ((SearchView) toolbar.getMenu().findItem(R.id.search_view).getActionView()).setQuery("王小红", true);
        tapRow(main, "王小红");
        waitFor(() -> top(main) instanceof ClueNewOrEditFragment && withText(main, "王小红") != null);
    }

    @Test
    public void anEndBeforeTheStartIsRefused() {
        // An end date of 03-01 before a start of 03-10 gives the toast.
        pickRange(main, "2026-03-10", "2026-03-01");
        waitFor(() -> "结束日期不能早于开始日期".equals(toast()));
    }

    /** A referral of a student or a teacher, as the clue form stores it. */
    private static Model.Clue clue(String name, String student, String teacher, String addtime) {
        // Level 2 shows as B类 in the rows; an empty student or teacher means no introducer of that
        // kind.
        Model.Clue clue = Screens.clue("1", name);
        clue.level_id = "2";
        clue.introducer = student;
        clue.rec_teacher_id = teacher;
        clue.addtime = addtime;
        return clue;
    }
}
