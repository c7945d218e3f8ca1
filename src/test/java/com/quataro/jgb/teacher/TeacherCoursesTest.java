/*
 * Robolectric tests of a teacher's course screens against the test server. They cover the home
 * page of my courses, the list of all courses by range, a course's roster with sign-in, class
 * photos, and the comment flow from the lessons awaiting comment. The wednesday rule wraps every
 * test. A test opens the home page through TeacherPages.open or puts the course list on a fresh
 * root. Helpers lay out the top fragment, read each row of its RecyclerView as texts joined by
 * spaces and find a student's buttons by position in the roster card. Assertions check the screen
 * first and then the store, reading lessons by course id and student index.
 */
package com.quataro.jgb.teacher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.Screens;
import com.quataro.jgb.teacher.course_detail.TeacherCourseDetailFragment;
import com.quataro.jgb.teacher.course_list.TeacherCourseListFragment;
import com.quataro.jgb.teacher.main.my_course.TeacherMyCourseFragment;
import com.quataro.jgb.teacher.no_comment_lesson_list.TeacherNoCommentLessonListFragment;
import com.quataro.jgb.teacher.student_comment.TeacherStudentCommentFragment;
import com.quataro.jgb.teacher.upload.TeacherUploadFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import moe.renbezo.gallery.GalleryActivity;
import schoolapi.Model;
import schoolapi.Store;

import static com.quataro.jgb.Pictures.pickFromGallery;
import static com.quataro.jgb.Pictures.png;
import static com.quataro.jgb.Screens.alert;
import static com.quataro.jgb.Screens.click;
import static com.quataro.jgb.Screens.content;
import static com.quataro.jgb.Screens.download;
import static com.quataro.jgb.Screens.find;
import static com.quataro.jgb.Screens.layout;
import static com.quataro.jgb.Screens.nextStarted;
import static com.quataro.jgb.Screens.pickRange;
import static com.quataro.jgb.Screens.pull;
import static com.quataro.jgb.Screens.server;
import static com.quataro.jgb.Screens.text;
import static com.quataro.jgb.Screens.texts;
import static com.quataro.jgb.Screens.title;
import static com.quataro.jgb.Screens.toast;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.waitFor;
import static com.quataro.jgb.Screens.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A teacher's courses, as 王老师 (teacher) on Wednesday 18 November 2026 at noon. Her seeded
 * classes that month: maths on the 9th and 16th (over: 张小明 arrived both times without a comment
 * yet), maths at 16:00 and Chinese at 18:00 today, maths on Friday (王小红 on leave) and on Monday
 * the 23rd; in September her two maths classes, all commented. The courses go back to the seed
 * after each test.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherCoursesTest {
    /**
     * The rule is built for the account "teacher" and wraps every test of the class.
     */
    @Rule
    public final ExternalResource wednesday = TeacherPages.wednesday("teacher");
    private final Store store = server().store();
    private Activity main;
    /**
     * Kept so a test can check that going back lands on this same instance.
     */
    private TeacherMyCourseFragment home;

    /** Opens my courses as the teacher home's first page. */
    private void openHome() {
        home = TeacherMyCourseFragment.newInstance();
        main = TeacherPages.open(home);
        // Today's two classes, maths at 16:00 and Chinese at 18:00, make the two rows.
        waitFor(() -> rows().size() == 2);
    }

    @Test
    public void myCoursesThenAllCoursesByRangePagedAndRefreshed() {
        openHome();
        assertEquals("教务", title(main));
        assertEquals(Arrays.asList("今日", "4", "未签到", "0", "未点评", "0", "请假"), content(parentOf("今日")));
        assertEquals(Arrays.asList("本周", "5", "未签到", "1", "未点评", "1", "请假"), content(parentOf("本周")));
        assertEquals(Arrays.asList(
                "数学 未课评 0 人 0/2 时间：16:00-17:30 班级：三年级数学班 教室：101教室 老师：王老师",
                "语文 未课评 0 人 0/2 时间：18:00-19:30 班级：三年级语文班 教室：102教室 老师：王老师"), rows());

        click(main, R.id.all_course_layout);
        // November has six classes for 王老师: the 9th, the 16th, two on the 18th, the 20th and the
        // 23rd.
        waitFor(() -> top(main) instanceof TeacherCourseListFragment && rows().size() == 6);
        assertEquals("全部课程", title(main));
        assertEquals(Arrays.asList("2026-11-01", "至", "2026-11-30"), dateBar());
        // The banner's 2 counts the lessons of the 9th and 16th, where 张小明 arrived without a
        // comment.
        assertEquals(Arrays.asList("2", "节课待点评", ">"), content(parentOf("节课待点评")));
        assertEquals(Arrays.asList("数学 未课评 1 人 2/2", "数学 未课评 1 人 2/2", "数学 未课评 0 人 0/2",
                "语文 未课评 0 人 0/2", "数学 未课评 0 人 0/2", "数学 未课评 0 人 0/2"), heads(rows()));
        // The whole month fits on one page, so asking for the next page ends in this toast.
        waitFor(() -> "没有更多了".equals(toast()));

        pickRange(main, "2026-09-01", "2026-09-30");
        // September's two maths classes come back, with one and two students signed.
        waitFor(() -> "2026-09-30".equals(dateBar().get(2)) && rows().size() == 2);
        assertEquals(Arrays.asList("数学 未课评 0 人 1/2", "数学 未课评 0 人 2/2"), heads(rows()));

        pickRange(main, "2026-11-16", "2026-11-22");
        // The week of 16 to 22 November holds the classes of the 16th, the 18th (two) and the
        // 20th, with the 16th first.
        waitFor(() -> "2026-11-22".equals(dateBar().get(2)) && rows().size() == 4);
        assertEquals("数学 未课评 1 人 2/2", heads(rows()).get(0));
        // 张小明's lesson of the 16th gets its comment on the comment screen.
        store.course("311").lists.get(0).comment = "口算进步明显";
        ((TeacherCourseListFragment) top(main)).onRefresh();
        // The refresh above is called directly rather than by a pull; it reloads the same range,
        // and the row of the 16th no longer counts a student awaiting comment.
        waitFor(() -> "数学 未课评 0 人 2/2".equals(heads(rows()).get(0)));
        // The refresh changes only the awaiting count; the week still has four rows.
        assertEquals(4, rows().size());
    }

    @Test
    public void signStudentsInArrivedLateLeaveAbsent() {
        openHome();
        // Row 0 of my courses is today's maths class, course 312.
        openCourse(0, "数学");
        assertEquals(Arrays.asList("未签到 2 人", "未点评 0 人"), content(parentOf("未签到 2 人")));
        assertEquals(Arrays.asList("张小明 签到", "王小红 签到"), rows());
        // ic_sign_none marks a student not yet signed.
        assertEquals(R.drawable.ic_sign_none, signImage("张小明"));

        sign("张小明", R.id.arrival);
        waitFor(() -> signImage("张小明") == R.drawable.ic_sign_arrive && withText(main, "未签到 1 人") != null);
        // Once the student has arrived, the comment button (the first of the two) shows, and the
        // row's texts gain 点评.
        assertEquals(View.VISIBLE, buttons("张小明").get(0).getVisibility());
        assertEquals("张小明 点评 签到", rows().get(0));
        sign("王小红", R.id.late);
        waitFor(() -> signImage("王小红") == R.drawable.ic_sign_late && withText(main, "未签到 0 人") != null);
        // A late sign leaves the comment button invisible.
        assertEquals(View.INVISIBLE, buttons("王小红").get(0).getVisibility());

        // A state once saved stays.
        buttons("张小明").get(1).performClick();
        waitFor(() -> "签到状态不可修改".equals(toast()));

        main.onBackPressed();
        waitFor(() -> top(main) == home);
        // Back on the home page, row 1 is today's Chinese class, course 313.
        openCourse(1, "语文");
        sign("张小明", R.id.leave);
        waitFor(() -> signImage("张小明") == R.drawable.ic_sign_leave);
        sign("王小红", R.id.not_coming);
        waitFor(() -> signImage("王小红") == R.drawable.ic_sign_absent);

        // The pull reloads the roster from the server, so the images checked below are the saved
        // states.
        pull(main);
        waitFor(() -> withText(main, "未签到 0 人") != null);
        assertEquals(R.drawable.ic_sign_leave, signImage("张小明"));
        assertEquals(R.drawable.ic_sign_absent, signImage("王小红"));
        // In the store, arrival saves sign "1", late "2", leave "4" and absent "5"; index 0 is 张小明
        // and index 1 is 王小红.
        assertEquals(Arrays.asList("1", "2"), Arrays.asList(lesson("312", 0).sign, lesson("312", 1).sign));
        assertEquals(Arrays.asList("4", "5"), Arrays.asList(lesson("313", 0).sign, lesson("313", 1).sign));
    }

    @Test
    public void signingWithoutAChoiceSavesNothing() {
        openHome();
        openCourse(0, "数学");
        buttons("张小明").get(1).performClick();
        // Confirms straight away, with no state option selected.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "请选择签到状态".equals(toast()));
        assertEquals(R.drawable.ic_sign_none, signImage("张小明"));
        assertEquals("0", lesson("312", 0).sign);
    }

    @Test
    public void classPhotosAreUploadedAttachedAndShownFullScreen() throws IOException {
        openHome();
        openCourse(0, "数学");
        assertEquals(Arrays.asList("班级照片", "0", "张"), content(main.findViewById(R.id.image_list_layout)));
        click(main, R.id.image_list_layout);
        // The upload screen's counter starts at zero for course 312.
        waitFor(() -> top(main) instanceof TeacherUploadFragment && "已上传 0 张".equals(text(main, R.id.image_size_txt)));
        assertEquals("课堂记录", title(main));
        // Before any upload, the grid holds only the add tile.
        assertEquals("添加", texts((View) main.findViewById(R.id.add_image).getParent()));

        click(main, R.id.add_image);
        byte[] photo = png(64, 48);
        // A 64 by 48 PNG goes through the gallery picker and is uploaded.
        pickFromGallery(photo);
        waitFor(() -> "已上传 1 张".equals(text(main, R.id.image_size_txt)));
        List<Model.Photo> photos = store.photos();
        assertEquals(1, photos.size());
        // The photo is attached to today's maths class, keeps its pixel size and downloads as the
        // same bytes.
        assertEquals("312", photos.get(0).cal_id);
        assertEquals(Arrays.asList("64", "48"), Arrays.asList(photos.get(0).width, photos.get(0).height));
        assertArrayEquals(photo, download(photos.get(0).url));

        // What the picker started is done with.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        layout(main);
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        // The first child of the grid is the uploaded photo, whose tap opens the full-screen
        // gallery.
        assertTrue(grid.getChildAt(0).performClick());
        Intent gallery = nextStarted();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(Collections.singletonList(photos.get(0).url), gallery.getStringArrayListExtra("PICS"));
        // POSITION is the index of the tapped photo within PICS.
        assertEquals(0, gallery.getIntExtra("POSITION", -1));

        main.onBackPressed();
        // Back on the course, its photo count now holds 1.
        waitFor(() -> top(main) instanceof TeacherCourseDetailFragment
                && content(main.findViewById(R.id.image_list_layout)).contains("1"));
    }

    @Test
    public void aCommentWithAClassPhotoTakesTheLessonOffTheAwaitingList() {
        // The class photo belongs to course 311, the maths class of the 16th.
        Model.Photo photo = classPhoto("311");
        openAwaitingComment();
        // Both awaiting lessons are 张小明's: row 0 is the 16th and row 1 the 9th, course 310.
        assertEquals(Arrays.asList("三年级数学班 16:00-17:30 张小明", "三年级数学班 16:00-17:30 张小明"), rows());

        tapAddComment(0);
        // The comment screen offers the class photos of the lesson's course, here the one added
        // above.
        waitFor(() -> withText(main, "张小明") != null && pictures(R.id.picture_to_add_recycler_view).getChildCount() == 1);
        assertEquals("学生个评", title(main));
        assertEquals("(数学)", withText(main, "(数学)").getText().toString());
        assertTrue(withText(main, "11-16 周一 16:00-17:30") != null);
        // 张小明's history holds one earlier comment, shown below, and no picture.
        assertTrue(withText(main, "历史点评（图 0张；课评 1次)") != null);
        assertTrue(withText(main, "计算准确，继续保持") != null);

        // Before any choice, the added list shows only its add tile.
        assertEquals("添加", texts(pictures(R.id.picture_added_recycler_view)));
        CheckBox box = pictures(R.id.picture_to_add_recycler_view).getChildAt(0).findViewById(R.id.checkbox);
        box.performClick();
        // Checking the box puts the photo next to the add tile.
        waitFor(() -> pictures(R.id.picture_added_recycler_view).getChildCount() == 2);
        commentBox().setText("口算进步明显");
        shadowOf(main).clickMenuItem(R.id.complete);
        waitFor(() -> "课评已添加".equals(toast()) && top(main) instanceof TeacherNoCommentLessonListFragment);
        assertEquals("口算进步明显", lesson("311", 0).comment);
        // The saved lesson keeps the class photo's id along with the text.
        assertEquals(Collections.singletonList(photo.photo_id), lesson("311", 0).photo_ids);

        ((TeacherNoCommentLessonListFragment) top(main)).onRefresh();
        // Only the lesson of the 9th still awaits a comment.
        waitFor(() -> rows().size() == 1);
        assertEquals("三年级数学班 16:00-17:30 张小明", rows().get(0));
    }

    @Test
    public void anEmptyCommentIsRefused() {
        openAwaitingComment();
        tapAddComment(1);
        // Row 1 is the lesson of the 9th, course 310.
        waitFor(() -> top(main) instanceof TeacherStudentCommentFragment && withText(main, "张小明") != null);
        shadowOf(main).clickMenuItem(R.id.complete);
        waitFor(() -> "请填写课评内容".equals(toast()));
        assertTrue(top(main) instanceof TeacherStudentCommentFragment);
        // The refused comment leaves the stored comment empty.
        assertEquals("", lesson("310", 0).comment);
    }

    // ---- as a user, or another screen, does ----

    /** From my courses, the row of today's course; waits for its roster. */
    private void openCourse(int row, String title) {
        layout(main);
        // Laying out first creates the rows to click.
        assertTrue(list().getChildAt(row).performClick());
        // The title must equal the course's subject, so a wrong row fails the wait.
        waitFor(() -> top(main) instanceof TeacherCourseDetailFragment && rows().size() == 2 && title.equals(title(main)));
    }

    /** From the course list, the banner of the lessons awaiting comment. */
    private void openAwaitingComment() {
        BaseFragment root = Screens.mainWithRoot();
        // main becomes this new root's activity, so the helpers that follow read this screen.
        main = root.getActivity();
        root.replaceFragment(TeacherCourseListFragment.newInstance(), true);
        // The wait needs the banner's count 2 as well as the six rows, so that the banner can be
        // tapped.
        waitFor(() -> rows().size() == 6 && withText(main, "2") != null);
        assertTrue(parentOf("节课待点评").performClick());
        waitFor(() -> top(main) instanceof TeacherNoCommentLessonListFragment && rows().size() == 2);
        assertEquals("待点评课程", title(main));
    }

    private void tapAddComment(int row) {
        layout(main);
        assertTrue(list().getChildAt(row).findViewById(R.id.add_comment_btn).performClick());
        waitFor(() -> top(main) instanceof TeacherStudentCommentFragment);
    }

    /** A photo of the class, as the class photo screen attaches it. */
    private Model.Photo classPhoto(String calId) {
        Model.Photo photo = new Model.Photo();
        photo.cal_id = calId;
        // The url joins the server's base, the files path and the name the upload returns.
        photo.url = server().url() + Store.FILES + store.addUpload("class.png", png(32, 32));
        photo.width = "32";
        photo.height = "32";
        // The stored photo, with its photo_id, is returned for the assertions.
        return store.addPhoto(photo);
    }

    /** Taps a student's sign button, chooses a state and confirms. */
    private void sign(String name, int state) {
        // Index 1 of buttons() is the sign button.
        buttons(name).get(1).performClick();
        AlertDialog dialog = alert();
        assertEquals(name, title(dialog));
        View option = dialog.findViewById(state);
        option.performClick();
        // Waits until the option shows as selected, so the confirm carries the choice.
        waitFor(option::isSelected);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private Model.Lesson lesson(String calId, int index) {
        return store.course(calId).lists.get(index);
    }

    // ---- reading the screen ----

    private View view() {
        return top(main).getView();
    }

    private RecyclerView list() {
        return view().findViewById(R.id.recycler_view);
    }

    private RecyclerView pictures(int id) {
        layout(main);
        return view().findViewById(id);
    }

    /** The texts of each row of the screen's list, joined by spaces; a roster card shows only the name. */
    private List<String> rows() {
        layout(main);
        RecyclerView list = list();
        List<String> rows = new ArrayList<>();
        // list may be null; the loop then yields no rows, so waits can poll before the view
        // exists.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add(String.join(" ", content(list.getChildAt(i))));
        }
        return rows;
    }

    /** A course row's first texts: its name, comments awaited and sign-ins. */
    private static List<String> heads(List<String> rows) {
        List<String> heads = new ArrayList<>();
        for (String row : rows) {
            // Each row must contain " 时间：", or indexOf gives -1 and substring throws.
            heads.add(row.substring(0, row.indexOf(" 时间：")));
        }
        return heads;
    }

    private List<String> dateBar() {
        return content(parentOf("至"));
    }

    /** A student's card of the roster. */
    private View card(String name) {
        layout(main);
        return (View) withText(list(), name).getParent();
    }

    /** A student's comment button and sign button. */
    private List<ImageButton> buttons(String name) {
        List<ImageButton> buttons = new ArrayList<>();
        // The card's third child holds one container per button, with the ImageButton first in
        // each.
        ViewGroup row = (ViewGroup) ((ViewGroup) card(name)).getChildAt(2);
        for (int i = 0; i < row.getChildCount(); i++) {
            buttons.add((ImageButton) ((ViewGroup) row.getChildAt(i)).getChildAt(0));
        }
        return buttons;
    }

    private int signImage(String name) {
        // Robolectric's shadow tells which drawable resource the button's image was made from.
        return shadowOf(buttons(name).get(1).getDrawable()).getCreatedFromResId();
    }

    private TextView commentBox() {
        // Takes the first EditText that find() meets in the top fragment's view.
        return find(view(), v -> v instanceof EditText);
    }

    private View parentOf(String text) {
        return (View) withText(main, text).getParent();
    }
}
