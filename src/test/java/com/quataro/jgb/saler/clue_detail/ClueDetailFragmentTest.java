/*
 * Tests the clue detail screen against the test server reached through Screens. setUp seeds one
 * clue of adviser 1 with every field filled, one record holding three uploaded pictures and one
 * reminder, so the detail lists exactly two rows. Each test opens the detail, either directly
 * through openDetail or by tapping the clue in its level tab. It then goes to a screen the detail
 * opens, acts there, and checks the way back with waitForDetail or its own wait. The tests change
 * the shared clue object and assert on it, because the server reads and writes that same object.
 */
package com.quataro.jgb.saler.clue_detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.Screens;
import com.quataro.jgb.saler.clue_list.ClueListMainFragment;
import com.quataro.jgb.saler.clue_new_edit.ClueNewOrEditFragment;
import com.quataro.jgb.saler.clue_transfer.ClueTransferFragment;
import com.quataro.jgb.saler.contract_add.ContractAddFragment;
import com.quataro.jgb.saler.tip_detail.TipDetailFragment;
import com.quataro.jgb.saler.topic_add_edit.TopicAddOrEditFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import io.techery.properratingbar.ProperRatingBar;
import moe.renbezo.gallery.GalleryActivity;
import schoolapi.Model;
import schoolapi.Store;

import static com.quataro.jgb.Pictures.png;
import static com.quataro.jgb.Screens.alert;
import static com.quataro.jgb.Screens.click;
import static com.quataro.jgb.Screens.clue;
import static com.quataro.jgb.Screens.launch;
import static com.quataro.jgb.Screens.nextStarted;
import static com.quataro.jgb.Screens.reminder;
import static com.quataro.jgb.Screens.row;
import static com.quataro.jgb.Screens.server;
import static com.quataro.jgb.Screens.text;
import static com.quataro.jgb.Screens.texts;
import static com.quataro.jgb.Screens.title;
import static com.quataro.jgb.Screens.toast;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.type;
import static com.quataro.jgb.Screens.waitFor;
import static com.quataro.jgb.Screens.withHint;
import static com.quataro.jgb.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A clue of the adviser with a record of three pictures and a reminder, and what its detail
 * opens. The screens it opens are tested on their own; these tests go there and back.
 */
@RunWith(RobolectricTestRunner.class)
public class ClueDetailFragmentTest {
    /**
     * The fragment every test replaces to open a screen; main is its activity and holds whatever
     * screen is on top.
     */
    private BaseFragment root;
    private Activity main;
    /**
     * Tests change this object to alter what the detail loads next, and assert on it to see what a
     * screen saved, because the server answers from the same clue.
     */
    private Model.Clue clue;

    @Before
    public void setUp() {
        Screens.session("saler");
        root = Screens.mainWithRoot();
        main = root.getActivity();

        // Each value set below is one the first test reads back: level 2 shows as B类, promo 2 as
        // 网络, score 3 as three stars, and teacher 6 fills the introducer row.
        clue = clue("1", "邓小云");
        clue.tel = "13500000001";
        clue.level_id = "2";
        clue.promo_id = "2";
        clue.score = "3";
        // The birth date is exactly eight years before the server's own today, so the age shows as
        // 8岁 on whatever day the test runs.
        clue.birth = server().store().today().minusYears(8).toString();
        clue.rec_teacher_id = "6";
        clue.cont = "喜欢画画";

        // The record is a topic of the same member, so it lists under this clue next to the
        // reminder.
        Model.Topic record = new Model.Topic();
        record.mem_id = clue.mem_id;
        record.teacher_id = "1";
        record.type_id = "10";
        record.level_id = "2";
        // add_time is the server's now, so the record's year row shows the current year.
        record.add_time = server().store().now();
        record.treat_title = "家长想先试听";
        // Three uploads make the record show its third picture and a count of 3. Each picture URL
        // is the server URL, then the files path, then the name addUpload returns.
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            record.pics.add(server().url() + Store.FILES + server().store().addUpload(name, png(20, 20)));
        }
        server().store().addTopic(record);
        // The reminder falls two days ahead and also gets level 2; together with the record it
        // makes the two rows that waitForDetail expects.
        reminder(clue, "周末回访", LocalDate.now().plusDays(2).toString(), false).level_id = "2";
    }

    /** Closes the screens this test opened, so that none of them answers the app's events later. */
    @After
    public void closeScreens() {
        ((FragmentActivity) main).getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /** Opens the detail as the clue list does. */
    private void openDetail() {
        // Only the member id is passed, so the detail loads every other field and row from the
        // server.
        root.replaceFragment(ClueDetailFragment.newInstance(clue.mem_id), true);
        waitForDetail();
    }

    private void waitForDetail() {
        // Polls until the detail is on top, has loaded the name and shows exactly the two seeded
        // rows. A test that adds a row has to wait on its own count instead.
        waitFor(() -> top(main) instanceof ClueDetailFragment && "邓小云".equals(text(main, R.id.clue_name_text))
                && records().getChildCount() == 2);
        assertEquals("客户详情", title(main));
    }

    /**
     * The view is looked up again on each call, because screens are replaced while tests go forth
     * and back.
     */
    private RecyclerView records() {
        return main.findViewById(R.id.recycler_view);
    }

    /** The record row whose text begins with this. */
    private View record(String text) {
        // Only rows attached to the list are searched. The method returns null when none matches,
        // so it can serve as a waitFor condition.
        for (int i = 0; i < records().getChildCount(); i++) {
            View row = records().getChildAt(i);
            if (((TextView) row.findViewById(R.id.tip_text)).getText().toString().startsWith(text)) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void aClueOpenedFromItsLevelShowsItsFieldsAndRecords() {
        // Opens the list the way the adviser does; the clue sits in the B类 tab because its level
        // is 2.
        root.replaceFragment(ClueListMainFragment.newInstance(), true);
        waitFor(() -> tab("B类") != null);
        tab("B类").select();
        waitFor(() -> row(main.findViewById(R.id.viewpager), "邓小云") != null);
        assertTrue(row(main.findViewById(R.id.viewpager), "邓小云").performClick());
        waitForDetail();

        assertEquals("8岁", text(main, R.id.age_text));
        // Score 3 must show in two forms, as the bar's rating and as three stars of text.
        assertEquals(3, ((ProperRatingBar) main.findViewById(R.id.score_bar)).getRating());
        assertEquals("★★★", text(main, R.id.score_bar));
        assertEquals("13500000001", text(main, R.id.phone_text));
        assertEquals("B类", text(main, R.id.level_title_text));
        assertEquals("网络", text(main, R.id.promo_title_text));
        // The introducer row appears only because rec_teacher_id was set in setUp.
        assertTrue(main.findViewById(R.id.introducer_container).isShown());
        assertEquals("刘老师", text(main, R.id.introducer_name_text));
        assertEquals("喜欢画画", text(main, R.id.remark_text));

        // The reminder row carries no pictures, so its picture layout is GONE. Its title joins a
        // type with the adviser's name.
        View reminder = record("周末回访");
        assertEquals("电话沟通(李顾问)", text(reminder, R.id.title_text));
        assertEquals(View.GONE, reminder.findViewById(R.id.pic_layout).getVisibility());
        View record = record("家长想先试听");
        // The year comes from the server's now but is compared with LocalDate.now, so both clocks
        // have to agree on the year.
        assertEquals(LocalDate.now().getYear() + "", text(record, R.id.add_year_text));
        assertTrue(record.findViewById(R.id.third_pic).isShown());
        assertEquals("共3张", text(record, R.id.pic_count_text));
    }

    /**
     * Returns null while the tab layout is absent or still lacks the title, which lets waitFor
     * poll it.
     */
    private TabLayout.Tab tab(String title) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
            if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                return tabs.getTabAt(i);
            }
        }
        return null;
    }

    @Test
    public void aRecordsPicturesOpenFullScreen() {
        openDetail();
        // Tapping the second of the three pictures should open the gallery on index 1 while it
        // holds all three.
        assertTrue(record("家长想先试听").findViewById(R.id.second_pic).performClick());
        // nextStarted hands over the intent the detail started; launch then starts the gallery
        // with it, because Robolectric starts no activity by itself.
        Intent intent = nextStarted();
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
        ViewPager pager = launch(GalleryActivity.class, intent).findViewById(R.id.picsViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void addAContract() {
        openDetail();
        // The add button opens the contract form; only the price is typed before the complete menu
        // item saves.
        click(main, R.id.add_contract);
        waitFor(() -> top(main) instanceof ContractAddFragment);
        type(main, R.id.price, "6800");
        assertTrue(shadowOf(main).clickMenuItem(R.id.complete));
        waitForDetail();
        assertEquals("合同已添加", toast());
        // Collects the prices of every stored contract of this member, so a duplicate save would
        // show as two entries instead of [6800].
        List<String> prices = new ArrayList<>();
        for (Model.Contract contract : server().store().contracts()) {
            if (contract.mem_id.equals(clue.mem_id)) {
                prices.add(contract.price);
            }
        }
        assertEquals("[6800]", prices.toString());
    }

    @Test
    public void transferTheClueAndTheDetailLoadsAgain() {
        openDetail();
        click(main, R.id.transfer_clue);
        waitFor(() -> top(main) instanceof ClueTransferFragment);
        ViewGroup teachers = main.findViewById(R.id.in_branch_recycler_view);
        waitFor(() -> row(teachers, "周主管") != null);
        // The remark changes before the confirmation, so the wait at the end can only pass once
        // the detail has loaded again from the server.
        clue.cont = "由周主管跟进"; // what the detail shows after the transfer is loaded again
        assertTrue(row(teachers, "周主管").performClick());
        // Confirms in the dialog that the row tap opened; the transfer happens only after this.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitForDetail();
        assertEquals("转分配成功", toast());
        // The clue now belongs to teacher 2, the one the tapped row stands for.
        assertEquals("2", clue.teacher_id);
        waitFor(() -> "由周主管跟进".equals(text(main, R.id.remark_text)));
    }

    @Test
    public void addARecord() {
        openDetail();
        // The parent of the add button holds only the label 添加.
        assertEquals("添加", texts((View) main.findViewById(R.id.add_topic).getParent()));
        click(main, R.id.add_topic);
        // The record form opens with the clue's own level, B类, already filled in.
        waitFor(() -> top(main) instanceof TopicAddOrEditFragment && "B类".equals(text(main, R.id.clue_level_text)));
        type(main, R.id.tip_title_input, "约了周六试听");
        assertTrue(shadowOf(main).clickMenuItem(R.id.complete));
        // The new record makes a third row; waitForDetail can't be used here because it waits for
        // exactly two.
        waitFor(() -> top(main) instanceof ClueDetailFragment && records().getChildCount() == 3);
        assertEquals("已添加", toast());
        // The new record's title joins its type with the adviser's name.
        assertEquals("预约电话(李顾问)", text(record("约了周六试听"), R.id.title_text));
    }

    @Test
    public void editTheClue() {
        openDetail();
        // The edit menu item opens the clue form filled in. The stored score 3 shows there as
        // rating A.
        assertTrue(shadowOf(main).clickMenuItem(R.id.edit));
        waitFor(() -> top(main) instanceof ClueNewOrEditFragment);
        assertEquals("更新信息", title(main));
        assertTrue(withText(main, "客户评级(A)") != null);
        withHint(main, "请输入备注").setText("喜欢画画和跳舞");
        assertTrue(shadowOf(main).clickMenuItem(R.id.complete));
        waitForDetail();
        assertEquals("已更新", toast());
        waitFor(() -> "喜欢画画和跳舞".equals(text(main, R.id.remark_text)));
        // The saved remark shows on the screen and also reaches the shared clue object.
        assertEquals("喜欢画画和跳舞", clue.cont);
    }

    @Test
    public void handleTheReminder() {
        openDetail();
        // Tapping the reminder's text, not its row, opens the reminder's own detail.
        assertTrue(record("周末回访").findViewById(R.id.tip_text).performClick());
        waitFor(() -> top(main) instanceof TipDetailFragment && "周末回访".equals(text(main, R.id.tip_title_text)));
        type(main, R.id.treat_edit_text, "已约周六试听");
        shadowOf(main).clickMenuItem(R.id.complete);
        // After complete, the test answers the alert with its negative button. It then expects the
        // detail to come back with the result on the reminder's second line.
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        waitForDetail();
        waitFor(() -> record("周末回访\n处理结果:已约周六试听") != null);
    }

    @Test
    public void aClueThatLeftTheCentreShowsTheServersMessage() {
        // Moving the clue to another centre before opening makes the server answer with its
        // not-found message. The detail stays on top with an empty name.
        clue.branch_no = "1002";
        root.replaceFragment(ClueDetailFragment.newInstance(clue.mem_id), true);
        waitFor(() -> "线索不存在".equals(toast()));
        assertTrue(top(main) instanceof ClueDetailFragment);
        assertEquals("", text(main, R.id.clue_name_text));
    }
}
