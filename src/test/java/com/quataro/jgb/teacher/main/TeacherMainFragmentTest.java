/*
 * Robolectric tests that build MainActivity on a fixed clock and drive the teacher home through
 * its views: a test logs in through the login screen or by storing roles directly, taps tabs,
 * reads the rows of each page's list and taps rows or buttons to see which screen ends up on top.
 * The helpers share the controller and main fields that openMain sets, so every helper that reads
 * views needs logIn or home to have run first in the same test. tearDown destroys the activity
 * before TeacherPages.reset restores the seeded courses and the clock, so each test starts from
 * the same data.
 */
package com.quataro.jgb.teacher.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quataro.jgb.MainActivity;
import com.quataro.jgb.R;
import com.quataro.jgb.Screens;
import com.quataro.jgb.login.LoginActivity;
import com.quataro.jgb.saler.clue_new_edit.ClueNewOrEditFragment;
import com.quataro.jgb.saler.main.SalerMainFragment;
import com.quataro.jgb.setting.AboutFragment;
import com.quataro.jgb.statue.teacher.TeacherAdminFragment;
import com.quataro.jgb.teacher.TeacherPages;
import com.quataro.jgb.teacher.course_detail.TeacherCourseDetailFragment;
import com.quataro.jgb.teacher.course_list.TeacherCourseListFragment;
import com.quataro.jgb.teacher.leave.change_list.TeacherChangeViewPagerFragment;
import com.quataro.jgb.teacher.leave.leave_in_course.TeacherLeaveInCourseFragment;
import com.quataro.jgb.teacher.leave.main.TeacherStudentLeaveFragment;
import com.quataro.jgb.teacher.main.my_course.TeacherMyCourseFragment;
import com.quataro.jgb.teacher.no_comment_lesson_list.TeacherNoCommentLessonListFragment;
import com.quataro.jgb.teacher.revisit.TeacherRevisitDetailFragment;
import com.quataro.jgb.teacher.revisit.TeacherRevisitFragment;
import com.quataro.jgb.teacher.student_detail.TeacherStudentDetailFragment;
import com.quataro.jgb.teacher.student_comment.TeacherStudentCommentFragment;
import com.quataro.jgb.teacher.student_list.TeacherStudentListFragment;
import com.quataro.jgb.teacher.transfer_clue.TeacherTransferClueFragment;
import com.quataro.jgb.teacher.video.PassWordFragment;
import com.quataro.jgb.teacher.video.TeacherVideoFragment;
import com.quataro.jgb.utils.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.quataro.jgb.Screens.alert;
import static com.quataro.jgb.Screens.click;
import static com.quataro.jgb.Screens.clock;
import static com.quataro.jgb.Screens.find;
import static com.quataro.jgb.Screens.html;
import static com.quataro.jgb.Screens.layout;
import static com.quataro.jgb.Screens.menu;
import static com.quataro.jgb.Screens.nextStarted;
import static com.quataro.jgb.Screens.search;
import static com.quataro.jgb.Screens.server;
import static com.quataro.jgb.Screens.texts;
import static com.quataro.jgb.Screens.title;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.waitFor;
import static com.quataro.jgb.Screens.webPage;
import static com.quataro.jgb.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The teacher's home, MainActivity's root for a teacher, and the two homes of a user with both
 * roles, on Wednesday 18 November 2026 at noon: 王老师 (teacher) has two classes today, students
 * 张小明 and 王小红 (13900000502), and two leave and transfer records the parents added that she
 * has not confirmed; 陈教务 (teachermgr), the teacher admin, has none; 赵校长 (iceo) is the super
 * admin. Each test's MainActivity is destroyed after it, so that its home opens no more of the
 * screens posted on the bus.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherMainFragmentTest {
    /**
     * Indexed by tab position: page() looks up the fragment class of the tapped tab here, and the
     * first test checks that the six tab titles come in this same order, so a new tab must go in
     * at its own position.
     */
    private static final List<Class<?>> PAGES = Arrays.asList(TeacherMyCourseFragment.class,
            TeacherStudentLeaveFragment.class, TeacherStudentListFragment.class, TeacherTransferClueFragment.class,
            TeacherRevisitFragment.class, TeacherVideoFragment.class);

    /**
     * Stays null in a test that never builds MainActivity, which is why tearDown checks it before
     * destroying anything.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The activity every helper reads its views and top fragment from.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // The clock is set before any test builds MainActivity, so dates the pages show, such as
        // 2026-11-18 on the referrals page, come from WEDNESDAY.
        clock(TeacherPages.WEDNESDAY);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Takes the activity down through the same states, in the same order, as a real one
            // going away.
            controller.pause().stop().destroy();
        }
        // Runs after the activity is gone. It restores the seeded courses that the comment test
        // changes and closes any subscription TeacherPages opened.
        TeacherPages.reset();
    }

    private void openMain(Intent intent) {
        // Robolectric's setup() takes the activity through create, start, resume and visible, so
        // its views are attached before the test reads them.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
    }

    /** From the launcher through the login screen. */
    private void logIn(String user) {
        openMain(Screens.logIn(user));
    }

    /** Logs in without the screen, with the roles a login stores, and opens the teacher home. */
    private TeacherMainFragment home(String user, boolean admin) {
        // Same three steps as TeacherPages.open, but MainActivity is then built from an empty
        // Intent rather than through Screens.mainWithRoot, so the home is the one the activity
        // brings up itself.
        Screens.session(user);
        UserPrefs.setTeacher(true);
        UserPrefs.setTeacherAdmin(admin);
        openMain(new Intent());
        // The home is not necessarily on top as soon as setup returns, so the test waits for it
        // before casting.
        waitFor(() -> top(main) instanceof TeacherMainFragment);
        return (TeacherMainFragment) top(main);
    }

    private ViewGroup tab(int position) {
        // tab_layout's first child is the strip that holds the tab views, and its child at
        // position is the tab. A change to that nesting makes these casts or getChildAt fail.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(position);
    }

    private boolean dotShown(int position) {
        // A tab's second child is its dot. Only VISIBLE counts as shown, so GONE and INVISIBLE
        // both read as no dot.
        return tab(position).getChildAt(1).getVisibility() == View.VISIBLE;
    }

    /** Taps a tab and returns its page once it is the pager's current one. */
    private Fragment page(TeacherMainFragment home, int position) {
        // performClick returns false when no click listener ran, so this fails on a tab that does
        // nothing.
        assertTrue(tab(position).performClick());
        // A one-element array, because the lambda below cannot assign a local variable.
        Fragment[] page = new Fragment[1];
        waitFor(() -> {
            // Every child fragment of the home is checked on each try, and a later match replaces
            // an earlier one.
            for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
                if (PAGES.get(position).isInstance(fragment)) {
                    page[0] = fragment;
                }
            }
            // Being created is not enough, because the pager may also create pages next to the
            // current one. Only the current page has its user-visible hint set.
            return page[0] != null && page[0].getUserVisibleHint();
        });
        return page[0];
    }

    /** The texts of the rows of a page's list, laid out as a phone shows them. */
    private List<String> rows(View view) {
        // Rows are added to the RecyclerView only during a layout pass, so the activity is laid
        // out first. Only the rows that fit on screen become children.
        layout(main);
        RecyclerView list = view.findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        // A page without recycler_view gives an empty list here instead of throwing.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    private static View row(View view, int position) {
        // The position is among the laid-out children, not in the adapter. It relies on an earlier
        // rows() call having laid the list out, which every test that uses it makes inside its
        // waitFor.
        return ((RecyclerView) view.findViewById(R.id.recycler_view)).getChildAt(position);
    }

    /** Taps a view; the home opens the screen posted on the bus, and Back brings the home back. */
    private void opens(View view, Class<?> screen) {
        // The fragment on top is kept so that Back can be checked to return to this very instance,
        // not just one of the same class.
        Fragment home = top(main);
        assertTrue(view.performClick());
        waitFor(() -> screen.isInstance(top(main)));
        main.onBackPressed();
        waitFor(() -> top(main) == home);
    }

    @Test
    public void aTeacherLogsInToTheHomeWhoseSixPagesLoadAndOpenWhatTheyPost() {
        logIn("teacher");
        waitFor(() -> top(main) instanceof TeacherMainFragment);
        TeacherMainFragment home = (TeacherMainFragment) top(main);
        assertEquals("教务", title(main));
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < PAGES.size(); i++) {
            tabs.add(texts(tab(i)));
        }
        assertEquals(Arrays.asList("课程", "请假", "学生", "转介绍", "回访", "备课"), tabs);
        // A user with only the teacher role gets no bottom bar.
        assertEquals(View.GONE, main.findViewById(R.id.bottomBar_layout).getVisibility());

        View courses = page(home, 0).getView();
        // The courses page lists one row per class the teacher has on WEDNESDAY.
        waitFor(() -> rows(courses).size() == 2);
        assertTrue(rows(courses).get(1).startsWith("语文 "));
        opens(row(courses, 1), TeacherCourseDetailFragment.class);
        opens(courses.findViewById(R.id.all_course_layout), TeacherCourseListFragment.class);

        View leave = page(home, 1).getView();
        waitFor(() -> rows(leave).size() == 6);
        opens(row(leave, 2), TeacherLeaveInCourseFragment.class);
        opens(leave.findViewById(R.id.change_record), TeacherChangeViewPagerFragment.class);

        View students = page(home, 2).getView();
        waitFor(() -> rows(students).size() == 2);
        assertTrue(rows(students).get(1).startsWith("王小红 "));
        opens(row(students, 1), TeacherStudentDetailFragment.class);

        View referrals = page(home, 3).getView();
        // The referral row carries the date of the fixed clock.
        waitFor(() -> texts(referrals).contains("2026-11-18"));
        assertTrue(texts(referrals).endsWith(" 添加"));
        opens(referrals.findViewById(R.id.fab), ClueNewOrEditFragment.class);

        View revisits = page(home, 4).getView();
        waitFor(() -> texts(revisits).contains("暂无回访记录"));

        View videos = page(home, 5).getView();
        assertTrue(texts(videos).startsWith("请输入提取码"));
        opens(videos.findViewById(R.id.iv_video), PassWordFragment.class);
        // Opening and closing the posted screens leaves the home's title as it was.
        assertEquals("教务", title(main));
    }

    @Test
    public void theLessonStatisticsAndCommentHistoryPagesListTheTeachersLessonsAndTheCommentJustWritten() throws IOException {
        logIn("teacher");
        waitFor(() -> top(main) instanceof TeacherMainFragment);
        // Tapping the courses page's all-courses row posts the course list, which the home opens.
        assertTrue(page((TeacherMainFragment) top(main), 0).getView().findViewById(R.id.all_course_layout).performClick());
        waitFor(() -> top(main) instanceof TeacherCourseListFragment && withText(main, "节课待点评") != null);
        // The statistics item starts another activity showing a web page. nextStarted picks up its
        // intent and html reads what it shows.
        assertTrue(shadowOf(main).clickMenuItem(R.id.lesson_statue));
        String lessons = html(webPage(nextStarted()), null);
        // Sign-in counts read as present over enrolled, 1/2 on the 7th of September and 2/2 on the
        // 16th of November. English lessons are missing because they are not this teacher's.
        assertTrue(lessons.contains("<ul><li>2026-09-07 16:00-17:30 三年级数学班 数学 签到 1/2</li>"));
        assertTrue(lessons.contains("<li>2026-11-16 16:00-17:30 三年级数学班 数学 签到 2/2</li>"));
        assertFalse(lessons.contains("英语"));

        // The lessons of 张小明 on the 16th, then on the 9th, await their comment.
        assertTrue(((View) withText(main, "节课待点评").getParent()).performClick());
        // Two lessons await a comment, so the list has two rows.
        waitFor(() -> top(main) instanceof TeacherNoCommentLessonListFragment && rows(top(main).getView()).size() == 2);
        assertTrue(row(top(main).getView(), 0).findViewById(R.id.add_comment_btn).performClick());
        waitFor(() -> top(main) instanceof TeacherStudentCommentFragment && withText(main, "张小明") != null);
        ((TextView) find(top(main).getView(), v -> v instanceof EditText)).setText("口算进步明显");
        // The complete menu item saves the comment and returns to the list.
        assertTrue(shadowOf(main).clickMenuItem(R.id.complete));
        waitFor(() -> top(main) instanceof TeacherNoCommentLessonListFragment);
        ((TeacherNoCommentLessonListFragment) top(main)).onRefresh();
        waitFor(() -> rows(top(main).getView()).size() == 1);
        assertTrue(row(top(main).getView(), 0).findViewById(R.id.add_comment_btn).performClick());
        waitFor(() -> top(main) instanceof TeacherStudentCommentFragment && withText(main, "张小明") != null);
        // The history lists the comment just written for the 16th ahead of the older one from the
        // 7th of September.
        click(main, R.id.history_comment);
        assertTrue(html(webPage(nextStarted()), null)
                .contains("<ul><li>2026-11-16 数学 口算进步明显</li><li>2026-09-07 数学 计算准确，继续保持</li></ul>"));
    }

    @Test
    public void theLeaveTabShowsADotWhileRecordsAwaitConfirmationUntilItIsOpened() {
        TeacherMainFragment home = home("teacher", false);
        // Only the leave tab gets a dot, because it is the tab holding records the teacher has not
        // confirmed.
        waitFor(() -> dotShown(1));
        for (int i : new int[]{0, 2, 3, 4, 5}) {
            assertFalse(dotShown(i));
        }
        page(home, 1);
        // Opening the leave page makes the dot go away.
        waitFor(() -> !dotShown(1));
    }

    @Test
    public void noDotWithoutRecordsToConfirm() {
        TeacherMainFragment home = home("teachermgr", true);
        // The server answers in turn, and the home asks for the count before its pages load.
        View courses = page(home, 0).getView();
        waitFor(() -> texts(courses).contains("暂无课程"));
        // Once the courses show, a fixed 300 ms more gives the count's answer time to arrive, so a
        // dot would have appeared by now if there were one.
        long loaded = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - loaded > 300);
        assertFalse(dotShown(1));
    }

    @Test
    public void searchFindsAStudentByPhoneOpensItAndBackClosesTheResultsFirst() {
        home("teacher", false);
        search(main, "13900000502");
        View results = main.findViewById(R.id.search_layout);
        waitFor(() -> texts(results).contains("王小红"));
        // While search results show, the home's own layout is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.main_layout).getVisibility());

        assertTrue(((RecyclerView) results).getChildAt(0).performClick());
        waitFor(() -> top(main) instanceof TeacherStudentDetailFragment
                && texts(top(main).getView()).contains("四年级英语班"));
        main.onBackPressed();
        waitFor(() -> top(main) instanceof TeacherMainFragment);
        // The first Back closes the student detail, but the results are still shown.
        assertEquals(View.VISIBLE, results.getVisibility());
        main.onBackPressed();
        // The second Back hides the results and does not finish the activity.
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_layout).getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    public void searchFindsAStudentByName() {
        home("teacher", false);
        search(main, "王小红");
        waitFor(() -> texts(main.findViewById(R.id.search_layout)).contains("13900000502"));
    }

    @Test
    public void aSearchWithNoMatchShowsNoStudent() {
        home("teacher", false);
        search(main, "没有这个人");
        waitFor(() -> texts(main.findViewById(R.id.search_layout)).contains("暂无数据"));
    }

    @Test
    public void aTeacherOpensTheSettingsButSeesNoStatistics() {
        home("teacher", false);
        // Without the admin role the statistics item is hidden, though settings are still offered.
        assertFalse(menu(main, R.id.teacher_statue).isVisible());
        assertTrue(menu(main, R.id.setting).isVisible());
        assertTrue(shadowOf(main).clickMenuItem(R.id.setting));
        waitFor(() -> top(main) instanceof AboutFragment);
        assertEquals("设置", title(main));
    }

    @Test
    public void aTeacherAdminOpensTheStatisticsAndEachTeachersRevisits() {
        TeacherMainFragment home = home("teachermgr", true);
        View revisits = page(home, 4).getView();
        // The admin sees three revisit rows, the revisits of every teacher.
        waitFor(() -> rows(revisits).size() == 3);
        opens(row(revisits, 0), TeacherRevisitDetailFragment.class);

        assertTrue(menu(main, R.id.teacher_statue).isVisible());
        assertTrue(shadowOf(main).clickMenuItem(R.id.teacher_statue));
        waitFor(() -> top(main) instanceof TeacherAdminFragment);
    }

    @Test
    public void theSuperAdminSwitchesHomesKeepingEachOnesPlaceThenOpensTheSettingsAndLogsOut() {
        logIn("iceo");
        // A user with both roles starts on the adviser home, with the bottom bar to switch homes.
        waitFor(() -> top(main) instanceof SalerMainFragment);
        SalerMainFragment adviser = (SalerMainFragment) top(main);
        View bar = main.findViewById(R.id.bottomBar_layout);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // While the bottom bar is shown, settings are reached through its bottom_setting button,
        // not the menu.
        assertFalse(menu(main, R.id.setting).isVisible());

        click(main, R.id.bottom_teacher);
        waitFor(() -> top(main) instanceof TeacherMainFragment);
        TeacherMainFragment teacher = (TeacherMainFragment) top(main);
        assertEquals("教务", title(main));
        assertFalse(menu(main, R.id.setting).isVisible());
        assertFalse(menu(main, R.id.teacher_statue).isVisible());
        // The revisits page is made current here so that the test can check at the end that the
        // teacher home kept it.
        page(teacher, 4);
        // A screen opened in the teacher home is closed by Back into that home.
        search(main, "13900000502");
        RecyclerView results = teacher.getView().findViewById(R.id.search_layout);
        waitFor(() -> texts(results).contains("王小红"));
        // The bar is hidden while search results cover the home.
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(results.getChildAt(0).performClick());
        waitFor(() -> top(main) instanceof TeacherStudentDetailFragment);
        main.onBackPressed();
        waitFor(() -> top(main) == teacher);
        main.onBackPressed();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Closing the search box brings the home and the bar back as Back does.
        search(main, "王小红");
        assertEquals(View.GONE, bar.getVisibility());
        // Collapsing the search view brings the home and bar back just as Back did above.
        menu(main, R.id.search_view).collapseActionView();
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());

        click(main, R.id.bottom_saler);
        // Switching homes shows the same adviser instance again rather than a new one.
        waitFor(() -> top(main) == adviser && adviser.isVisible());
        assertEquals("赵校长", title(main));
        click(main, R.id.bottom_teacher);
        waitFor(() -> top(main) == teacher && teacher.isVisible());
        // Index 4 is the revisits page chosen earlier, so the teacher home kept its place while
        // hidden.
        assertEquals(4, ((ViewPager) teacher.getView().findViewById(R.id.viewpager)).getCurrentItem());

        click(main, R.id.bottom_setting);
        waitFor(() -> top(main) instanceof AboutFragment);
        assertEquals("设置", title(main));
        // The bar is hidden while settings are open, and Back returns to the teacher home that
        // opened them, with its title.
        assertEquals(View.GONE, bar.getVisibility());
        main.onBackPressed();
        waitFor(() -> top(main) == teacher);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("教务", title(main));

        click(main, R.id.bottom_setting);
        waitFor(() -> top(main) instanceof AboutFragment);
        click(main, R.id.exit);
        // Confirming the logout dialog starts the login screen and clears the stored teacher role.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(UserPrefs.isTeacher());
    }
}
