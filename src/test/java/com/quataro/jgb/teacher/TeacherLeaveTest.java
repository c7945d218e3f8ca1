/*
 * Robolectric tests of a teacher's leave screens against the test server. They cover the leave
 * page, a course's roster with leave and transfer buttons, the choice of a target course and the
 * records of leave and transfers. Each test opens the leave page through TeacherPages.open and
 * moves between screens by tapping rows, buttons and menu items. It then checks the texts shown
 * and the lessons or change records in the store. The records sit in a ViewPager of two tabs, and
 * page() and pageRows() read the fragment of the tab shown. Popups are searched in every window
 * that Robolectric's window manager holds, not only in the activity's views.
 */
package com.quataro.jgb.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.teacher.leave.change_list.TeacherChangeListFragment;
import com.quataro.jgb.teacher.leave.change_list.TeacherChangeViewPagerFragment;
import com.quataro.jgb.teacher.leave.leave_in_course.TeacherLeaveInCourseFragment;
import com.quataro.jgb.teacher.leave.main.TeacherStudentLeaveFragment;
import com.quataro.jgb.teacher.leave.transfer.TeacherTransferSelectFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import schoolapi.Model;
import schoolapi.Store;

import static com.quataro.jgb.Screens.alert;
import static com.quataro.jgb.Screens.content;
import static com.quataro.jgb.Screens.layout;
import static com.quataro.jgb.Screens.pickRange;
import static com.quataro.jgb.Screens.pull;
import static com.quataro.jgb.Screens.server;
import static com.quataro.jgb.Screens.tap;
import static com.quataro.jgb.Screens.title;
import static com.quataro.jgb.Screens.toast;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.waitFor;
import static com.quataro.jgb.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Leave and lesson transfers, as 王老师 (teacher) on Wednesday 18 November 2026 at noon. Her
 * November classes are maths on the 9th, 16th, 18th, 20th and 23rd and Chinese on the 18th, each
 * with 张小明 and 王小红. The parents have added two records she has not yet confirmed (王小红's
 * leave on the 20th, 张小明's move from the 23rd to 刘老师's maths class on Saturday the 21st) and
 * one she handled in September. The courses and records go back to the seed after each test.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherLeaveTest {
    /**
     * Texts of the two unconfirmed parent records as rowsOf() joins them; pageRows() appends the
     * label of each row's button.
     */
    private static final String TRANSFER = "2026-11-17 21:40:00 调至:2026-11-21 09:00-10:30 刘老师 张小明 13900000501"
            + " 原课程： 2026-11-23 16:00-17:30 王老师 原因： 周一要去医院复查";
    private static final String LEAVE = "2026-11-17 20:15:00 2026-11-20 16:00-17:30 王老师 王小红 13900000502"
            + " 原因： 发烧";

    @Rule
    public final ExternalResource wednesday = TeacherPages.wednesday("teacher");
    private final Store store = server().store();
    private Activity main;
    /**
     * Kept to check that going back returns to this page, and to refresh it.
     */
    private TeacherStudentLeaveFragment leave;

    /** Opens the leave page as the teacher home's second page. */
    private void openLeave() {
        leave = TeacherStudentLeaveFragment.newInstance();
        main = TeacherPages.open(leave);
        // Six November classes and two unconfirmed records mean the page has loaded.
        waitFor(() -> rows().size() == 6 && "2".equals(total()));
    }

    @Test
    public void coursesByRangeWithTheUnconfirmedCount() {
        openLeave();
        assertEquals("教务", title(main));
        assertEquals(Arrays.asList("2026-11-01", "至", "2026-11-30"), content(parentOf("至")));
        // The records row shows the count of unconfirmed records between its label and its arrow.
        assertEquals(Arrays.asList("请假调课记录", "2", ">"), content(main.findViewById(R.id.change_record)));
        assertEquals(Arrays.asList(
                "11-09 周一 16:00-17:30 三年级数学班(101教室)",
                "11-16 周一 16:00-17:30 三年级数学班(101教室)",
                "11-18 周三 16:00-17:30 三年级数学班(101教室)",
                "11-18 周三 18:00-19:30 三年级语文班(102教室)",
                "11-20 周五 16:00-17:30 三年级数学班(101教室)",
                "11-23 周一 16:00-17:30 三年级数学班(101教室)"), rows());
        // The month fits on one page, so asking for the next page ends in this toast.
        waitFor(() -> "没有更多了".equals(toast()));

        pickRange(main, "2026-09-01", "2026-09-30");
        // The wait reads the end date, so November's rows are not mistaken for September's.
        waitFor(() -> "2026-09-30".equals(content(parentOf("至")).get(2)) && rows().size() == 2);
        assertEquals("09-07 周一 16:00-17:30 三年级数学班(101教室)", rows().get(0));
    }

    @Test
    public void aStudentGoesOnLeaveWithAReason() {
        openLeave();
        // Row 2 is today's maths class, course 312.
        openCourse(2);
        assertEquals(Arrays.asList("三年级数学班(数学)", "11-18 周三"), content(view()).subList(0, 2));

        AlertDialog dialog = tapLeave("张小明");
        assertEquals("请假理由", title(dialog));
        ((EditText) dialog.findViewById(R.id.alert_input)).setText("头疼");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A gray leave background marks the student as on leave.
        waitFor(() -> background(button("张小明", "请假")) == R.drawable.ic_leave_leave_gray);
        // The leave is stored on 张小明's lesson, index 0, as sign "4" with the typed reason.
        assertEquals(Arrays.asList("4", "头疼"), Arrays.asList(lesson("312", 0).sign, lesson("312", 0).reason));

        // The roster shows the reason, also when it is loaded again.
        pull(main);
        waitFor(() -> background(button("张小明", "请假")) == R.drawable.ic_leave_leave_gray);
        button("张小明", "请假").performClick();
        // The reason shows in a popup window, which popup() finds.
        waitFor(() -> popup("请假原因：\n头疼") != null);

        openRecords();
        openTab("老师添加");
        // The record the teacher added carries the clock's time, noon on the 18th, and its button
        // reads 已知晓.
        waitFor(() -> Arrays.asList("2026-11-18 12:00:00 2026-11-18 16:00-17:30 王老师 张小明 13900000501 原因： 头疼 已知晓")
                .equals(pageRows()));
    }

    @Test
    public void aLeaveWithoutAReasonShowsNone() {
        openLeave();
        openCourse(2);
        // Confirming without typing saves the leave with an empty reason.
        tapLeave("王小红").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> background(button("王小红", "请假")) == R.drawable.ic_leave_leave_gray);
        assertEquals(Arrays.asList("4", ""), Arrays.asList(lesson("312", 1).sign, lesson("312", 1).reason));
        button("王小红", "请假").performClick();
        // An empty reason shows as 无.
        waitFor(() -> popup("请假原因：\n无") != null);
    }

    @Test
    public void aLessonMovesToAnotherCourse() {
        openLeave();
        openCourse(2);
        openTransfer("王小红");
        assertEquals(Arrays.asList("王小红", "三年级数学班(数学)", "11-18 周三 16:00-17:30 王老师", "推荐课程"),
                content(view()).subList(0, 4));
        // Each list offers one course: 刘老师's Saturday class, course 317, showing (1/12), is
        // recommended, and her class of the 25th is listed among the others.
        assertEquals("11-21 周六 09:00-10:30 刘老师 （1/12）", choices(R.id.recommend_recycler_view).get(0));
        assertEquals("11-25 周三 18:00-19:30 刘老师 （0/10）", choices(R.id.other_recycler_view).get(0));

        shadowOf(main).clickMenuItem(R.id.complete);
        // Completing with no course chosen is refused.
        waitFor(() -> "请选择目标课程".equals(toast()));

        choose(R.id.recommend_recycler_view, 0);
        shadowOf(main).clickMenuItem(R.id.complete);
        waitFor(() -> "已调课".equals(toast()) && top(main) instanceof TeacherLeaveInCourseFragment
                && background(button("王小红", "调课")) == R.drawable.ic_leave_exchange_courses_gray);
        // The source lesson now points to course 317, and 317 gains a lesson for 502 that records
        // 312 as its source and is not yet signed.
        assertEquals("317", lesson("312", 1).to_cal_id);
        Model.Lesson moved = lesson("317", 1);
        assertEquals(Arrays.asList("502", "312", "0"), Arrays.asList(moved.mem_id, moved.from_cal_id, moved.sign));

        button("王小红", "调课").performClick();
        // The transfer button's popup names the target class.
        waitFor(() -> popup("已调至：\n2026-11-21 09:00-10:30 三年级数学班 刘老师") != null);
    }

    @Test
    public void aCourseThatFilledUpTakesNoMore() {
        openLeave();
        openCourse(2);
        openTransfer("王小红");
        choose(R.id.recommend_recycler_view, 0);
        // Another student takes the last place meanwhile.
        store.course("317").cal.max_num = "1";
        shadowOf(main).clickMenuItem(R.id.complete);
        waitFor(() -> "该课程不能调入".equals(toast()));
        assertTrue(top(main) instanceof TeacherTransferSelectFragment);
        // Nothing is moved: the screen stays and to_cal_id remains empty.
        assertEquals("", lesson("312", 1).to_cal_id);
    }

    @Test
    public void recordsByParentsByTeachersAndHandledThenOneConfirmed() {
        openLeave();
        openRecords();
        assertEquals("请假调课记录", title(main));
        // The 家长添加 tab opens first, with the two unconfirmed records.
        waitFor(() -> pageRows().size() == 2);
        assertEquals(Arrays.asList(TRANSFER + " 确认知晓", LEAVE + " 确认知晓"), pageRows());
        openTab("老师添加");
        // Before any leave is added here, the teacher-added tab shows only this line.
        waitFor(() -> Arrays.asList("缺勤率低是出色的表现，再接再厉").equals(pageRows()));

        openTab("家长添加");
        waitFor(() -> pageRows().size() == 2);
        // Row 1 is 王小红's leave of the 20th.
        pageButton(1, "确认知晓").performClick();
        AlertDialog dialog = alert();
        assertEquals("确认已与家长联系了?", title(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming relabels the row's button as 已知晓 without leaving the tab.
        waitFor(() -> pageRows().get(1).equals(LEAVE + " 已知晓"));

        // The confirmed menu item opens the list of handled records.
        shadowOf(main).clickMenuItem(R.id.confirmed);
        waitFor(() -> top(main) instanceof TeacherChangeListFragment && rows().size() == 2);
        assertEquals("已处理记录", title(main));
        // The leave confirmed just now comes first, then the September record.
        assertEquals(Arrays.asList(LEAVE,
                "2026-09-06 19:30:00 2026-09-07 16:00-17:30 王老师 王小红 13900000502 原因： 感冒"), rows());

        main.onBackPressed();
        // The two backs leave the handled list and the records, returning to the leave page.
        main.onBackPressed();
        waitFor(() -> top(main) == leave);
        leave.onRefresh();
        // After the refresh, only the transfer remains unconfirmed.
        waitFor(() -> "1".equals(total()));
    }

    @Test
    public void aRecordHandledElsewhereCannotBeConfirmedAgain() {
        openLeave();
        openRecords();
        waitFor(() -> pageRows().size() == 2);
        for (Model.Change change : store.changes()) {
            // Every change is marked confirmed directly in the store, while the page still shows
            // them as unconfirmed.
            change.confirm = "1";
        }
        pageButton(0, "确认知晓").performClick();
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "该记录已处理".equals(toast()));
        // The server's refusal leaves the row as it was, still offering 确认知晓.
        assertEquals(TRANSFER + " 确认知晓", pageRows().get(0));
    }

    // ---- as a user does ----

    /** From the leave page, a course's row; waits for its roster. */
    private void openCourse(int row) {
        layout(main);
        assertTrue(list(view()).getChildAt(row).performClick());
        // Two roster rows, 张小明 and 王小红, mean the course has loaded.
        waitFor(() -> top(main) instanceof TeacherLeaveInCourseFragment && rows().size() == 2);
        assertEquals("教务", title(main));
    }

    private AlertDialog tapLeave(String name) {
        button(name, "请假").performClick();
        return alert();
    }

    private void openTransfer(String name) {
        button(name, "调课").performClick();
        // Waits for one recommended course and one other course, as the seed offers.
        waitFor(() -> top(main) instanceof TeacherTransferSelectFragment
                && choices(R.id.recommend_recycler_view).size() == 1 && choices(R.id.other_recycler_view).size() == 1);
        assertEquals("调课", title(main));
    }

    /** Checks the radio button of a course row. */
    private void choose(int list, int row) {
        RadioButton radio = ((RecyclerView) view().findViewById(list)).getChildAt(row).findViewById(R.id.select_btn);
        radio.performClick();
        // Waits until the radio is checked, so completing carries the choice.
        waitFor(radio::isChecked);
    }

    /** From the leave page, the row of the records. */
    private void openRecords() {
        // Records are opened from the leave page, so a test on a roster first goes back there.
        if (!(top(main) instanceof TeacherStudentLeaveFragment)) {
            main.onBackPressed();
            waitFor(() -> top(main) == leave);
        }
        assertTrue(main.findViewById(R.id.change_record).performClick());
        waitFor(() -> top(main) instanceof TeacherChangeViewPagerFragment && page() != null);
    }

    private void openTab(String title) {
        tap((View) withText(main, title).getParent());
        // Tab 0 is 家长添加; any other title is taken to be tab 1.
        waitFor(() -> ((ViewPager) view().findViewById(R.id.viewpager)).getCurrentItem() == ("家长添加".equals(title) ? 0 : 1));
    }

    private Model.Lesson lesson(String calId, int index) {
        return store.course(calId).lists.get(index);
    }

    // ---- reading the screen ----

    private View view() {
        return top(main).getView();
    }

    /** The count of unconfirmed records beside the records' row. */
    private String total() {
        List<String> texts = content(main.findViewById(R.id.change_record));
        // Any other number of texts gives "", which no wait accepts as a count.
        return texts.size() == 3 ? texts.get(1) : "";
    }

    private static RecyclerView list(View view) {
        return view.findViewById(R.id.recycler_view);
    }

    /** The texts of each row of the screen's list, joined by spaces. */
    private List<String> rows() {
        layout(main);
        return rowsOf(list(view()));
    }

    private static List<String> rowsOf(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add(String.join(" ", content(list.getChildAt(i))));
        }
        return rows;
    }

    private List<String> choices(int list) {
        layout(main);
        return rowsOf(view().findViewById(list));
    }

    /** The records' page shown. */
    private Fragment page() {
        ViewPager pager = view().findViewById(R.id.viewpager);
        // null until the pager has an adapter, which openRecords() waits for.
        return pager.getAdapter() == null ? null
                : (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    /** The rows of the records' page shown, with the label of the button each shows. */
    private List<String> pageRows() {
        layout(main);
        // The page's view may not exist yet; rowsOf() then returns no rows, and the loop below
        // does not run.
        RecyclerView list = page().getView() == null ? null : list(page().getView());
        List<String> rows = rowsOf(list);
        for (int i = 0; i < rows.size(); i++) {
            Button button = shownButton(list.getChildAt(i));
            // Rows without a visible button keep their text unchanged.
            rows.set(i, rows.get(i) + (button == null ? "" : " " + button.getText()));
        }
        return rows;
    }

    private Button pageButton(int row, String label) {
        layout(main);
        Button button = shownButton(list(page().getView()).getChildAt(row));
        // Fails at once if the row shows another label.
        assertEquals(label, button.getText().toString());
        return button;
    }

    private static Button shownButton(View view) {
        // Depth-first, the first Button that is itself visible wins; the visibility of its parents
        // is not checked.
        if (view instanceof Button && view.getVisibility() == View.VISIBLE) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = shownButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A button of a student's roster row, by its label. */
    private Button button(String name, String label) {
        layout(main);
        View card = (View) withText(list(view()), name).getParent();
        // The label is looked up only inside the student's card, so the button found is that
        // student's own.
        return (Button) withText(card, label);
    }

    private static int background(View view) {
        // Robolectric's shadow gives the resource that the background drawable was made from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The text of a popup window shown, or null. */
    private TextView popup(String text) {
        // Popup windows are added to the window manager outside the activity's view tree, so each
        // window's views are searched.
        ShadowWindowManagerImpl windows = Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            TextView found = withText(window, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View parentOf(String text) {
        return (View) withText(main, text).getParent();
    }
}
