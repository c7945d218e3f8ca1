/*
 * Tests the clue form in its two modes. openForm with null opens it as a new referral, and with a
 * ClueInfoModel as an edit filled with that clue. Fields are found through their hints and picker
 * rows are read through shown. Results are checked twice: storedClue finds the saved clue in the
 * server store by phone, and detail reads it back through the app's own getClueDetail call. Every
 * add test first waits until the referral channel is preselected, because the form fills it in
 * only after opening.
 */
package com.quataro.jgb.saler.clue_new_edit;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.Screens;
import com.quataro.jgb.bean.model.ClueInfoModel;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;
import com.quataro.jgb.teacher.search_student.TeacherSearchStudentFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import schoolapi.Model;

import static com.quataro.jgb.Screens.choose;
import static com.quataro.jgb.Screens.click;
import static com.quataro.jgb.Screens.clue;
import static com.quataro.jgb.Screens.complete;
import static com.quataro.jgb.Screens.menu;
import static com.quataro.jgb.Screens.pickDate;
import static com.quataro.jgb.Screens.server;
import static com.quataro.jgb.Screens.tapRow;
import static com.quataro.jgb.Screens.title;
import static com.quataro.jgb.Screens.toast;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.waitFor;
import static com.quataro.jgb.Screens.withHint;
import static com.quataro.jgb.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClueNewOrEditFragmentTest {
    private BaseFragment root;
    private Activity main;

    @Before
    public void logIn() {
        Screens.session("saler");
        root = Screens.mainWithRoot();
        main = root.getActivity();
    }

    /** Opens the form as the adviser's home (null) or the clue detail (its clue) does. */
    private void openForm(ClueInfoModel clue) {
        root.replaceFragment(ClueNewOrEditFragment.newInstance(clue, "2"), true);
        assertTrue(top(main) instanceof ClueNewOrEditFragment);
    }

    /** The value shown in a picker row of the form. */
    private String shown(int row) {
        // A picker row's second child is the text of its value; a row with another layout would
        // fail this cast.
        return ((TextView) ((ViewGroup) main.findViewById(row)).getChildAt(1)).getText().toString();
    }

    private void type(String hint, String text) {
        withHint(main, hint).setText(text);
    }

    /**
     * The phone is the lookup key. The first clue with that phone is returned, or null when the
     * form saved none.
     */
    private static Model.Clue storedClue(String phone) {
        for (Model.Clue clue : server().store().clues()) {
            if (phone.equals(clue.tel)) {
                return clue;
            }
        }
        return null;
    }

    /**
     * Goes through the app's Retrofit API and blocks for the first answer, so the checks see what
     * the server stored rather than what the form holds.
     */
    private static ClueInfoModel detail(String memId) {
        return RetrofitClient.getInstance().retrofit.create(RetrofitApi.clue.class)
                .getClueDetail(memId).toBlocking().first().getData().getClueInfo();
    }

    private void waitForReferralPreselected() {
        waitFor(() -> "转介绍".equals(shown(R.id.promo_select)));
    }

    @Test
    public void addClueWithAllFields() {
        openForm(null);
        assertEquals("添加转介绍", title(main));
        waitForReferralPreselected();

        type("请输入姓名", "陈小宇");
        type("请输入联系方式", "13700000001");
        type("请输入第二联系方式", "13700000002");
        type("请输入家长姓名", "陈先生");
        type("请输入备注", "周末有空");
        choose(main, R.id.statue_select, "B类");
        choose(main, R.id.promo_select, "地推");
        waitFor(() -> "B类".equals(shown(R.id.statue_select)) && "地推".equals(shown(R.id.promo_select)));
        // Once the channel is no longer a referral, the student introducer row is hidden.
        assertFalse(withHint(main, "请选择介绍学员").isShown());

        View stars = main.findViewById(R.id.rating_bar);
        waitFor(() -> stars.getWidth() > 0);
        // An ACTION_UP one pixel inside the bar's right edge sets the highest rating. It shows as
        // A with three stars and saves as score 3.
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
        waitFor(() -> withText(main, "客户评级(A)") != null);
        assertTrue(withText(main, "★★★") != null);

        // The picked date must also come back unchanged from the server.
        pickDate(main, R.id.birthday_select, "2013-03-09");
        waitFor(() -> "2013-03-09".equals(shown(R.id.birthday_select)));

        complete(main);
        waitFor(() -> "已添加".equals(toast()));
        // Saving closes the form and returns to the root.
        waitFor(() -> top(main) instanceof Screens.Root);

        Model.Clue stored = storedClue("13700000001");
        assertNotNull(stored);
        // The new clue belongs to the adviser who is logged in, teacher 1.
        assertEquals("1", stored.teacher_id);
        ClueInfoModel back = detail(stored.mem_id);
        assertEquals("陈小宇", back.getName());
        assertEquals("13700000002", back.getSecondPhone());
        assertEquals("陈先生", back.getParentName());
        assertEquals("周末有空", back.getRemark());
        assertEquals("B类", back.getLevelTitle());
        assertEquals("地推", back.getPromoTitle());
        assertEquals("3", back.getScore());
        assertEquals("2013-03-09", back.getBirthday());
    }

    @Test
    public void formChecksNamePhoneAndReferralIntroducer() {
        openForm(null);
        waitForReferralPreselected();

        // Each press of complete reports only the first missing field: name, then phone, then the
        // introducer that a referral needs. No clue is stored.
        complete(main);
        waitFor(() -> "请输入姓名".equals(toast()));
        type("请输入姓名", "周小雨");
        complete(main);
        waitFor(() -> "请输入联系方式".equals(toast()));
        type("请输入联系方式", "13700000011");
        complete(main);
        waitFor(() -> "请选择介绍人".equals(toast()));

        assertTrue(top(main) instanceof ClueNewOrEditFragment);
        assertNull(storedClue("13700000011"));
    }

    private Model.Clue clueOfSaler(String title, String phone) {
        Model.Clue clue = clue("1", title);
        clue.tel = phone;
        // Level 3 shows as C类 and promo 2 as 网络; score 2 shows as rating B.
        clue.level_id = "3";
        clue.promo_id = "2";
        clue.score = "2";
        clue.cont = "想学英语";
        return clue;
    }

    @Test
    public void editClueOpensFilledAndSavesChanges() {
        Model.Clue clue = clueOfSaler("林小夏", "13700000021");
        openForm(detail(clue.mem_id));
        assertEquals("更新信息", title(main));

        assertEquals("林小夏", withHint(main, "请输入姓名").getText().toString());
        assertEquals("13700000021", withHint(main, "请输入联系方式").getText().toString());
        assertEquals("想学英语", withHint(main, "请输入备注").getText().toString());
        assertEquals("C类", shown(R.id.statue_select));
        assertEquals("网络", shown(R.id.promo_select));
        assertTrue(withText(main, "客户评级(B)") != null);

        type("请输入联系方式", "13700000022");
        type("请输入备注", "改学数学");
        choose(main, R.id.statue_select, "A类");
        complete(main);
        waitFor(() -> "已更新".equals(toast()));
        waitFor(() -> top(main) instanceof Screens.Root);

        assertEquals("13700000022", clue.tel);
        assertEquals("改学数学", clue.cont);
        // Choosing A类 saves level id 1.
        assertEquals("1", clue.level_id);
        // The edit changes the same clue: its name stays, and no second clue with that name
        // appears.
        assertEquals("林小夏", clue.title);
        assertEquals(1, server().store().clues().stream().filter(c -> c.title.equals("林小夏")).count());
    }

    @Test
    public void savingAClueThatLeftTheCentreShowsTheServerMessage() {
        Model.Clue clue = clueOfSaler("郑小北", "13700000031");
        openForm(detail(clue.mem_id));
        clue.branch_no = "1002"; // meanwhile passed on to another centre
        type("请输入备注", "再联系");
        complete(main);
        waitFor(() -> "线索不存在".equals(toast()));
        // The form stays open and keeps the typed remark, while the stored remark stays as it was.
        assertTrue(top(main) instanceof ClueNewOrEditFragment);
        assertEquals("再联系", withHint(main, "请输入备注").getText().toString());
        assertEquals("想学英语", clue.cont);
    }

    @Test
    public void teacherIntroducerIsPickedFromTheTeacherList() {
        openForm(null);
        waitForReferralPreselected();
        // Moving the channel off referral leads to the teacher introducer picker instead of the
        // student one.
        choose(main, R.id.promo_select, "网络");
        type("请输入姓名", "吴小川");
        type("请输入联系方式", "13700000041");

        click(main, R.id.introducer_teacher_select);
        waitFor(() -> top(main) instanceof IntroducerSelectFragment);
        assertEquals("选择介绍人", title(main));
        // The picker lists both advisers and teachers of the centre.
        waitFor(() -> withText(main, "李顾问") != null && withText(main, "王老师") != null);
        tapRow(main, "刘老师");

        waitFor(() -> top(main) instanceof ClueNewOrEditFragment);
        assertEquals("刘老师", shown(R.id.introducer_teacher_select));
        assertEquals("吴小川", withHint(main, "请输入姓名").getText().toString());
        complete(main);
        waitFor(() -> "已添加".equals(toast()));
        Model.Clue stored = storedClue("13700000041");
        // The picked teacher saves as rec_teacher_id 6, and the server answers with that teacher's
        // name.
        assertEquals("6", stored.rec_teacher_id);
        assertEquals("刘老师", detail(stored.mem_id).getIntroducerTeacherName());
    }

    @Test
    public void studentIntroducerOfAReferralIsFoundBySearch() {
        openForm(null);
        waitForReferralPreselected();
        type("请输入姓名", "孙小桥");
        type("请输入联系方式", "13700000051");

        View studentRow = withHint(main, "请选择介绍学员");
        assertTrue(studentRow.isShown());
        // The hint belongs to a text view inside a row, and the row's parent takes the tap.
        assertTrue(((View) studentRow.getParent()).performClick());
        waitFor(() -> top(main) instanceof TeacherSearchStudentFragment);

        SearchView search = (SearchView) menu(main, R.id.search_view).getActionView();
        // The true argument submits the query, so the search runs.
        search.setQuery("张", true);
        waitFor(() -> withText(main, "张小明") != null);
        assertNull(withText(main, "张小亮")); // a student of the other centre
        assertNull(withText(main, "王小红"));
        tapRow(main, "张小明");

        waitFor(() -> top(main) instanceof ClueNewOrEditFragment);
        assertEquals("张小明", withHint(main, "请选择介绍学员").getText().toString());
        complete(main);
        waitFor(() -> "已添加".equals(toast()));
        Model.Clue stored = storedClue("13700000051");
        // The picked student saves as introducer 501, and the referral channel saves as promo 3.
        assertEquals("501", stored.introducer);
        assertEquals("3", stored.promo_id);
        assertEquals("张小明", detail(stored.mem_id).getIntroducerStudentName());
    }
}
