/*
 * Opens the teacher-home student page as a teacher and as the teacher admin, and checks its rows
 * and navigation. A teacher sees their two students and no by-teacher header. The admin sees all
 * three students under a totals header. Tapping that header leads to the teacher list, where a
 * teacher's row opens the student page again, filtered to that teacher, titled with their name and
 * without the header.
 */
package com.quataro.jgb.teacher.student_list;

import android.app.Activity;
import android.view.View;

import com.quataro.jgb.R;
import com.quataro.jgb.teacher.TeacherPages;
import com.quataro.jgb.teacher.student_detail.TeacherStudentDetailFragment;
import com.quataro.jgb.teacher.teacher_list.TeacherListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.quataro.jgb.Screens.rows;
import static com.quataro.jgb.Screens.tapRow;
import static com.quataro.jgb.Screens.texts;
import static com.quataro.jgb.Screens.title;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.waitFor;
import static com.quataro.jgb.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The student page of the teacher home. In centre 1001 王老师 (teacher) teaches 张小明 and 王小红,
 * 刘老师 teaches 李小华; 陈教务 (teachermgr) is the teacher admin.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherStudentListFragmentTest {
    @After
    public void close() {
        TeacherPages.close();
    }

    @Test
    public void aTeacherSeesTheirStudentsAndOpensOne() {
        Activity main = TeacherPages.open("teacher", false, TeacherStudentListFragment.newInstance(null, null));
        assertEquals("教务", title(main));
        waitFor(() -> rows(main, R.id.recycler_view).size() == 2);
        // Each row holds the name, phone, class and remaining lessons; 张小明 comes before 王小红.
        assertEquals(Arrays.asList("张小明 (13900000501) 三年级数学班 剩余24课时", "王小红 (13900000502) 四年级英语班 剩余6课时"),
                rows(main, R.id.recycler_view));
        assertNull(withText(main, "按老师查看"));

        tapRow(main, "王小红");
        waitFor(() -> top(main) instanceof TeacherStudentDetailFragment);
        assertEquals("学生详情", title(main));
        waitFor(() -> withText(main, "四年级英语班") != null);
    }

    @Test
    public void aTeacherAdminSeesAllStudentsThenTheTeachersAndEachTeachersStudents() {
        Activity main = TeacherPages.open("teachermgr", true, TeacherStudentListFragment.newInstance(null, null));
        waitFor(() -> rows(main, R.id.recycler_view).size() == 3);
        assertTrue(rows(main, R.id.recycler_view).contains("李小华 (13900000504) 三年级英语班 剩余12课时"));
        View header = (View) withText(main, "按老师查看").getParent();
        // The header gives its values before its labels: 3 students, 0 renewals and a renewal
        // amount of 0, then the 按老师查看 link.
        assertEquals("3 0 0 学生总数 续课人数 续课金额 按老师查看", texts(header));

        // The tap goes to the header, the parent of the 按老师查看 text.
        assertTrue(header.performClick());
        waitFor(() -> top(main) instanceof TeacherListFragment);
        assertEquals("老师列表", title(main));
        waitFor(() -> rows(main, R.id.recycler_view).size() == 3);
        // 陈教务 is listed though none of the three students is theirs.
        assertEquals(Arrays.asList("王老师", "陈教务", "刘老师"), rows(main, R.id.recycler_view));

        tapRow(main, "刘老师");
        waitFor(() -> top(main) instanceof TeacherStudentListFragment);
        assertEquals("刘老师", title(main));
        // Filtered to 刘老师, the list holds 李小华 alone.
        waitFor(() -> Arrays.asList("李小华 (13900000504) 三年级英语班 剩余12课时").equals(rows(main, R.id.recycler_view)));
        assertNull(withText(main, "按老师查看"));

        tapRow(main, "李小华");
        waitFor(() -> top(main) instanceof TeacherStudentDetailFragment);
        waitFor(() -> withText(main, "三年级英语班") != null);
    }
}
