/*
 * Robolectric tests of the reminder detail screen against the test server. setUp stores a level B
 * clue and an unhandled reminder for today. openReminder fetches the clue's detail through the
 * app's Retrofit API, keeps the topic whose id matches the reminder, and pushes TipDetailFragment
 * for it. The tests then tap tags and pictures and save through the toolbar item. After a save
 * they read the stored reminder's fields, which the server changes.
 */
package com.quataro.jgb.saler.tip_detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.Screens;
import com.quataro.jgb.bean.model.TopicModel;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;
import com.quataro.jgb.saler.topic_add_edit.TopicAddOrEditFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import me.kaede.tagview.TagView;
import moe.renbezo.gallery.GalleryActivity;
import schoolapi.Model;
import schoolapi.Store;

import static com.quataro.jgb.Pictures.png;
import static com.quataro.jgb.Pictures.takePhoto;
import static com.quataro.jgb.Screens.alert;
import static com.quataro.jgb.Screens.clue;
import static com.quataro.jgb.Screens.launch;
import static com.quataro.jgb.Screens.nextStarted;
import static com.quataro.jgb.Screens.reminder;
import static com.quataro.jgb.Screens.server;
import static com.quataro.jgb.Screens.text;
import static com.quataro.jgb.Screens.title;
import static com.quataro.jgb.Screens.toast;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TipDetailFragmentTest {
    private Model.Clue clue;
    private Model.Topic reminder;
    private Activity main;

    /** A clue of level B with today's reminder "回访试听感受", set by the adviser. */
    @Before
    public void setUp() {
        Screens.session("saler");
        clue = clue("1", "王小红");
        clue.tel = "13900000002";
        clue.level_id = "2";
        // No clock is set here, so the reminder is dated with the device's today, which makes it
        // today's reminder.
        reminder = reminder(clue, "回访试听感受", LocalDate.now().toString(), false);
        reminder.level_id = "2";
    }

    /** Opens the reminder as the clue's detail screen does, with the record from the clue's detail. */
    private void openReminder() {
        // model stays null if no topic matches; with several matches the last one wins.
        TopicModel model = null;
        for (TopicModel topic : RetrofitClient.getInstance().retrofit.create(RetrofitApi.clue.class)
                .getClueDetail(clue.mem_id).toBlocking().first().getData().getTopicLists()) {
            if (topic.getTopicID().equals(reminder.topic_id)) {
                model = topic;
            }
        }
        BaseFragment root = Screens.mainWithRoot();
        main = root.getActivity();
        root.replaceFragment(TipDetailFragment.newInstance(model), true);
        // The title showing marks the screen as filled from the model.
        waitFor(() -> "回访试听感受".equals(text(main, R.id.tip_title_text)));
        assertEquals("王小红", text(main, R.id.mem_title_text));
    }

    private TagView tags() {
        return main.findViewById(R.id.tag_layout);
    }

    private RecyclerView pictures() {
        return main.findViewById(R.id.recycler_view);
    }

    /** The toolbar's save item (the screen answers it as not handled). */
    private void save() {
        shadowOf(main).clickMenuItem(R.id.complete);
    }


    @Test
    public void handlingStoresResultAndPhotoAndOffersTheNextRecord() {
        openReminder();
        // The screen offers three result tags; the first one puts "已联系" into the result field.
        waitFor(() -> tags().getChildCount() == 3);
        tags().getChildAt(0).performClick();
        ((TextView) main.findViewById(R.id.treat_edit_text)).append(",家长满意");
        assertEquals("已联系,家长满意", text(main, R.id.treat_edit_text));

        // A single cell before any picture is added; tapping it leads to taking a photo, and
        // afterwards there are two items.
        waitFor(() -> pictures().getChildCount() == 1);
        pictures().getChildAt(0).performClick();
        takePhoto(png(64, 48));
        waitFor(() -> pictures().getAdapter().getItemCount() == 2);

        save();
        AlertDialog next = alert();
        // The server stores the save: treat becomes "1", the typed result is kept, the time is
        // set, and the one photo is kept as an uploaded URL on the server.
        assertEquals("1", reminder.treat);
        assertEquals("已联系,家长满意", reminder.treat_title);
        assertEquals(1, reminder.pics.size());
        assertTrue(reminder.pics.get(0).startsWith(server().url()));
        assertFalse(reminder.treat_time.isEmpty());

        assertEquals("是否添加下次提醒", title(next));
        // Accepting the dialog opens a new record form prefilled with the result just saved.
        next.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> top(main) instanceof TopicAddOrEditFragment);
        waitFor(() -> "已联系,家长满意".equals(text(main, R.id.tip_title_input)));
    }

    @Test
    public void picturesOpenFullScreenAndPageThrough() {
        for (String name : new String[]{"a.png", "b.png"}) {
            // Each picture is stored as an upload, and its URL is the server URL followed by
            // Store.FILES and the value addUpload returns.
            reminder.pics.add(server().url() + Store.FILES + server().store().addUpload(name, png(20, 20)));
        }
        openReminder();
        // The two pictures give three cells in the list.
        waitFor(() -> pictures().getChildCount() == 3);
        pictures().getChildAt(1).performClick();
        Intent intent = nextStarted();
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
        GalleryActivity gallery = launch(GalleryActivity.class, intent);

        ViewPager pager = gallery.findViewById(R.id.picsViewPager);
        ViewGroup points = gallery.findViewById(R.id.point);
        assertEquals(2, pager.getAdapter().getCount());
        // Tapping the second cell opens the gallery on page 1; the point of the current page shows
        // point_now and the others show point_not_now.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, points.getChildCount());
        assertEquals(R.drawable.point_not_now, point(points, 0));
        assertEquals(R.drawable.point_now, point(points, 1));

        pager.setCurrentItem(0);
        assertEquals(R.drawable.point_now, point(points, 0));
        assertEquals(R.drawable.point_not_now, point(points, 1));
    }

    /** The drawable that a point under the pictures shows. */
    private static int point(ViewGroup points, int index) {
        return shadowOf(((ImageView) points.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void resultIsNeeded() {
        openReminder();
        save();
        waitFor(() -> "请填写处理结果".equals(toast()));
        // Without a result the save stops at the toast, and the reminder stays unhandled.
        assertEquals("0", reminder.treat);
    }

    @Test
    public void reminderHandledMeanwhileShowsTheServersMessage() {
        openReminder();
        ((TextView) main.findViewById(R.id.treat_edit_text)).setText("已报名");
        // Handling it in the store after the screen opened makes the save meet an already handled
        // reminder.
        reminder.treat = "1";
        save();
        waitFor(() -> "该提醒已处理".equals(toast()));
        // On that answer the screen shows the server's message and stays open.
        assertTrue(top(main) instanceof TipDetailFragment);
    }

    @Test
    public void handledReminderIsReadOnly() {
        // Handled before opening, the reminder shows its stored result in a disabled field and no
        // tags.
        reminder.treat = "1";
        reminder.treat_title = "已报名";
        openReminder();
        assertEquals("已报名", text(main, R.id.treat_edit_text));
        assertFalse(main.findViewById(R.id.treat_edit_text).isEnabled());
        assertEquals(View.GONE, tags().getVisibility());
    }
}
