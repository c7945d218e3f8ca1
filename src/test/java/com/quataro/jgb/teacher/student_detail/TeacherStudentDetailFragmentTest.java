/*
 * Checks a student's detail page against data seeded into the test server's store. Revisits,
 * referral clues and a contract drive the profile, the latest-revisit section and the referral
 * section. Other tests change the photo through the picture picker, once with a real PNG and once
 * with bytes that are no image. The last test adds a referral through the clue form, which must
 * then show on the detail and on the teacher referral page. openStudent sets main, which logo,
 * tapAvatar and summary read, so it runs first in each test.
 */
package com.quataro.jgb.teacher.student_detail;

import android.app.Activity;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quataro.jgb.Pictures;
import com.quataro.jgb.R;
import com.quataro.jgb.saler.clue_new_edit.ClueNewOrEditFragment;
import com.quataro.jgb.teacher.TeacherPages;
import com.quataro.jgb.teacher.student_list.TeacherStudentListFragment;
import com.quataro.jgb.teacher.transfer_clue.TeacherTransferClueFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import schoolapi.Model;
import schoolapi.Store;

import static com.quataro.jgb.Screens.choose;
import static com.quataro.jgb.Screens.clue;
import static com.quataro.jgb.Screens.complete;
import static com.quataro.jgb.Screens.contract;
import static com.quataro.jgb.Screens.find;
import static com.quataro.jgb.Screens.rows;
import static com.quataro.jgb.Screens.server;
import static com.quataro.jgb.Screens.tap;
import static com.quataro.jgb.Screens.tapRow;
import static com.quataro.jgb.Screens.title;
import static com.quataro.jgb.Screens.toast;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.waitFor;
import static com.quataro.jgb.Screens.withHint;
import static com.quataro.jgb.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A student's detail, opened from the student page of the teacher home: 李小华 (student 504 of
 * 刘老师) by the teacher admin, 张小明 (501 of 王老师) by 王老师 (teacher). Its photo is picked in
 * the app's picture picker whichever of the two buttons is tapped; a photo taken there is tested
 * with the follow-up pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherStudentDetailFragmentTest {
    private Activity main;

    @After
    public void close() {
        TeacherPages.close();
    }

    /**
     * Waiting for the student's name to show, not just for the fragment, makes sure the detail's
     * data has loaded before it is asserted.
     */
    private void openStudent(String user, boolean admin, String name) {
        main = TeacherPages.open(user, admin, TeacherStudentListFragment.newInstance(null, null));
        tapRow(main, name);
        waitFor(() -> top(main) instanceof TeacherStudentDetailFragment);
        waitFor(() -> withText(main, name) != null);
    }

    @Test
    public void profileLatestRevisitAndTheCluesTheStudentIntroduced() {
        Store store = server().store();
        // Two revisits of 504; the detail's revisit list shows only the later one, of 02-10, as
        // asserted below.
        revisit(store, "504", "52", "约好下周补课", "2026-02-03 09:00:00");
        revisit(store, "504", "51", "家长反馈孩子进步明显", "2026-02-10 15:30:00");
        // Two referrals by 504, of which only 赵小雪 gets a contract, giving the summary 1 条成单，共 2
        // 条线索.
        Model.Clue signed = referral("504", "赵小雪");
        referral("504", "钱小雨");
        contract(signed.mem_id, "1", "3000", "2026-02-20 10:00:00");

        openStudent("teachermgr", true, "李小华");
        assertEquals("学生详情", title(main));
        assertNotNull(withText(main, "13900000504"));
        assertNotNull(withText(main, "三年级英语班"));
        assertNotNull(withText(main, "12"));
        assertNotNull(withText(main, "2 次"));
        assertNotNull(withText(main, "共2条记录"));
        // One row though two revisits exist: the latest, of type 51, labelled 课后回访.
        assertEquals(Arrays.asList("家长反馈孩子进步明显 课后回访(2026-02-10 15:30:00)"),
                rows(main, R.id.revisit_recycler_view));

        waitFor(() -> rows(main, R.id.transfer_clue_recycler_view).size() == 2);
        // Both referrals have the same addtime; 钱小雨, stored second, is expected first.
        assertEquals(Arrays.asList("钱小雨 2026-02-05 10:00:00 状态：B类 顾问:李顾问",
                "赵小雪 2026-02-05 10:00:00 状态：B类 顾问:李顾问"), rows(main, R.id.transfer_clue_recycler_view));
        assertEquals("1 条成单，共 2 条线索", summary());
    }

    @Test
    public void thePhotoIsChangedForAPictureOfTheGallery() {
        openStudent("teacher", false, "张小明");
        // The photo is read from the store's record of 501, so the check is on what the server
        // saved, not on the view.
        String before = logo();

        tapAvatar();
        assertTrue(main.findViewById(R.id.from_gallery).performClick());
        Pictures.pickFromGallery(Pictures.png(40, 40));
        // Waits for both a new logo and the picker to be gone; the new logo must be a URL on the
        // test server.
        waitFor(() -> !logo().equals(before) && main.findViewById(R.id.from_gallery) == null);
        assertTrue(logo(), logo().startsWith(server().url()));
        assertTrue(top(main) instanceof TeacherStudentDetailFragment);
    }

    @Test
    public void aFileThatIsNoPictureLeavesThePhoto() {
        openStudent("teacher", false, "张小明");
        String before = logo();

        tapAvatar();
        assertTrue(main.findViewById(R.id.from_gallery).performClick());
        Pictures.pickFromGallery("no picture".getBytes(StandardCharsets.UTF_8));
        // On bytes that are no image, the error toast shows, the photo stays, and the picker stays
        // open until back closes it, leaving the detail on top.
        waitFor(() -> "图片格式不正确".equals(toast()));
        assertEquals(before, logo());
        assertNotNull(main.findViewById(R.id.from_gallery));

        main.onBackPressed();
        assertNull(main.findViewById(R.id.from_gallery));
        assertTrue(top(main) instanceof TeacherStudentDetailFragment);
    }

    @Test
    public void aReferralOfTheStudentIsAddedInTheClueForm() {
        openStudent("teacher", false, "张小明");
        tap(main, R.id.add_transfer_layout);
        waitFor(() -> top(main) instanceof ClueNewOrEditFragment);
        // The form opened from the detail is titled 添加转介绍; choosing the 转介绍 channel reveals the
        // introducer field, already holding this student.
        assertEquals("添加转介绍", title(main));

        withHint(main, "请输入姓名").setText("韩小北");
        withHint(main, "请输入联系方式").setText("13700001201");
        choose(main, R.id.promo_select, "转介绍");
        waitFor(() -> withHint(main, "请选择介绍学员").isShown());
        assertEquals("张小明", withHint(main, "请选择介绍学员").getText().toString());
        complete(main);
        waitFor(() -> "已添加".equals(toast()));
        waitFor(() -> top(main) instanceof TeacherStudentDetailFragment);

        ((TeacherStudentDetailFragment) top(main)).onRefresh();
        // onRefresh reloads the detail so that the new referral can appear among its clues.
        waitFor(() -> rows(main, R.id.transfer_clue_recycler_view).stream().anyMatch(row -> row.startsWith("韩小北 ")));

        // Reopening on the referral page replaces main; the new clue must show 张小明 as introducer
        // there too.
        main = TeacherPages.open("teacher", false, TeacherTransferClueFragment.newInstance());
        waitFor(() -> rows(main, R.id.recycler_view).stream()
                .anyMatch(row -> row.startsWith("韩小北 ") && row.contains("介绍人：张小明")));
    }

    // ---- as a user does ----

    private static void revisit(Store store, String student, String type, String text, String when) {
        // Stores a revisit of student by teacher 6 directly in the store, with the given type
        // code, text and time.
        Model.Topic topic = new Model.Topic();
        topic.mem_id = student;
        topic.teacher_id = "6";
        topic.type_id = type;
        topic.treat = "1";
        topic.treat_title = text;
        topic.add_time = when;
        store.addTopic(topic);
    }

    private static Model.Clue referral(String student, String name) {
        // Level 2 is what the rows show as B类; the clue is returned so a contract can be signed on
        // its mem_id.
        Model.Clue clue = clue("1", name);
        clue.level_id = "2";
        clue.introducer = student;
        clue.addtime = "2026-02-05 10:00:00";
        return clue;
    }

    private String logo() {
        // Student 501 is 张小明, so only the photo tests, which open him, may use this.
        return server().store().student("501").get("logo").getAsString();
    }

    private void tapAvatar() {
        // The avatar is found by its RoundedImageView class in the detail's view; the picker is up
        // once from_gallery exists.
        tap(find(top(main).getView(), RoundedImageView.class::isInstance));
        waitFor(() -> main.findViewById(R.id.from_gallery) != null);
    }

    private String summary() {
        // The referral summary, e.g. 1 条成单，共 2 条线索 for one signed clue out of two.
        return ((TextView) top(main).getView().findViewById(R.id.transfer_summary_txt)).getText().toString();
    }
}
