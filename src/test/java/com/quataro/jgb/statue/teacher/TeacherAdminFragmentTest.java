package com.quataro.jgb.statue.teacher;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.Screens;
import com.quataro.jgb.statue.teacher.contract.TeacherStatueContractListFragment;
import com.quataro.jgb.statue.teacher.lesson_count.TeacherStatueLessonCountListFragment;
import com.quataro.jgb.statue.teacher.lesson_count_detail.TeacherStatueLessonCountDetailFragment;
import com.quataro.jgb.statue.teacher.transfer.TeacherStatueTransferListFragment;
import com.quataro.jgb.statue.teacher.transfer_detail.TeacherStatueTransferDetailFragment;
import com.quataro.jgb.utils.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import schoolapi.Model;
import schoolapi.Store;

import static com.quataro.jgb.Screens.server;
import static com.quataro.jgb.Screens.toast;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The teacher admin's statistics, opened from the teacher home's menu as 陈教务 (teachermgr). The
 * teachers of centre 1001 are 王老师 (3), 陈教务 (4) and 刘老师 (6); the seed's classes are in
 * September and October 2026: 王老师's maths class on the 7th and 14th of September (张小明 and
 * 王小红), 刘老师's English class on 9 September and 14 October (王小红). The referrals and contracts
 * a test adds keep to a month of their own, as the server's data outlives a test.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherAdminFragmentTest {
    private Activity main;
    private Store store;
    private final List<Model.Contract> contracts = new ArrayList<>();

    @Before
    public void openStatistics() {
        store = server().store();
        Screens.session("teachermgr");
        UserPrefs.setTeacher(true);
        UserPrefs.setTeacherAdmin(true);
        BaseFragment root = Screens.mainWithRoot();
        main = root.getActivity();
        root.replaceFragment(TeacherAdminFragment.newInstance(), true);
        assertTrue(top(main) instanceof TeacherAdminFragment);
        // The first load asks for no range; the server answers with this month's.
        waitFor(() -> !dateText(0).isEmpty());
        assertEquals("教务统计", title());
    }

    @After
    public void removeContracts() {
        for (Model.Contract contract : contracts) {
            store.removeContract(contract.contract_id);
        }
    }

    @Test
    public void overviewFollowsTheChosenRange() {
        Model.Clue clue = referral("6", "小周", "2026-09-02 10:00:00");
        visit(clue, "2026-09-05 15:00", "1");
        contract("501", "800", "2026-09-20 10:00:00");

        pickRange("2026-09-01", "2026-09-30");
        waitFor(() -> "2026-09-30".equals(dateText(1)) && "4".equals(figure("消课数")));
        assertEquals("2026-09-01", dateText(0));
        assertEquals("2", figure("上课人数"));
        assertEquals("3", figure("点评数"));
        assertEquals("1", figure("请假数"));
        assertEquals("1", figure("转介绍人数"));
        assertEquals("1", figure("到访人数"));
        assertEquals("0", figure("签单人数"));
        assertEquals("1", figure("续课人数"));
        assertEquals("800", figure("续课金额"));

        pickRange("2025-01-01", "2025-01-31");
        waitFor(() -> "2025-01-31".equals(dateText(1)) && "0".equals(figure("消课数")));
        for (String label : Arrays.asList("上课人数", "点评数", "请假数", "转介绍人数", "到访人数", "签单人数",
                "续课人数", "续课金额")) {
            assertEquals(label, "0", figure(label));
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

        pickRange("2026-10-01", "2026-10-31");
        waitFor(() -> "2026-10-31".equals(dateText(1)) && "6,500".equals(figure("续课金额")));
        assertEquals("2", figure("续课人数"));
        tap(main.findViewById(R.id.contract_static_layout));
        waitFor(() -> top(main) instanceof TeacherStatueContractListFragment && rows().size() == 3);
        assertEquals("续课统计", title());
        assertEquals("2026-10-01", dateText(0));
        assertEquals("2026-10-31", dateText(1));
        assertEquals(Arrays.asList("王老师", "续课人数", "2", "续课金额", "4500"), texts(rows().get(0)));
        assertEquals(Arrays.asList("刘老师", "续课人数", "1", "续课金额", "2000"), texts(rows().get(1)));
        assertEquals(Arrays.asList("陈教务", "续课人数", "0", "续课金额", "0"), texts(rows().get(2)));
    }

    @Test
    public void lessonsPerTeacherThenOneTeachersClasses() {
        pickRange("2026-09-01", "2026-09-30");
        waitFor(() -> "2026-09-30".equals(dateText(1)) && "4".equals(figure("消课数")));
        tap((View) findText(view(), "消课统计").getParent());
        waitFor(() -> top(main) instanceof TeacherStatueLessonCountListFragment && rows().size() == 3);
        assertEquals("消课统计", title());
        assertEquals("2026-09-01", dateText(0));
        assertEquals(Arrays.asList("王老师", "消课数", "3", "上课人数", "2", "点评数", "2", "请假数", "1"),
                texts(rows().get(0)));
        assertEquals(Arrays.asList("刘老师", "消课数", "1", "上课人数", "1", "点评数", "1", "请假数", "0"),
                texts(rows().get(1)));
        assertEquals(Arrays.asList("陈教务", "消课数", "0", "上课人数", "0", "点评数", "0", "请假数", "0"),
                texts(rows().get(2)));

        tap(rows().get(0));
        waitFor(() -> top(main) instanceof TeacherStatueLessonCountDetailFragment && rows().size() == 3);
        assertEquals("王老师", title());
        assertEquals("2026-09-30", dateText(1));
        assertEquals(Arrays.asList("消课数", "3", "上课人数", "2", "点评数", "2", "请假数", "1"), texts(rows().get(0)));
        assertEquals(Arrays.asList("三年级数学班(数学)", "2026-09-14 16:00-17:30",
                "消课数", "2", "上课人数", "2", "点评数", "1", "请假数", "0"), texts(rows().get(1)));
        assertEquals(Arrays.asList("三年级数学班(数学)", "2026-09-07 16:00-17:30",
                "消课数", "1", "上课人数", "2", "点评数", "1", "请假数", "1"), texts(rows().get(2)));

        pickRange("2026-09-10", "2026-09-30");
        waitFor(() -> "2026-09-10".equals(dateText(0)) && rows().size() == 2);
        assertEquals(Arrays.asList("消课数", "2", "上课人数", "2", "点评数", "1", "请假数", "0"), texts(rows().get(0)));
        assertEquals("2026-09-14 16:00-17:30", texts(rows().get(1)).get(1));
    }

    @Test
    public void referralsPerTeacherThenOneTeachersReferrals() {
        Model.Clue first = referral("3", "小满", "2026-07-03 10:00:00");
        first.introducer = "501";
        first.level_id = "1";
        visit(first, "2026-07-06 15:00", "1");
        contract(first.mem_id, "4000", "2026-07-08 10:00:00");
        referral("3", "小雪", "2026-07-10 11:00:00").level_id = "2";
        visit(referral("6", "小雨", "2026-07-15 09:30:00"), "2026-07-18 15:00", "1");
        referral("3", "小秋", "2026-08-01 10:00:00");

        pickRange("2026-07-01", "2026-07-31");
        waitFor(() -> "2026-07-31".equals(dateText(1)) && "3".equals(figure("转介绍人数")));
        assertEquals("2", figure("到访人数"));
        assertEquals("1", figure("签单人数"));
        tap((View) findText(view(), "转介绍统计").getParent());
        waitFor(() -> top(main) instanceof TeacherStatueTransferListFragment && rows().size() == 3);
        assertEquals("转介绍统计", title());
        assertEquals(Arrays.asList("王老师", "转介绍人数", "2", "到访人数", "1", "签单人数", "1"), texts(rows().get(0)));
        assertEquals(Arrays.asList("刘老师", "转介绍人数", "1", "到访人数", "1", "签单人数", "0"), texts(rows().get(1)));
        assertEquals(Arrays.asList("陈教务", "转介绍人数", "0", "到访人数", "0", "签单人数", "0"), texts(rows().get(2)));

        tap(rows().get(0));
        waitFor(() -> top(main) instanceof TeacherStatueTransferDetailFragment && rows().size() == 3);
        assertEquals("王老师", title());
        assertEquals(Arrays.asList("转介绍人数", "2", "到访人数", "1", "签单人数", "1"), texts(rows().get(0)));
        assertEquals(Arrays.asList("小雪(介绍人:)", "2026-07-10 11:00:00", "顾问:李顾问", "状态:B类"),
                texts(rows().get(1)));
        assertEquals(Arrays.asList("小满(介绍人:张小明)", "2026-07-03 10:00:00", "顾问:李顾问", "状态:A类"),
                texts(rows().get(2)));

        pickRange("2026-07-05", "2026-08-31");
        waitFor(() -> "2026-07-05".equals(dateText(0)) && rows().size() == 3
                && texts(rows().get(1)).get(0).startsWith("小秋"));
        assertEquals(Arrays.asList("转介绍人数", "2", "到访人数", "0", "签单人数", "0"), texts(rows().get(0)));
        assertEquals("小雪(介绍人:)", texts(rows().get(2)).get(0));
    }

    @Test
    public void aReferralOfATeachersStudentCountsForTheTeacher() {
        // As a teacher adds it from the student's detail: with no teacher introducer.
        referral("", "小韩", "2026-06-10 10:00:00").introducer = "502";

        pickRange("2026-06-01", "2026-06-30");
        waitFor(() -> "2026-06-30".equals(dateText(1)) && "1".equals(figure("转介绍人数")));
        tap((View) findText(view(), "转介绍统计").getParent());
        waitFor(() -> top(main) instanceof TeacherStatueTransferListFragment && rows().size() == 3);
        assertEquals(Arrays.asList("王老师", "转介绍人数", "1", "到访人数", "0", "签单人数", "0"), texts(rows().get(0)));
    }

    @Test
    public void anEndBeforeTheStartIsRefusedAndClearsTheFigures() {
        waitFor(() -> !figure("消课数").isEmpty());
        pickRange("2026-09-30", "2026-09-01");
        waitFor(() -> "结束日期不能早于开始日期".equals(toast()));
        waitFor(() -> figure("消课数").isEmpty() && figure("续课人数").isEmpty());
    }

    @Test
    public void aRefusedRangeOnOneTeachersReferralsShowsTheErrorRow() {
        tap((View) findText(view(), "转介绍统计").getParent());
        waitFor(() -> top(main) instanceof TeacherStatueTransferListFragment && rows().size() == 3);
        tap(rows().get(0));
        waitFor(() -> top(main) instanceof TeacherStatueTransferDetailFragment && rows().size() >= 1);

        pickRange("2026-07-31", "2026-07-01");
        waitFor(() -> "结束日期不能早于开始日期".equals(toast()));
        waitFor(() -> texts(list()).contains(main.getString(R.string.load_error)));
        assertEquals("转介绍统计", title());
    }

    // ---- as a user, or another screen, does ----

    /** A clue of the adviser 李顾问 that a teacher introduced, as the clue form stores it. */
    private Model.Clue referral(String teacher, String name, String addtime) {
        Model.Clue clue = new Model.Clue();
        clue.branch_no = "1001";
        clue.teacher_id = "1";
        clue.title = name;
        clue.rec_teacher_id = teacher;
        clue.addtime = addtime;
        return store.addClue(clue);
    }

    private void visit(Model.Clue clue, String when, String arrive) {
        Model.Visit visit = new Model.Visit();
        visit.mem_id = clue.mem_id;
        visit.cal_dated = when;
        visit.arrive = arrive;
        store.addVisit(visit);
    }

    /** A contract that the adviser 李顾问 signed with a student or clue. */
    private void contract(String memId, String price, String addtime) {
        Model.Contract contract = new Model.Contract();
        contract.mem_id = memId;
        contract.teacher_id = "1";
        contract.price = price;
        contract.addtime = addtime;
        contracts.add(store.addContract(contract));
    }

    /** Taps the date bar, then sets and confirms the start picker and the end picker. */
    private void pickRange(String start, String end) {
        Dialog before = ShadowDialog.getLatestDialog();
        tap((View) findText(view(), "至").getParent());
        DatePickerDialog startPicker = waitForPicker(before);
        assertEquals("选取开始日期", shadowOf(startPicker).getTitle().toString());
        pick(startPicker, start);
        pick(waitForPicker(startPicker), end);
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

    private static void tap(View view) {
        assertTrue(view.performClick());
    }

    // ---- reading the screen ----

    private View view() {
        return top(main).getView();
    }

    private String title() {
        return String.valueOf(((AppCompatActivity) main).getSupportActionBar().getTitle());
    }

    /** The start (0) or end (1) date shown in the bar. */
    private String dateText(int which) {
        ViewGroup bar = (ViewGroup) findText(view(), "至").getParent();
        return ((TextView) bar.getChildAt(which * 2)).getText().toString();
    }

    /** The figure shown beside a label of the overview. */
    private String figure(String label) {
        ViewGroup row = (ViewGroup) findText(view(), label).getParent();
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    private RecyclerView list() {
        // Lays the screen out as a phone of 720 x 1280 pixels shows it.
        View screen = main.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        return view().findViewById(R.id.recycler_view);
    }

    /** The rows of the list (a header row first), without its loading, empty or error row. */
    private List<View> rows() {
        RecyclerView list = list();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof LinearLayout) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts a view shows, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
