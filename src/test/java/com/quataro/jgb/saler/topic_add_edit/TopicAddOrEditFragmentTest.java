/*
 * Robolectric tests of TopicAddOrEditFragment, the screen that adds a work record to a clue. The
 * @Before step creates a level "3" clue for teacher "1", opens a new record for it and waits until
 * the level text and the three suggestion tags have loaded. Each test fills the form through the
 * Screens and Pictures helpers, sends it with complete, and then either reads the stored topic
 * back with recordOf or checks that a server message was toasted and nothing was stored.
 */
package com.quataro.jgb.saler.topic_add_edit;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.LocalDate;

import io.techery.properratingbar.ProperRatingBar;
import me.kaede.tagview.TagView;
import schoolapi.Model;

import static com.quataro.jgb.Pictures.pickFromGallery;
import static com.quataro.jgb.Pictures.png;
import static com.quataro.jgb.Screens.choose;
import static com.quataro.jgb.Screens.clue;
import static com.quataro.jgb.Screens.complete;
import static com.quataro.jgb.Screens.download;
import static com.quataro.jgb.Screens.pickDate;
import static com.quataro.jgb.Screens.server;
import static com.quataro.jgb.Screens.text;
import static com.quataro.jgb.Screens.texts;
import static com.quataro.jgb.Screens.title;
import static com.quataro.jgb.Screens.toast;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TopicAddOrEditFragmentTest {
    private Model.Clue clue;
    private Activity main;

    /** Opens the new record of a clue of level C, as the clue's detail screen does. */
    @Before
    public void openNewRecord() {
        Screens.session("saler");
        clue = clue("1", "张小明");
        clue.tel = "13900000001";
        clue.level_id = "3";

        BaseFragment root = Screens.mainWithRoot();
        main = root.getActivity();
        // A null second argument with the clue's mem_id opens the form as the clue's detail screen
        // does for a new record.
        root.replaceFragment(TopicAddOrEditFragment.newInstance(clue.mem_id, null), true);
        // Waits for both loads: level "3" shows as "C类", and the tag row holds three tags.
        waitFor(() -> "C类".equals(text(main, R.id.clue_level_text)) && tags().getChildCount() == 3);
        assertEquals("预约电话", text(main, R.id.type_text));
        assertEquals("张小明", title(main));
    }

    private TagView tags() {
        return main.findViewById(R.id.tag_layout);
    }

    private RecyclerView pictures() {
        return main.findViewById(R.id.recycler_view);
    }

    /**
     * Returns the first stored topic for the clue's mem_id, or null when the server stored none.
     */
    private static Model.Topic recordOf(Model.Clue clue) {
        for (Model.Topic topic : server().store().topics()) {
            if (topic.mem_id.equals(clue.mem_id)) {
                return topic;
            }
        }
        return null;
    }

    @Test
    public void recordWithReminderRatingTagsAndPictureIsStoredAndTheClueTakesItsLevel() throws IOException {
        choose(main, R.id.type_text, "电话沟通");
        choose(main, R.id.clue_level_text, "A类");
        waitFor(() -> "电话沟通".equals(text(main, R.id.type_text)) && "A类".equals(text(main, R.id.clue_level_text)));

        ProperRatingBar rating = main.findViewById(R.id.rating_bar);
        waitFor(() -> rating.getWidth() > 0);
        long now = SystemClock.uptimeMillis();
        // A tap at the far right edge of the bar (width - 1, 5 px down) picks the last star; the
        // result is three stars and score "3", checked below and in the stored record.
        rating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rating.getWidth() - 1, 5, 0));
        rating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, rating.getWidth() - 1, 5, 0));
        waitFor(() -> "客户评级(A)".equals(text(main, R.id.score_text)));
        assertEquals("★★★", rating.getText().toString());

        // The reminder fields stay hidden until the switch turns the reminder on.
        assertEquals(View.GONE, main.findViewById(R.id.tip_layout).getVisibility());
        main.findViewById(R.id.tip_switch).performClick();
        waitFor(() -> main.findViewById(R.id.tip_layout).getVisibility() == View.VISIBLE);
        assertEquals("提醒内容", text(main, R.id.tip_content_title));
        LocalDate day = LocalDate.now().plusDays(3);
        pickDate(main, R.id.tip_layout, day.toString());
        waitFor(() -> day.toString().equals(text(main, R.id.tip_time_text)));

        // The second tag fills the title input with its text; the appended suffix then gives the
        // full title asserted below.
        tags().getChildAt(1).performClick();
        ((TextView) main.findViewById(R.id.tip_title_input)).append(",周六上午");
        assertEquals("约好试听,周六上午", text(main, R.id.tip_title_input));

        // Before any picture the list holds only the add cell.
        waitFor(() -> pictures().getChildCount() == 1);
        assertEquals("添加", texts(pictures()));
        pictures().getChildAt(0).performClick();
        byte[] picture = png(40, 30);
        pickFromGallery(picture);
        // The picked picture adds a second cell; texts still reads "添加" because the picture cell
        // adds no text.
        waitFor(() -> pictures().getChildCount() == 2);
        assertEquals("添加", texts(pictures()));

        complete(main);
        waitFor(() -> "已添加".equals(toast()));
        waitFor(() -> top(main) instanceof Screens.Root);
        Model.Topic record = recordOf(clue);
        // "电话沟通" is stored as type "10" and "A类" as level "1"; score "3" comes from the three
        // stars and teacher "1" from the saler session.
        assertEquals("10", record.type_id);
        assertEquals("1", record.level_id);
        assertEquals("1", record.tip);
        assertEquals("约好试听,周六上午", record.tip_title);
        assertEquals(day.toString(), record.tip_time);
        assertEquals("3", record.score);
        assertEquals("1", record.teacher_id);
        assertEquals(1, record.pics.size());
        // The uploaded picture's bytes must come back unchanged from the stored URL.
        assertArrayEquals(picture, download(record.pics.get(0)));
        // Saving a record with a level also changes the clue's own level to that level.
        assertEquals("1", server().store().clue(clue.mem_id).level_id);
    }

    @Test
    public void recordWithoutTextIsNotSent() {
        // Sent with no record text: the screen refuses with a toast and stays open.
        complete(main);
        waitFor(() -> "请填写工作记录".equals(toast()));
        assertTrue(top(main) instanceof TopicAddOrEditFragment);
        assertNull(recordOf(clue));
    }

    @Test
    public void reminderWithoutDateShowsTheServersMessage() {
        // With the reminder on and a title but no date, the server rejects the record and its
        // message is toasted.
        main.findViewById(R.id.tip_switch).performClick();
        ((TextView) main.findViewById(R.id.tip_title_input)).setText("周末回访");
        complete(main);
        waitFor(() -> "请选择提醒时间".equals(toast()));
        assertTrue(top(main) instanceof TopicAddOrEditFragment);
        assertNull(recordOf(clue));
    }

    @Test
    public void pictureThatIsNoImageShowsTheServersMessage() {
        waitFor(() -> pictures().getChildCount() == 1);
        pictures().getChildAt(0).performClick();
        // Bytes that are not an image are rejected with a server message, and the list keeps just
        // the add cell.
        pickFromGallery("not a picture".getBytes());
        waitFor(() -> "图片格式不正确".equals(toast()));
        assertEquals(1, pictures().getAdapter().getItemCount());
    }
}
