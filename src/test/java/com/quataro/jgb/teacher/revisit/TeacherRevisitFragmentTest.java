/*
 * Drives the teacher-home revisit page against the test server, whose store is seeded with revisit
 * topics before the page opens. A teacher picks a May range and must see exactly their twelve May
 * revisits, newest first. The teacher admin instead sees one count row per teacher for July, and
 * tapping a row opens that teacher's revisits. The helpers revisit and row derive the stored topic
 * and its expected row text from the same timestamp, so the two stay in step.
 */
package com.quataro.jgb.teacher.revisit;

import android.app.Activity;

import com.quataro.jgb.R;
import com.quataro.jgb.teacher.TeacherPages;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import schoolapi.Model;

import static com.quataro.jgb.Screens.date;
import static com.quataro.jgb.Screens.pickRange;
import static com.quataro.jgb.Screens.rows;
import static com.quataro.jgb.Screens.server;
import static com.quataro.jgb.Screens.tapRow;
import static com.quataro.jgb.Screens.title;
import static com.quataro.jgb.Screens.toast;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.waitFor;
import static com.quataro.jgb.Screens.withText;
import static org.junit.Assert.assertEquals;

/**
 * The revisit page of the teacher home. Each test keeps to a month of its own in 2026, as the
 * server's data outlives a test; its revisits are of 王小红 (student 502).
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherRevisitFragmentTest {
    @After
    public void close() {
        TeacherPages.close();
    }

    @Test
    public void aTeacherSeesTheirRevisitsOfARangePageByPage() {
        // Twelve revisits by teacher 3 on 1 to 12 May; rows 0, 9 and 11 below pin their
        // newest-first order.
        for (int day = 1; day <= 12; day++) {
            revisit("3", String.format("2026-05-%02d 10:00:00", day));
        }
        // Both lie outside this teacher's May: one is in June, the other is by teacher 6, so the
        // count of 12 fails if either the range end or the teacher filter is lost.
        revisit("3", "2026-06-01 10:00:00");
        revisit("6", "2026-05-20 10:00:00");

        Activity main = TeacherPages.open("teacher", false, TeacherRevisitFragment.newInstance());
        assertEquals("教务", title(main));
        // Before any pick, the first date field shows the first day of the current month.
        assertEquals(LocalDate.now().withDayOfMonth(1).toString(), date(main, 0));
        // The first load has this month's revisits: none, or all there are, page by page.
        waitFor(() -> withText(main, "暂无回访记录") != null || "没有更多了".equals(toast()));

        // Waiting for exactly 12 rows, not at least 12, also proves the June and teacher-6
        // revisits stay out.
        pickRange(main, "2026-05-01", "2026-05-31");
        waitFor(() -> rows(main, R.id.recycler_view).size() == 12);
        List<String> rows = rows(main, R.id.recycler_view);
        // Row 0 is 12 May and row 11 is 1 May; with 3 May at row 9, no day is skipped or doubled
        // between them.
        assertEquals(row("2026-05-12 10:00:00"), rows.get(0));
        assertEquals(row("2026-05-03 10:00:00"), rows.get(9));
        assertEquals(row("2026-05-01 10:00:00"), rows.get(11));
    }

    @Test
    public void aTeacherAdminSeesCountsPerTeacherAndOpensOneTeachersRevisits() {
        for (int day = 1; day <= 11; day++) {
            revisit("3", String.format("2026-07-%02d 09:00:00", day));
        }
        // Teacher 6 has 07-02, 07-31 at 18:00 and 08-01; the expected 刘老师 2 shows the range end
        // keeps July's last evening and drops August.
        revisit("6", "2026-07-02 09:00:00");
        revisit("6", "2026-07-31 18:00:00");
        revisit("6", "2026-08-01 09:00:00");

        Activity main = TeacherPages.open("teachermgr", true, TeacherRevisitFragment.newInstance());
        assertEquals(LocalDate.now().withDayOfMonth(1).toString(), date(main, 0));
        waitFor(() -> rows(main, R.id.recycler_view).size() == 3);

        pickRange(main, "2026-07-01", "2026-07-31");
        // 陈教务 has no revisits yet gets a row with 0, and the order 11, 0, 2 shows rows are not
        // sorted by count.
        waitFor(() -> Arrays.asList("王老师 11", "陈教务 0", "刘老师 2").equals(rows(main, R.id.recycler_view)));

        tapRow(main, "王老师");
        waitFor(() -> top(main) instanceof TeacherRevisitDetailFragment);
        assertEquals("王老师", title(main));
        // Eleven rows means only teacher 3's July revisits appear, not those of any other month.
        waitFor(() -> rows(main, R.id.recycler_view).size() == 11);
        assertEquals(row("2026-07-11 09:00:00"), rows(main, R.id.recycler_view).get(0));
        assertEquals(row("2026-07-01 09:00:00"), rows(main, R.id.recycler_view).get(10));
    }

    private static void revisit(String teacher, String when) {
        Model.Topic topic = new Model.Topic();
        topic.mem_id = "502";
        topic.teacher_id = teacher;
        topic.type_id = "10106";
        topic.treat = "1";
        // substring(5, 10) takes the month and day, so 2026-05-03 10:00:00 gives the title 提醒续课
        // 05-03.
        topic.treat_title = "提醒续课 " + when.substring(5, 10);
        topic.add_time = when;
        server().store().addTopic(topic);
    }

    private static String row(String when) {
        // The expected row repeats the title rule of revisit and ends in the label 课时不足回访 that
        // these seeded topics are expected to show.
        return "王小红 " + when + " 提醒续课 " + when.substring(5, 10) + " 课时不足回访";
    }
}
