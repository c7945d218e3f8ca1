package com.quataro.jgb.saler.clue_new_edit;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import schoolapi.Model;

import static com.quataro.jgb.Screens.click;
import static com.quataro.jgb.Screens.server;
import static com.quataro.jgb.Screens.toast;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClueNewOrEditFragmentTest {
    private BaseFragment root;
    private Activity main;

    @Before
    public void logIn() {
        server();
        Screens.session("saler");
        root = Screens.mainWithRoot();
        main = root.getActivity();
    }

    /** Opens the form as the adviser's home (null) or the clue detail (its clue) does. */
    private void openForm(ClueInfoModel clue) {
        root.replaceFragment(ClueNewOrEditFragment.newInstance(clue, "2"), true);
        assertTrue(top(main) instanceof ClueNewOrEditFragment);
    }

    static View find(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView withHint(Activity activity, String hint) {
        return (TextView) find(activity.findViewById(R.id.fragment),
                v -> v instanceof TextView && hint.equals(String.valueOf(((TextView) v).getHint())));
    }

    static View withText(Activity activity, String text) {
        return find(activity.findViewById(R.id.fragment),
                v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
    }

    /** Taps a row of a list on the screen by the text it shows. */
    static void tapRow(Activity activity, String text) {
        waitFor(() -> withText(activity, text) != null);
        View view = withText(activity, text);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
    }

    /** The value shown in a picker row of the form. */
    private String shown(int row) {
        return ((TextView) ((ViewGroup) main.findViewById(row)).getChildAt(1)).getText().toString();
    }

    private void type(String hint, String text) {
        withHint(main, hint).setText(text);
    }

    private void pick(int row, String option) {
        PopupMenu before = ShadowPopupMenu.getLatestPopupMenu();
        click(main, row);
        waitFor(() -> ShadowPopupMenu.getLatestPopupMenu() != before && ShadowPopupMenu.getLatestPopupMenu() != null);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (option.equals(item.getTitle().toString())) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    private void save() {
        Toolbar toolbar = main.findViewById(R.id.tool_bar);
        waitFor(() -> toolbar.getMenu().findItem(R.id.complete) != null);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.complete, 0));
    }

    private static Model.Clue storedClue(String phone) {
        for (Model.Clue clue : server().store().clues()) {
            if (phone.equals(clue.tel)) {
                return clue;
            }
        }
        return null;
    }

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
        assertEquals("添加转介绍", ((android.support.v7.app.AppCompatActivity) main).getSupportActionBar().getTitle());
        waitForReferralPreselected();

        type("请输入姓名", "陈小宇");
        type("请输入联系方式", "13700000001");
        type("请输入第二联系方式", "13700000002");
        type("请输入家长姓名", "陈先生");
        type("请输入备注", "周末有空");
        pick(R.id.statue_select, "B类");
        pick(R.id.promo_select, "地推");
        waitFor(() -> "B类".equals(shown(R.id.statue_select)) && "地推".equals(shown(R.id.promo_select)));
        assertFalse(withHint(main, "请选择介绍学员").isShown());

        View stars = main.findViewById(R.id.rating_bar);
        waitFor(() -> stars.getWidth() > 0);
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, stars.getWidth() / 2f, 1, 0));
        waitFor(() -> withText(main, "客户评级(A)") != null);

        click(main, R.id.birthday_select);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2013, 2, 9);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "2013-03-09".equals(shown(R.id.birthday_select)));

        save();
        waitFor(() -> "已添加".equals(toast()));
        waitFor(() -> top(main) instanceof Screens.Root);

        Model.Clue stored = storedClue("13700000001");
        assertNotNull(stored);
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

        save();
        waitFor(() -> "请输入姓名".equals(toast()));
        type("请输入姓名", "周小雨");
        save();
        waitFor(() -> "请输入联系方式".equals(toast()));
        type("请输入联系方式", "13700000011");
        save();
        waitFor(() -> "请选择介绍人".equals(toast()));

        assertTrue(top(main) instanceof ClueNewOrEditFragment);
        assertNull(storedClue("13700000011"));
    }

    private Model.Clue clueOfSaler(String title, String phone) {
        Model.Clue clue = new Model.Clue();
        clue.branch_no = "1001";
        clue.teacher_id = "1";
        clue.title = title;
        clue.tel = phone;
        clue.level_id = "3";
        clue.promo_id = "2";
        clue.score = "2";
        clue.cont = "想学英语";
        return server().store().addClue(clue);
    }

    @Test
    public void editClueOpensFilledAndSavesChanges() {
        Model.Clue clue = clueOfSaler("林小夏", "13700000021");
        openForm(detail(clue.mem_id));
        assertEquals("更新信息", ((android.support.v7.app.AppCompatActivity) main).getSupportActionBar().getTitle());

        assertEquals("林小夏", withHint(main, "请输入姓名").getText().toString());
        assertEquals("13700000021", withHint(main, "请输入联系方式").getText().toString());
        assertEquals("想学英语", withHint(main, "请输入备注").getText().toString());
        assertEquals("C类", shown(R.id.statue_select));
        assertEquals("网络", shown(R.id.promo_select));
        assertTrue(withText(main, "客户评级(B)") != null);

        type("请输入联系方式", "13700000022");
        type("请输入备注", "改学数学");
        pick(R.id.statue_select, "A类");
        save();
        waitFor(() -> "已更新".equals(toast()));
        waitFor(() -> top(main) instanceof Screens.Root);

        assertEquals("13700000022", clue.tel);
        assertEquals("改学数学", clue.cont);
        assertEquals("1", clue.level_id);
        assertEquals("林小夏", clue.title);
        assertEquals(1, server().store().clues().stream().filter(c -> c.title.equals("林小夏")).count());
    }

    @Test
    public void savingAClueThatLeftTheCentreShowsTheServerMessage() {
        Model.Clue clue = clueOfSaler("郑小北", "13700000031");
        openForm(detail(clue.mem_id));
        clue.branch_no = "1002"; // meanwhile passed on to another centre
        type("请输入备注", "再联系");
        save();
        waitFor(() -> "线索不存在".equals(toast()));
        assertTrue(top(main) instanceof ClueNewOrEditFragment);
        assertEquals("再联系", withHint(main, "请输入备注").getText().toString());
        assertEquals("想学英语", clue.cont);
    }

    @Test
    public void teacherIntroducerIsPickedFromTheTeacherList() {
        openForm(null);
        waitForReferralPreselected();
        pick(R.id.promo_select, "网络");
        type("请输入姓名", "吴小川");
        type("请输入联系方式", "13700000041");

        click(main, R.id.introducer_teacher_select);
        waitFor(() -> top(main) instanceof IntroducerSelectFragment);
        assertEquals("选择介绍人", ((android.support.v7.app.AppCompatActivity) main).getSupportActionBar().getTitle());
        waitFor(() -> withText(main, "李顾问") != null && withText(main, "王老师") != null);
        tapRow(main, "刘老师");

        waitFor(() -> top(main) instanceof ClueNewOrEditFragment);
        assertEquals("刘老师", shown(R.id.introducer_teacher_select));
        assertEquals("吴小川", withHint(main, "请输入姓名").getText().toString());
        save();
        waitFor(() -> "已添加".equals(toast()));
        Model.Clue stored = storedClue("13700000041");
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
        assertTrue(((View) studentRow.getParent()).performClick());
        waitFor(() -> top(main) instanceof TeacherSearchStudentFragment);

        Toolbar toolbar = main.findViewById(R.id.tool_bar);
        waitFor(() -> toolbar.getMenu().findItem(R.id.search_view) != null);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search_view).getActionView();
        search.setQuery("张", true);
        waitFor(() -> withText(main, "张小明") != null);
        assertNull(withText(main, "张小亮")); // a student of the other centre
        assertNull(withText(main, "王小红"));
        tapRow(main, "张小明");

        waitFor(() -> top(main) instanceof ClueNewOrEditFragment);
        assertEquals("张小明", withHint(main, "请选择介绍学员").getText().toString());
        save();
        waitFor(() -> "已添加".equals(toast()));
        Model.Clue stored = storedClue("13700000051");
        assertEquals("501", stored.introducer);
        assertEquals("3", stored.promo_id);
        assertEquals("张小明", detail(stored.mem_id).getIntroducerStudentName());
    }
}
