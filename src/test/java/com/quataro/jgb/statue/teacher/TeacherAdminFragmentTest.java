/*
 * Robolectric tests of the teacher admin statistics screen and the per-teacher lists and details
 * it leads to, run against the test server. The set-up fixes the clock and signs in as teachermgr
 * with both teacher flags set. It then puts TeacherAdminFragment on a root fragment and waits for
 * the first load to fill the start date. Each test seeds referrals, visits or contracts through
 * the store, picks a range and waits until the figures match. It then reads the value beside a
 * label or the rows of a list. Contracts added through contract() are collected in a field and
 * removed from the store after each test, before TeacherPages.reset() runs.
 */
package com.quataro.jgb.statue.teacher;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.Screens;
import com.quataro.jgb.statue.teacher.contract.TeacherStatueContractListFragment;
import com.quataro.jgb.statue.teacher.lesson_count.TeacherStatueLessonCountListFragment;
import com.quataro.jgb.statue.teacher.lesson_count_detail.TeacherStatueLessonCountDetailFragment;
import com.quataro.jgb.statue.teacher.transfer.TeacherStatueTransferListFragment;
import com.quataro.jgb.statue.teacher.transfer_detail.TeacherStatueTransferDetailFragment;
import com.quataro.jgb.teacher.TeacherPages;
import com.quataro.jgb.utils.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import schoolapi.Model;
import schoolapi.Store;

import static com.quataro.jgb.Screens.beside;
import static com.quataro.jgb.Screens.clue;
import static com.quataro.jgb.Screens.date;
import static com.quataro.jgb.Screens.layout;
import static com.quataro.jgb.Screens.pickRange;
import static com.quataro.jgb.Screens.server;
import static com.quataro.jgb.Screens.shown;
import static com.quataro.jgb.Screens.tap;
import static com.quataro.jgb.Screens.title;
import static com.quataro.jgb.Screens.toast;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.visit;
import static com.quataro.jgb.Screens.waitFor;
import static com.quataro.jgb.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The teacher admin's statistics, opened from the teacher home's menu as 陈教务 (teachermgr). The
 * teachers of centre 1001 are 王老师 (3), 陈教务 (4) and 刘老师 (6); the seed's classes are in
 * September and October 2026: 王老师's maths class on the 7th and 14th of September (张小明 and
 * 王小红), 刘老师's English class on 9 September and 14 October (王小红). The referrals and contracts
 * a test adds keep to a month of their own, as the server's data outlives a test. The server's
 * clock stands on the day the tests of the seeded courses stand on, so the seed's dates stay.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherAdminFragmentTest {
    private Activity main;
    private Store store;
    /**
     * Every contract that contract() adds, so removeContracts() can delete it from the store;
     * referrals are not collected here.
     */
    private final List<Model.Contract> contracts = new ArrayList<>();

    @Before
    public void openStatistics() {
        // The store comes from the running server, so tests can add data and the teardown can
        // remove it directly, without going through the screens.
        store = server().store();
        // The clock is fixed before the fragment exists, so the first load's default range, this
        // month's, falls on the seeded days.
        Screens.clock(TeacherPages.WEDNESDAY);
        Screens.session("teachermgr");
        // Both flags go into the prefs before the screen is built, matching a teacher admin's
        // session.
        UserPrefs.setTeacher(true);
        UserPrefs.setTeacherAdmin(true);
        BaseFragment root = Screens.mainWithRoot();
        main = root.getActivity();
        root.replaceFragment(TeacherAdminFragment.newInstance(), true);
        // Fails at once if replacing the fragment left another screen on top.
        assertTrue(top(main) instanceof TeacherAdminFragment);
        // The first load asks for no range; the server answers with this month's.
        waitFor(() -> !date(main, 0).isEmpty());
        assertEquals("教务统计", title(main));
    }

    @After
    public void removeContracts() {
        // An @After method runs even when a test fails, so a contract left behind cannot shift the
        // renewal figures of a later test.
        for (Model.Contract contract : contracts) {
            store.removeContract(contract.contract_id);
        }
        TeacherPages.reset();
    }

    @Test
    public void overviewFollowsTheChosenRange() {
        Model.Clue clue = referral("6", "小周", "2026-09-02 10:00:00");
        visit(clue, "2026-09-05 15:00", "1");
        contract("501", "800", "2026-09-20 10:00:00");

        pickRange(main, "2026-09-01", "2026-09-30");
        // The end date alone could change while the first load's figures still show; 点评数 of 3 is
        // the seeded September value, so both must hold before reading.
        waitFor(() -> "2026-09-30".equals(date(main, 1)) && "3".equals(beside(main, "点评数")));
        assertEquals("2026-09-01", date(main, 0));
        // 上课人数 2 is 张小明 and 王小红 from the seed; 转介绍人数 and 到访人数 of 1 come from 小周 and her visit.
        assertEquals("2", beside(main, "上课人数"));
        assertEquals("3", beside(main, "点评数"));
        assertEquals("1", beside(main, "请假数"));
        assertEquals("1", beside(main, "转介绍人数"));
        assertEquals("1", beside(main, "到访人数"));
        // The only contract in the range is with member 501, not with the new clue, so 签单人数 stays
        // 0 while 续课人数 is 1 and 续课金额 800.
        assertEquals("0", beside(main, "签单人数"));
        assertEquals("1", beside(main, "续课人数"));
        assertEquals("800", beside(main, "续课金额"));

        pickRange(main, "2025-01-01", "2025-01-31");
        // January 2025 holds none of the seed and none of the data above, so every figure must
        // read 0.
        waitFor(() -> "2025-01-31".equals(date(main, 1)) && "0".equals(beside(main, "消课数")));
        for (String label : Arrays.asList("上课人数", "点评数", "请假数", "转介绍人数", "到访人数", "签单人数",
                "续课人数", "续课金额")) {
            assertEquals(label, "0", beside(main, label));
        }
    }

    @Test
    public void renewalsPerTeacher() {
        contract("501", "3000", "2026-10-05 10:00:00");
        // 王小红's latest class by then is 王老师's on 14 September, later her English class.
        contract("502", "1500", "2026-10-10 10:00:00");
        contract("502", "2000", "2026-10-20 10:00:00");
        // A first contract, of a clue without lessons, is no renewal.
        contract(referral("3", "小吴", "2026-10-01 09:00:00").mem_id, "5000", "2026-10-02 10:00:00");

        pickRange(main, "2026-10-01", "2026-10-31");
        // The overview sums every renewal: 3000 + 1500 + 2000 = 6500, shown with a thousands
        // separator, and leaves out the clue's 5000. 续课人数 2 counts members 501 and 502 once each.
        waitFor(() -> "2026-10-31".equals(date(main, 1)) && "6,500".equals(beside(main, "续课金额")));
        assertEquals("2", beside(main, "续课人数"));
        tap(main.findViewById(R.id.contract_static_layout));
        // The list keeps the overview's range and has one row per teacher of the centre, including
        // a teacher without renewals.
        waitFor(() -> top(main) instanceof TeacherStatueContractListFragment && rows().size() == 3);
        assertEquals("续课统计", title(main));
        assertEquals("2026-10-01", date(main, 0));
        assertEquals("2026-10-31", date(main, 1));
        // 王老师's 4500 is 3000 for 501 plus the 1500 of 502 on 10 October; amounts in this list have
        // no separator.
        assertEquals(Arrays.asList("王老师", "续课人数", "2", "续课金额", "4500"), shown(rows().get(0)));
        // 502's contract of 20 October follows her English class of 14 October, so its 2000 goes
        // to 刘老师.
        assertEquals(Arrays.asList("刘老师", "续课人数", "1", "续课金额", "2000"), shown(rows().get(1)));
        assertEquals(Arrays.asList("陈教务", "续课人数", "0", "续课金额", "0"), shown(rows().get(2)));
    }

    @Test
    public void lessonsPerTeacherThenOneTeachersClasses() {
        pickRange(main, "2026-09-01", "2026-09-30");
        waitFor(() -> "2026-09-30".equals(date(main, 1)) && "3".equals(beside(main, "点评数")));
        // The label's parent is the row that takes the tap.
        tap((View) withText(main, "消课统计").getParent());
        waitFor(() -> top(main) instanceof TeacherStatueLessonCountListFragment && rows().size() == 3);
        assertEquals("消课统计", title(main));
        assertEquals("2026-09-01", date(main, 0));
        // 王老师's September classes give 消课数 3: 2 on the 14th and 1 on the 7th, as the detail below
        // shows. 刘老师 has only the class of 9 September, since 14 October falls outside the range.
        assertEquals(Arrays.asList("王老师", "消课数", "3", "上课人数", "2", "点评数", "2", "请假数", "1"),
                shown(rows().get(0)));
        assertEquals(Arrays.asList("刘老师", "消课数", "1", "上课人数", "1", "点评数", "1", "请假数", "0"),
                shown(rows().get(1)));
        assertEquals(Arrays.asList("陈教务", "消课数", "0", "上课人数", "0", "点评数", "0", "请假数", "0"),
                shown(rows().get(2)));

        tap(rows().get(0));
        // The detail's first row sums the teacher's classes, followed by one row per class, newest
        // first.
        waitFor(() -> top(main) instanceof TeacherStatueLessonCountDetailFragment && rows().size() == 3);
        assertEquals("王老师", title(main));
        assertEquals("2026-09-30", date(main, 1));
        assertEquals(Arrays.asList("消课数", "3", "上课人数", "2", "点评数", "2", "请假数", "1"), shown(rows().get(0)));
        assertEquals(Arrays.asList("三年级数学班(数学)", "2026-09-14 16:00-17:30",
                "消课数", "2", "上课人数", "2", "点评数", "1", "请假数", "0"), shown(rows().get(1)));
        assertEquals(Arrays.asList("三年级数学班(数学)", "2026-09-07 16:00-17:30",
                "消课数", "1", "上课人数", "2", "点评数", "1", "请假数", "1"), shown(rows().get(2)));

        pickRange(main, "2026-09-10", "2026-09-30");
        // Moving the start to 10 September drops the class of the 7th. That leaves the totals row
        // and one class row whose figures equal the totals.
        waitFor(() -> "2026-09-10".equals(date(main, 0)) && rows().size() == 2);
        assertEquals(Arrays.asList("消课数", "2", "上课人数", "2", "点评数", "1", "请假数", "0"), shown(rows().get(0)));
        assertEquals("2026-09-14 16:00-17:30", shown(rows().get(1)).get(1));
    }

    @Test
    public void referralsPerTeacherThenOneTeachersReferrals() {
        // 小满 is referred by 王老师 (3) with student 501 as introducer, and she visits and signs in
        // July, so she counts for all three figures.
        Model.Clue first = referral("3", "小满", "2026-07-03 10:00:00");
        first.introducer = "501";
        first.level_id = "1";
        visit(first, "2026-07-06 15:00", "1");
        contract(first.mem_id, "4000", "2026-07-08 10:00:00");
        referral("3", "小雪", "2026-07-10 11:00:00").level_id = "2";
        visit(referral("6", "小雨", "2026-07-15 09:30:00"), "2026-07-18 15:00", "1");
        // 小秋 falls in August, outside the first range, and enters only when the range is widened.
        referral("3", "小秋", "2026-08-01 10:00:00");

        pickRange(main, "2026-07-01", "2026-07-31");
        waitFor(() -> "2026-07-31".equals(date(main, 1)) && "3".equals(beside(main, "转介绍人数"))
                && "2".equals(beside(main, "到访人数")) && "0".equals(beside(main, "消课数")));
        assertEquals("1", beside(main, "签单人数"));
        tap((View) withText(main, "转介绍统计").getParent());
        waitFor(() -> top(main) instanceof TeacherStatueTransferListFragment && rows().size() == 3);
        assertEquals("转介绍统计", title(main));
        // 王老师 has 小满 and 小雪, of whom only 小满 visited and signed; 刘老师 has 小雨, who visited.
        assertEquals(Arrays.asList("王老师", "转介绍人数", "2", "到访人数", "1", "签单人数", "1"), shown(rows().get(0)));
        assertEquals(Arrays.asList("刘老师", "转介绍人数", "1", "到访人数", "1", "签单人数", "0"), shown(rows().get(1)));
        assertEquals(Arrays.asList("陈教务", "转介绍人数", "0", "到访人数", "0", "签单人数", "0"), shown(rows().get(2)));

        tap(rows().get(0));
        waitFor(() -> top(main) instanceof TeacherStatueTransferDetailFragment && rows().size() == 3);
        assertEquals("王老师", title(main));
        assertEquals(Arrays.asList("转介绍人数", "2", "到访人数", "1", "签单人数", "1"), shown(rows().get(0)));
        // Detail rows run newest first. The introducer shows as a name, or empty when none is set,
        // and level_id 2 shows as B类 while 1 shows as A类.
        assertEquals(Arrays.asList("小雪(介绍人:)", "2026-07-10 11:00:00", "顾问:李顾问", "状态:B类"),
                shown(rows().get(1)));
        assertEquals(Arrays.asList("小满(介绍人:张小明)", "2026-07-03 10:00:00", "顾问:李顾问", "状态:A类"),
                shown(rows().get(2)));

        pickRange(main, "2026-07-05", "2026-08-31");
        waitFor(() -> "2026-07-05".equals(date(main, 0)) && rows().size() == 3
                && shown(rows().get(1)).get(0).startsWith("小秋"));
        // The counts follow the referral date: 小满, referred on 3 July, leaves the range and takes
        // her visit and contract with her, though both fall after 5 July.
        assertEquals(Arrays.asList("转介绍人数", "2", "到访人数", "0", "签单人数", "0"), shown(rows().get(0)));
        assertEquals("小雪(介绍人:)", shown(rows().get(2)).get(0));
    }

    @Test
    public void aReferralOfATeachersStudentCountsForTheTeacher() {
        // As a teacher adds it from the student's detail: with no teacher introducer.
        referral("", "小韩", "2026-06-10 10:00:00").introducer = "502";

        // The referral has no teacher id, yet 王老师's row is expected to count it through the
        // introducer 502.
        pickRange(main, "2026-06-01", "2026-06-30");
        waitFor(() -> "2026-06-30".equals(date(main, 1)) && "1".equals(beside(main, "转介绍人数"))
                && "0".equals(beside(main, "消课数")));
        tap((View) withText(main, "转介绍统计").getParent());
        waitFor(() -> top(main) instanceof TeacherStatueTransferListFragment && rows().size() == 3);
        assertEquals(Arrays.asList("王老师", "转介绍人数", "1", "到访人数", "0", "签单人数", "0"), shown(rows().get(0)));
    }

    @Test
    public void anEndBeforeTheStartIsRefusedAndClearsTheFigures() {
        // Waiting for the figures first makes sure the empty values below come from the refused
        // range and not from a load not yet done.
        waitFor(() -> !beside(main, "消课数").isEmpty());
        pickRange(main, "2026-09-30", "2026-09-01");
        waitFor(() -> "结束日期不能早于开始日期".equals(toast()));
        // A refused range blanks both the lesson and the renewal figures instead of keeping the
        // previous ones.
        waitFor(() -> beside(main, "消课数").isEmpty() && beside(main, "续课人数").isEmpty());
    }

    @Test
    public void aRefusedRangeOnOneTeachersReferralsShowsTheErrorRow() {
        tap((View) withText(main, "转介绍统计").getParent());
        waitFor(() -> top(main) instanceof TeacherStatueTransferListFragment && rows().size() == 3);
        tap(rows().get(0));
        waitFor(() -> top(main) instanceof TeacherStatueTransferDetailFragment && rows().size() >= 1);

        pickRange(main, "2026-07-31", "2026-07-01");
        waitFor(() -> "结束日期不能早于开始日期".equals(toast()));
        // rows() drops the error row, which is not a LinearLayout, so the texts of the whole list
        // are searched instead.
        waitFor(() -> shown(list()).contains(main.getString(R.string.load_error)));
        // After the refusal the title reads 转介绍统计, not the teacher's name shown before.
        assertEquals("转介绍统计", title(main));
    }

    // ---- as a user, or another screen, does ----

    /** A clue of the adviser 李顾问 that a teacher introduced, as the clue form stores it. */
    private static Model.Clue referral(String teacher, String name, String addtime) {
        // Only the teacher, name and time are set here; a test can set introducer or level_id on
        // the returned clue afterwards.
        Model.Clue clue = clue("1", name);
        clue.rec_teacher_id = teacher;
        clue.addtime = addtime;
        return clue;
    }

    /** A contract that the adviser 李顾问 signed with a student or clue. */
    private void contract(String memId, String price, String addtime) {
        // Collecting the contract is what lets the teardown remove it.
        contracts.add(Screens.contract(memId, "1", price, addtime));
    }

    // ---- reading the screen ----

    private RecyclerView list() {
        // Laying out first makes the RecyclerView create child views for its current data.
        layout(main);
        return top(main).getView().findViewById(R.id.recycler_view);
    }

    /** The rows of the list (a header row first), without its loading, empty or error row. */
    private List<View> rows() {
        RecyclerView list = list();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only LinearLayout children count as rows, and the size of this list is what the
            // tests wait on.
            if (list.getChildAt(i) instanceof LinearLayout) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }
}
