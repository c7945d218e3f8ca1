/*
 * Robolectric tests drive MainActivity as a sales adviser against a test server whose Store they
 * seed and read directly. Each test stores clues, contracts, reminders and visits, sets the
 * server's clock, and launches the activity. It then waits until SalerMainFragment shows its
 * monthly figure as a currency amount, taps through to other screens, and compares the shown texts
 * with the store. setUp copies student 502 and fixes the day. stopClock pops every screen, tears
 * down the second activity if one was built, and undoes the contracts and student edits so later
 * tests see the seeded figures. Tests that return to the home call onRefresh so the home reloads
 * its figures.
 */
package com.quataro.jgb.saler.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quataro.jgb.MainActivity;
import com.quataro.jgb.R;
import com.quataro.jgb.Screens;
import com.quataro.jgb.saler.clue_detail.ClueDetailFragment;
import com.quataro.jgb.saler.clue_list.ClueListMainFragment;
import com.quataro.jgb.saler.clue_new_edit.ClueNewOrEditFragment;
import com.quataro.jgb.saler.clue_transfer.ClueTransferFragment;
import com.quataro.jgb.saler.contact_list.ContractListFragment;
import com.quataro.jgb.saler.contract_add.ContractAddFragment;
import com.quataro.jgb.saler.contract_add.StudentContractListFragment;
import com.quataro.jgb.saler.contract_check.ContractCheckFragment;
import com.quataro.jgb.saler.tip_detail.TipDetailFragment;
import com.quataro.jgb.saler.tip_list.TipListMainFragment;
import com.quataro.jgb.saler.topic_add_edit.TopicAddOrEditFragment;
import com.quataro.jgb.setting.AboutFragment;
import com.quataro.jgb.statue.saler.SalerAdminFragment;
import com.quataro.jgb.statue.teacher.TeacherAdminFragment;
import com.quataro.jgb.statue.teacher.contract.TeacherStatueContractListFragment;
import com.quataro.jgb.teacher.main.TeacherMainFragment;
import com.quataro.jgb.utils.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import moe.renbezo.webviewutils.WebViewActivity;
import schoolapi.Model;
import schoolapi.Store;

import static com.quataro.jgb.Screens.alert;
import static com.quataro.jgb.Screens.choose;
import static com.quataro.jgb.Screens.click;
import static com.quataro.jgb.Screens.clock;
import static com.quataro.jgb.Screens.html;
import static com.quataro.jgb.Screens.complete;
import static com.quataro.jgb.Screens.launch;
import static com.quataro.jgb.Screens.logIn;
import static com.quataro.jgb.Screens.menu;
import static com.quataro.jgb.Screens.nextStarted;
import static com.quataro.jgb.Screens.pickDate;
import static com.quataro.jgb.Screens.reminder;
import static com.quataro.jgb.Screens.resetClock;
import static com.quataro.jgb.Screens.rows;
import static com.quataro.jgb.Screens.search;
import static com.quataro.jgb.Screens.server;
import static com.quataro.jgb.Screens.tap;
import static com.quataro.jgb.Screens.tapRow;
import static com.quataro.jgb.Screens.text;
import static com.quataro.jgb.Screens.texts;
import static com.quataro.jgb.Screens.title;
import static com.quataro.jgb.Screens.toast;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.type;
import static com.quataro.jgb.Screens.waitFor;
import static com.quataro.jgb.Screens.webPage;
import static com.quataro.jgb.Screens.withHint;
import static com.quataro.jgb.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The adviser's home, MainActivity's root for an adviser. The server's clock stands on days no
 * other test uses, so that the month's contracts, today's reminders and the week's visits are
 * the ones a test stores.
 */
@RunWith(RobolectricTestRunner.class)
public class SalerMainFragmentTest {
    /**
     * Reminders and contracts dated with this day fall on the server's day that setUp sets.
     */
    private static final String TODAY = "2032-12-15";
    private Store store;
    private MainActivity main;
    /**
     * Built only by the renewal test, which opens a teacher manager's home beside the adviser's;
     * it stays null otherwise, so stopClock checks it before tearing it down.
     */
    private ActivityController<MainActivity> teacherHome;
    /** 王小红 as seeded, for the test that changes her from the detail. */
    private JsonObject seeded;

    @Before
    public void setUp() {
        store = server().store();
        // A deep copy, so that edits made later to the stored object in place, such as a new
        // teacher_id, leave this snapshot as seeded.
        seeded = store.student("502").deepCopy();
        onDay(TODAY);
    }

    private static void onDay(String day) {
        // The clock stands at 10:00 of the given day, for example onDay("2032-09-15") gives
        // "2032-09-15T10:00:00"; reminders at 09:00 and 17:00 of that day both count as today's.
        clock(day + "T10:00:00");
    }

    /** Stops the clock and closes the screens a test opened, so that none answers the app's events later. */
    @After
    public void stopClock() {
        resetClock();
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack, not just
        // the top one.
        main.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (teacherHome != null) {
            teacherHome.pause().stop().destroy();
        }
        // A renewal of a seeded student, or a change of one, would count in other tests' figures.
        for (Model.Contract contract : store.contracts()) {
            if ("501".equals(contract.mem_id) || "504".equals(contract.mem_id)) {
                store.removeContract(contract.contract_id);
            }
        }
        JsonObject student = store.student("502");
        // The keys are copied into a new list first, because removing entries while iterating the
        // live key set would throw ConcurrentModificationException.
        new ArrayList<>(student.keySet()).forEach(student::remove);
        // The seeded fields go back into the same object rather than a new one, so the store keeps
        // its reference to it.
        seeded.entrySet().forEach(field -> student.add(field.getKey(), field.getValue()));
    }

    /**
     * The level id decides the class the home counts the clue under: the dashboard test matches
     * "1" with A类, "2" with B类 and "4" with D类.
     */
    private static Model.Clue clue(String name, String tel, String levelId) {
        Model.Clue clue = Screens.clue("1", name);
        clue.tel = tel;
        clue.level_id = levelId;
        return clue;
    }

    /**
     * The price is a string such as "300.5", and addtime decides whether the contract falls in the
     * server's month. Some tests pass an empty code.
     */
    private static void contract(Model.Clue clue, String price, String code, String addtime) {
        Screens.contract(clue.mem_id, "1", price, addtime).code = code;
    }

    /** A trial lesson booked on the web page into a seeded class. */
    private static void visit(Model.Clue clue, String calId, String when, boolean arrived) {
        // arrived is stored as "1" or "0", and the class id is set on the visit that Screens.visit
        // returns.
        Screens.visit(clue, when, arrived ? "1" : "0").cal_id = calId;
    }

    /** Logs in without the screen, with the roles a login stores, and opens the home. */
    private void home(String user, boolean admin, boolean teacher) {
        // The role flags are stored before launch, so the activity opens with them already set.
        // The wait ends only once the monthly total reads like "￥ 1,500.5", which marks the
        // figures as loaded.
        Screens.session(user);
        UserPrefs.setSaler(true);
        UserPrefs.setSalerAdmin(admin);
        UserPrefs.setTeacher(teacher);
        main = launch(MainActivity.class, new Intent());
        waitFor(() -> top(main) instanceof SalerMainFragment && after("本月签单").matches("￥ [0-9,.]+"));
    }

    /** The texts the home shows, in the order of its views. */
    private List<String> shown(int id) {
        // Screens.shown lists the texts under the view in view order, which after and the row
        // checks rely on.
        return Screens.shown(main.findViewById(id));
    }

    /** The text that follows a label on the home. */
    private String after(String label) {
        // For example, texts [..., "本月签单", "￥ 1,500.5", ...] give "￥ 1,500.5" for "本月签单"; a
        // missing label or a label in last place gives "".
        List<String> texts = shown(R.id.main_layout);
        int at = texts.indexOf(label);
        return at < 0 || at + 1 >= texts.size() ? "" : texts.get(at + 1);
    }

    private int cluesOfSaler(String levelId) {
        int count = 0;
        for (Model.Clue clue : store.clues()) {
            // A null level counts every clue of adviser "1", matching the "我的客户" total; any other
            // value counts only that level.
            if ("1".equals(clue.teacher_id) && (levelId == null || levelId.equals(clue.level_id))) {
                count++;
            }
        }
        return count;
    }

    private void back() {
        main.onBackPressed();
        // Waiting for the home to be on top again lets the next tap find the home's views.
        waitFor(() -> top(main) instanceof SalerMainFragment);
    }

    @Test
    public void adviserLogsInFromTheLauncherAndSeesTheDashboardOfStoredData() {
        // 2032-09-15 is a Wednesday, so the week runs from 13 to 19 September; the August rows
        // fall outside both month and week.
        onDay("2032-09-15");
        Model.Clue he = clue("郑小舟", "13700000101", "1");
        Model.Clue she = clue("郑小帆", "13700000102", "2");
        contract(he, "1200", "QD2032", "2032-09-05 10:00:00");
        contract(she, "300.5", "", "2032-09-14 11:00:00");
        contract(she, "800", "", "2032-08-30 11:00:00");
        reminder(he, "回访郑小舟", "2032-09-15 09:00", false);
        reminder(she, "约郑小帆试听", "2032-09-15 10:00", true);
        reminder(he, "再次回访", "2032-09-15 16:00", false);
        reminder(she, "发课程表", "2032-09-15 17:00", false);
        reminder(he, "明天的提醒", "2032-09-16 09:00", false);
        visit(he, "301", "2032-09-13 16:00", true);
        visit(she, "303", "2032-09-18 10:00", false);
        visit(clue("郑小岸", "13700000103", "3"), "303", "2032-09-02 10:00", true);
        visit(he, "301", "2032-08-20 16:00", true);

        // This test goes through the login screen's intent rather than home(), so the roles come
        // from the login itself.
        main = launch(MainActivity.class, logIn("saler"));
        waitFor(() -> top(main) instanceof SalerMainFragment && after("本月签单").matches("￥ [0-9,.]+"));

        assertEquals("李顾问", title(main));
        // The two September contracts add up to 1200 + 300.5 = 1500.5; the one of 30 August is not
        // counted.
        assertEquals("￥ 1,500.5", after("本月签单"));
        // Four reminders fall on the 15th, and one of them is stored as handled, which leaves 3;
        // the reminder on the 16th is not counted.
        assertEquals("3", after("今日提醒"));
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.tip_recycler_view)).getChildCount());
        assertTrue(shown(R.id.tip_recycler_view).contains("回访郑小舟"));
        assertFalse(shown(R.id.tip_recycler_view).contains("明天的提醒"));
        // The expected counts are read from the store because the seed and other tests also add
        // clues for this adviser.
        assertEquals(String.valueOf(cluesOfSaler(null)), after("我的客户"));
        assertEquals(String.valueOf(cluesOfSaler("1")), after("A类"));
        assertEquals(String.valueOf(cluesOfSaler("2")), after("B类"));
        assertEquals(String.valueOf(cluesOfSaler("4")), after("D类"));
        // The visits on the 13th and 18th fall in the week; the one on the 2nd does not.
        assertEquals("2", after("本周预约"));
        // September has three visits, on the 2nd, 13th and 18th, and two of them are marked
        // arrived, so 2 / 3 shows as 67%.
        assertEquals("3", after("本月试听"));
        assertEquals("2", after("到访"));
        assertEquals("67%", after("到访率"));
        // This matches 1 of the 2 arrived members (郑小舟) having a contract this month.
        assertEquals("50%", after("签单率"));
        // Each booking row gives three texts in order, with the name first and the subject third,
        // so index 3 starts the second row; class 301 shows 数学 and 303 shows 英语.
        List<String> visits = shown(R.id.to_shop_recycler_view);
        assertEquals("郑小舟", visits.get(0));
        assertEquals("数学", visits.get(2));
        assertEquals("郑小帆", visits.get(3));
        assertEquals("英语", visits.get(5));
    }

    @Test
    public void eachCardOpensItsScreen() {
        reminder(clue("钱小川", "13700000201", "1"), "回访钱小川", TODAY + " 15:00", false);
        home("saler", false, false);

        tap(main.findViewById(R.id.contract));
        waitFor(() -> top(main) instanceof ContractListFragment);
        back();
        tap(main.findViewById(R.id.tip_title));
        waitFor(() -> top(main) instanceof TipListMainFragment);
        back();
        waitFor(() -> shown(R.id.tip_recycler_view).contains("回访钱小川"));
        // Tapping a reminder row on the home opens the reminder list, not the reminder itself.
        tap(((RecyclerView) main.findViewById(R.id.tip_recycler_view)).getChildAt(0));
        waitFor(() -> top(main) instanceof TipListMainFragment);
        back();
        tap(main.findViewById(R.id.clue_layout));
        waitFor(() -> top(main) instanceof ClueListMainFragment);
        back();
        tap(main.findViewById(R.id.to_shop_layout));
        // The visits card starts a web page activity instead of pushing a fragment, so the started
        // intent is checked.
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://crm.example/portal/new_experience_list.php", page.getStringExtra("URL_LOAD"));
    }

    @Test
    public void handlingTodaysOnlyReminderLeavesNoneOnTheHomeAsInItsList() {
        resetClock(); // today's reminders list asks for the phone's today
        for (Model.Topic other : store.topics()) {
            if ("1".equals(other.teacher_id)) {
                other.treat = "1"; // the reminders other tests set, handled meanwhile
            }
        }
        // With the clock reset, the reminder is dated with the device's own today so that it
        // counts as today's.
        reminder(clue("钱小雨", "13700000501", "1"), "回访钱小雨", LocalDate.now() + " 15:00", false);
        main = launch(MainActivity.class, logIn("saler"));
        waitFor(() -> top(main) instanceof SalerMainFragment && "1".equals(after("今日提醒")));
        tapRow(main, "回访钱小雨");
        waitFor(() -> top(main) instanceof TipListMainFragment);
        tapRow(main, "回访钱小雨");
        waitFor(() -> top(main) instanceof ClueDetailFragment && withText(main, "回访钱小雨") != null);
        tap(withText(main, "回访钱小雨"));
        waitFor(() -> top(main) instanceof TipDetailFragment);
        type(main, R.id.treat_edit_text, "已约试听");
        shadowOf(main).clickMenuItem(R.id.complete);
        // The negative button declines the offer of a next reminder, so the screen goes back to
        // the clue's detail.
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> top(main) instanceof ClueDetailFragment);
        // Here the list, not the home, comes back on top, so back() with its wait for the home
        // does not fit.
        main.onBackPressed();
        waitFor(() -> top(main) instanceof TipListMainFragment);
        back();

        waitFor(() -> "0".equals(after("今日提醒")));
        tap(((RecyclerView) main.findViewById(R.id.tip_recycler_view)).getChildAt(0));
        // The reminder is handled now, so the list for today shows its empty text.
        waitFor(() -> top(main) instanceof TipListMainFragment && withText(main, "暂无提醒") != null);
    }

    @Test
    public void searchByNameOrPhoneOpensTheClueAndBackClosesTheResultsFirst() {
        clue("苗一禾", "13712340001", "1");
        clue("苗二禾", "13712340002", "2");
        home("saler", false, false);
        MenuItem search = menu(main, R.id.search_view);
        search.expandActionView();
        SearchView box = (SearchView) search.getActionView();

        // A query that is not submitted already fills the results and hides the dashboard.
        box.setQuery("苗", false);
        waitFor(() -> shown(R.id.search_layout).contains("苗一禾") && shown(R.id.search_layout).contains("苗二禾"));
        assertEquals(View.GONE, main.findViewById(R.id.main_layout).getVisibility());
        // Submitting the phone number narrows the results to the one clue with that number.
        box.setQuery("13712340002", true);
        waitFor(() -> shown(R.id.search_layout).contains("苗二禾") && !shown(R.id.search_layout).contains("苗一禾"));

        tap(((RecyclerView) main.findViewById(R.id.search_layout)).getChildAt(0));
        waitFor(() -> top(main) instanceof ClueDetailFragment
                && "苗二禾".equals(((TextView) main.findViewById(R.id.clue_name_text)).getText().toString()));
        // Leaving the detail brings the home back with its results still shown.
        back();
        assertEquals(View.VISIBLE, main.findViewById(R.id.search_layout).getVisibility());
        // The next back closes the results instead of finishing the activity.
        main.onBackPressed();
        assertEquals(View.GONE, main.findViewById(R.id.search_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_layout).getVisibility());
        assertFalse(main.isFinishing());

        // Closing the search box brings the home back too, whatever the box held.
        search(main, "苗");
        assertEquals(View.GONE, main.findViewById(R.id.main_layout).getVisibility());
        menu(main, R.id.search_view).collapseActionView();
        assertEquals(View.GONE, main.findViewById(R.id.search_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_layout).getVisibility());
    }

    /**
     * From the home's search: the member's detail, 预约试听 booking a class of the seed's week and
     * refusing it once more; then back on the home, reloading. Returns the booking page's URL.
     */
    private String bookTwice(String name, String tel) throws IOException {
        search(main, name);
        tapRow(main, tel);
        waitFor(() -> top(main) instanceof ClueDetailFragment && name.equals(text(main, R.id.clue_name_text)));
        tap(main.findViewById(R.id.add_shop_in));
        String url = webPage(nextStarted());
        // A seeded class of the week of 2026-11-18, listed as an option with id 314.
        String lesson = "2026-11-20 16:00 三年级数学班 数学 王老师";
        assertTrue(html(url, null).contains("<option value=\"314\">" + lesson + "</option>"));
        // The first submit of class 314 books it; the second gets the page's already-booked answer
        // instead of a second booking.
        assertTrue(html(url, "cal_id=314").contains(name + " 已预约：" + lesson));
        assertTrue(html(url, "cal_id=314").contains(name + " 已预约过：" + lesson));
        back();
        main.onBackPressed(); // closes the search's results
        ((SalerMainFragment) top(main)).onRefresh();
        return url;
    }

    @Test
    public void aTrialLessonBookedOnTheCluesWebPageShowsInTheWeeksBookings() throws IOException {
        onDay("2026-11-18"); // the seeded classes of this week
        Model.Clue clue = clue("蒋小溪", "13700000501", "1");
        main = launch(MainActivity.class, logIn("saler"));
        waitFor(() -> top(main) instanceof SalerMainFragment && "0".equals(after("本周预约")));
        String url = bookTwice("蒋小溪", "13700000501");
        // The page is addressed by the clue's member id in the mid parameter.
        assertEquals(server().url() + "/experience/new_experience.php?mid=" + clue.mem_id, url);
        assertTrue(html(url, null).contains("<p>蒋小溪</p>"));
        waitFor(() -> "1".equals(after("本周预约")));
        assertEquals("蒋小溪", shown(R.id.to_shop_recycler_view).get(0));

        store.student("502").addProperty("teacher_id", "1"); // 王小红, a student handed to 李顾问
        // Handed to this adviser, the seeded student's booking counts on the home as well.
        bookTwice("王小红", "13900000502");
        waitFor(() -> "2".equals(after("本周预约")));
        assertTrue(shown(R.id.to_shop_recycler_view).contains("王小红"));
        tap(main.findViewById(R.id.to_shop_layout));
        // The week's bookings page lists the new booking as not yet arrived.
        assertTrue(html(webPage(nextStarted()), null).contains("<li>王小红 2026-11-20 16:00 数学 李顾问 未到访"));
    }

    @Test
    public void theWeeksBookingsPageMarksAVisitArrivedAndTheHomeCountsIt() throws IOException {
        // 2032-10-13 is a Wednesday, so the visit on the 14th falls in the same week.
        onDay("2032-10-13");
        Model.Clue clue = clue("蒋小河", "13700000502", "1");
        visit(clue, "301", "2032-10-14 16:00", false);
        main = launch(MainActivity.class, logIn("saler"));
        waitFor(() -> top(main) instanceof SalerMainFragment && "1".equals(after("本周预约")));
        assertEquals("0", after("到访"));
        tap(((RecyclerView) main.findViewById(R.id.to_shop_recycler_view)).getChildAt(0));

        String url = webPage(nextStarted());
        assertTrue(html(url, null).contains("<li>蒋小河 2032-10-14 16:00 数学 李顾问 未到访<form"));
        // Posting the member and class ids marks the visit arrived, and the page then shows it
        // without its form.
        assertTrue(html(url, "mem_id=" + clue.mem_id + "&cal_id=301").contains("<li>蒋小河 2032-10-14 16:00 数学 李顾问 已到访</li>"));
        ((SalerMainFragment) top(main)).onRefresh();
        waitFor(() -> "1".equals(after("到访")));
    }

    @Test
    public void aStudentFoundFromTheHomeTakesARecordWithTodaysReminderAnEditAndAHandOver() {
        main = launch(MainActivity.class, logIn("saler"));
        // No reminder is due before the record below adds one for today.
        waitFor(() -> top(main) instanceof SalerMainFragment && "0".equals(after("今日提醒")));
        search(main, "王小红");
        tapRow(main, "13900000502");
        waitFor(() -> top(main) instanceof ClueDetailFragment && "王小红".equals(text(main, R.id.clue_name_text)));

        click(main, R.id.add_topic);
        waitFor(() -> top(main) instanceof TopicAddOrEditFragment);
        choose(main, R.id.type_text, "电话沟通");
        choose(main, R.id.clue_level_text, "B类");
        main.findViewById(R.id.tip_switch).performClick();
        // The reminder is set on the server's day, so the home counts it afterwards.
        pickDate(main, R.id.tip_layout, TODAY);
        type(main, R.id.tip_title_input, "约家长面谈");
        complete(main);
        waitFor(() -> top(main) instanceof ClueDetailFragment && withText(main, "约家长面谈") != null);
        assertEquals("已添加", toast());
        // Choosing B类 in the record changes the level the detail shows.
        waitFor(() -> "B类".equals(text(main, R.id.level_title_text)));

        assertTrue(shadowOf(main).clickMenuItem(R.id.edit));
        waitFor(() -> top(main) instanceof ClueNewOrEditFragment);
        choose(main, R.id.promo_select, "地推");
        withHint(main, "请输入备注").setText("想加一门英语");
        complete(main);
        waitFor(() -> top(main) instanceof ClueDetailFragment && "想加一门英语".equals(text(main, R.id.remark_text)));
        assertEquals("已更新", toast());
        waitFor(() -> "地推".equals(text(main, R.id.promo_title_text)));
        assertTrue(shadowOf(main).clickMenuItem(R.id.edit)); // the form again, with the detail's channel
        waitFor(() -> top(main) instanceof ClueNewOrEditFragment);
        complete(main);
        waitFor(() -> top(main) instanceof ClueDetailFragment);

        click(main, R.id.transfer_clue);
        waitFor(() -> top(main) instanceof ClueTransferFragment);
        tapRow(main, "刘老师");
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> top(main) instanceof ClueDetailFragment && "转分配成功".equals(toast()));
        // The transfer to 刘老师 stores teacher_id "6" on student 502; stopClock restores the seeded
        // object afterwards.
        assertEquals("6", store.student("502").get("teacher_id").getAsString());

        main.onBackPressed();
        waitFor(() -> main.findViewById(R.id.search_layout) != null);
        main.onBackPressed(); // closes the search's results
        ((SalerMainFragment) top(main)).onRefresh();
        // The reminder set today still counts on the adviser's home after the hand-over.
        waitFor(() -> "1".equals(after("今日提醒")));
    }

    @Test
    public void aStudentFoundFromTheHomeRenewsForItsTeacher() {
        main = launch(MainActivity.class, logIn("saler"));
        waitFor(() -> top(main) instanceof SalerMainFragment);
        search(main, "张小明");
        tapRow(main, "13900000501");
        waitFor(() -> top(main) instanceof ClueDetailFragment && "张小明".equals(text(main, R.id.clue_name_text)));
        assertEquals("13900000501", text(main, R.id.phone_text));
        click(main, R.id.add_contract);
        waitFor(() -> top(main) instanceof ContractAddFragment);
        type(main, R.id.price, "4200");
        complete(main);
        waitFor(() -> top(main) instanceof ClueDetailFragment);
        // The first contract is for 4200; opening the form again and its detail list shows it as
        // "￥ 4,200".
        assertEquals("合同已添加", toast());
        click(main, R.id.add_contract);
        waitFor(() -> top(main) instanceof ContractAddFragment);
        click(main, R.id.detail_layout);
        waitFor(() -> top(main) instanceof StudentContractListFragment
                && Screens.shown(top(main).getView()).contains("￥ 4,200"));
        Screens.contract("504", "1", "2500", store.now()); // 李小华, 刘老师's student, has no class

        // A second activity for the teacher manager; it is kept in teacherHome so that stopClock
        // destroys it.
        teacherHome = Robolectric.buildActivity(MainActivity.class, logIn("teachermgr")).setup();
        MainActivity teacher = teacherHome.get();
        waitFor(() -> top(teacher) instanceof TeacherMainFragment);
        menu(teacher, R.id.teacher_statue);
        assertTrue(shadowOf(teacher).clickMenuItem(R.id.teacher_statue));
        waitFor(() -> top(teacher) instanceof TeacherAdminFragment);
        click(teacher, R.id.contract_static_layout);
        waitFor(() -> top(teacher) instanceof TeacherStatueContractListFragment
                && rows(teacher, R.id.recycler_view).contains("王老师 续课人数 1 续课金额 4200"));
        assertTrue(rows(teacher, R.id.recycler_view).contains("刘老师 续课人数 1 续课金额 2500"));

        teacher.onBackPressed();
        teacher.onBackPressed();
        waitFor(() -> top(teacher) instanceof TeacherMainFragment);
        // The third tab of the teacher home's tab bar.
        tap(((ViewGroup) ((ViewGroup) teacher.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(2));
        // The totals combine both renewals: 2 renewing students and 4200 + 2500 = 6700.
        waitFor(() -> withText(teacher, "按老师查看") != null && "3 2 6700 学生总数 续课人数 续课金额 按老师查看"
                .equals(texts((View) withText(teacher, "按老师查看").getParent())));
    }

    @Test
    public void aSearchWithNoMatchShowsNoClue() {
        home("saler", false, false);
        search(main, "没有这个人");
        waitFor(() -> shown(R.id.search_layout).contains("暂无数据"));
    }

    @Test
    public void contractsToCheckPromptOpensTheCheckList() {
        // A contract stored today with an empty code is enough for the check prompt to show.
        contract(clue("吴小岸", "13700000401", "1"), "500", "", TODAY + " 09:00:00");
        home("saler", false, false);
        waitFor(() -> main.findViewById(R.id.should_check_contract).getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.should_check_contract));
        waitFor(() -> top(main) instanceof ContractCheckFragment);
    }

    @Test
    public void noPromptWithoutContractsToCheck() {
        // This user logs in with both the admin and teacher flags set, and the wait asserts its
        // monthly total reads ￥ 0.
        home("iceo", true, true);
        waitFor(() -> after("本月签单").equals("￥ 0"));
        assertEquals(View.GONE, main.findViewById(R.id.should_check_contract).getVisibility());
    }

    @Test
    public void menuAddsAClueAndOpensSettings() {
        home("saler", false, false);
        // Without the admin flag the statistics item stays hidden, while settings stay visible.
        assertFalse(menu(main, R.id.salers_statue).isVisible());
        assertTrue(menu(main, R.id.setting).isVisible());

        assertTrue(shadowOf(main).clickMenuItem(R.id.add_clue));
        waitFor(() -> top(main) instanceof ClueNewOrEditFragment);
        back();
        assertTrue(shadowOf(main).clickMenuItem(R.id.setting));
        waitFor(() -> top(main) instanceof AboutFragment);
    }

    @Test
    public void statisticsAreShownToAdviserAdminsOnly() {
        home("salermgr", true, false);
        assertTrue(menu(main, R.id.salers_statue).isVisible());
        assertTrue(shadowOf(main).clickMenuItem(R.id.salers_statue));
        waitFor(() -> top(main) instanceof SalerAdminFragment);
    }

    @Test
    public void anAdviserOnlySeesNoBottomBar() {
        home("saler", false, false);
        assertEquals(View.GONE, main.findViewById(R.id.bottomBar_layout).getVisibility());
    }
}
