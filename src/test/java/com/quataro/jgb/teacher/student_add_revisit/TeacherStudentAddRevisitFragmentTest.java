/*
 * Adds a revisit of 张小明 as a teacher, starting each test from the student list, through the
 * student's detail, to its add-revisit form. The first test fills in the type, the text and one
 * gallery picture, and submits. It then follows the stored topic from the server store into the
 * detail's latest revisit, into the history list, and finally into the gallery started from the
 * history row's picture grid. The second test submits too early, twice, to check both validation
 * toasts in order.
 */
package com.quataro.jgb.teacher.student_add_revisit;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quataro.jgb.Pictures;
import com.quataro.jgb.R;
import com.quataro.jgb.teacher.TeacherPages;
import com.quataro.jgb.teacher.student_detail.TeacherStudentDetailFragment;
import com.quataro.jgb.teacher.student_list.TeacherStudentListFragment;
import com.quataro.jgb.teacher.student_revisit_list.TeacherStudentRevisitListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import moe.renbezo.gallery.GalleryActivity;
import schoolapi.Model;

import static com.quataro.jgb.Screens.complete;
import static com.quataro.jgb.Screens.nextStarted;
import static com.quataro.jgb.Screens.rows;
import static com.quataro.jgb.Screens.server;
import static com.quataro.jgb.Screens.tap;
import static com.quataro.jgb.Screens.tapRow;
import static com.quataro.jgb.Screens.texts;
import static com.quataro.jgb.Screens.title;
import static com.quataro.jgb.Screens.toast;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A revisit of 张小明 (student 501) by 王老师 (teacher), added from the student's detail. */
@RunWith(RobolectricTestRunner.class)
public class TeacherStudentAddRevisitFragmentTest {
    /**
     * Set in openTheForm before each test; every step reads and taps through this activity.
     */
    private Activity main;

    @Before
    public void openTheForm() {
        main = TeacherPages.open("teacher", false, TeacherStudentListFragment.newInstance(null, null));
        tapRow(main, "张小明");
        waitFor(() -> top(main) instanceof TeacherStudentDetailFragment);
        tap(main, R.id.add_revisit_layout);
        waitFor(() -> top(main) instanceof TeacherStudentAddRevisitFragment);
        assertEquals("添加回访记录", title(main));
    }

    @After
    public void close() {
        TeacherPages.close();
    }

    @Test
    public void aRevisitWithTextAndAPictureShowsInTheDetailAndTheHistory() {
        // The after-lesson type is what the test later expects stored as type 51 and shown as
        // 课后回访.
        tap(main, R.id.after_lesson_revisit);
        ((TextView) main.findViewById(R.id.comment_txt)).setText("课后沟通了作业情况");
        RecyclerView pictures = main.findViewById(R.id.recycler_view);
        // An empty form's picture grid holds one cell, the add button, whose text is 添加.
        waitFor(() -> pictures.getChildCount() == 1);
        assertEquals("添加", texts(pictures));
        // Tapping the add cell starts the picker, which Pictures.pickFromGallery answers with a
        // 20x20 PNG; the adapter count then rises to 2.
        assertTrue(pictures.getChildAt(0).performClick());
        Pictures.pickFromGallery(Pictures.png(20, 20));
        waitFor(() -> pictures.getAdapter().getItemCount() == 2);

        complete(main);
        waitFor(() -> "回访记录添加成功".equals(toast()));
        waitFor(() -> top(main) instanceof TeacherStudentDetailFragment);
        // The topic is found in the store by its text, because its add_time is set there and the
        // expected rows need it.
        Model.Topic stored = revisit("课后沟通了作业情况");
        assertEquals("51", stored.type_id);
        assertEquals(1, stored.pics.size());

        ((TeacherStudentDetailFragment) top(main)).onRefresh();
        String row = "课后沟通了作业情况 课后回访(" + stored.add_time + ")";
        waitFor(() -> rows(main, R.id.revisit_recycler_view).get(0).equals(row));

        tap(main, R.id.revisit_list_layout);
        waitFor(() -> top(main) instanceof TeacherStudentRevisitListFragment);
        assertEquals("历史回访记录", title(main));
        // The history row puts time first, then the type label, then the text, unlike the detail
        // row.
        waitFor(() -> rows(main, R.id.recycler_view).get(0).equals(stored.add_time + " 课后回访 课后沟通了作业情况"));

        // The gallery the picker started is no longer waited for.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // The picture grid sits inside the first history row and shares the id recycler_view, so
        // it is looked up within that row.
        RecyclerView grid = ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.recycler_view);
        assertTrue(grid.getChildAt(0).performClick());
        Intent gallery = nextStarted();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The stored picture path must appear somewhere in the gallery intent's extras text.
        assertTrue(gallery.getExtras().toString().contains(stored.pics.get(0)));
    }

    @Test
    public void aRevisitNeedsItsTypeAndItsText() {
        // The type is checked before the text, so the type toast comes first. After dated_revisit
        // is picked, only the text toast remains, and the form stays on top.
        complete(main);
        waitFor(() -> "请选择回访类型".equals(toast()));
        tap(main, R.id.dated_revisit);
        waitFor(() -> main.findViewById(R.id.dated_revisit).isSelected());
        complete(main);
        waitFor(() -> "请填写回访记录".equals(toast()));
        assertTrue(top(main) instanceof TeacherStudentAddRevisitFragment);
    }

    /**
     * Returns the first stored topic whose treat_title equals text, and fails with an
     * AssertionError if there is none, so revisit texts must be unique across tests sharing the
     * store.
     */
    private static Model.Topic revisit(String text) {
        List<Model.Topic> topics = server().store().topics();
        for (Model.Topic topic : topics) {
            if (text.equals(topic.treat_title)) {
                return topic;
            }
        }
        throw new AssertionError("no revisit " + text);
    }
}
