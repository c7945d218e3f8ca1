package com.quataro.jgb.saler;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.Screens;
import com.quataro.jgb.bean.model.ClueInfoModel;
import com.quataro.jgb.saler.contact_list.ContractListFragment;
import com.quataro.jgb.saler.contract_add.ContractAddFragment;
import com.quataro.jgb.saler.contract_add.StudentContractListFragment;
import com.quataro.jgb.saler.contract_check.ContractCheckFragment;
import com.quataro.jgb.saler.contract_edit.ContractEditFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import schoolapi.Model;

import static com.quataro.jgb.Screens.click;
import static com.quataro.jgb.Screens.server;
import static com.quataro.jgb.Screens.toast;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.type;
import static com.quataro.jgb.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The adviser's contracts. Until the clue detail and the adviser home join, each screen is opened
 * from an empty root screen as its opener does. Each test works in a month of its own (the
 * server's clock), since an adviser's list shows the month's contracts.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractsTest {
    private BaseFragment root;
    private Activity main;

    @Before
    public void openMain() {
        server();
        Screens.session("saler");
        root = Screens.mainWithRoot();
        main = root.getActivity();
    }

    @After
    public void resetClock() {
        server().store().setClock(Clock.systemDefaultZone());
    }

    private static void onDay(String day) {
        ZoneId zone = ZoneId.systemDefault();
        server().store().setClock(Clock.fixed(LocalDateTime.parse(day + "T10:00:00").atZone(zone).toInstant(), zone));
    }

    /** A clue of the adviser "saler" (created by the clue form, issue 5), as the clue detail holds it. */
    private static ClueInfoModel clue(String name, String tel) {
        Model.Clue clue = new Model.Clue();
        clue.branch_no = "1001";
        clue.teacher_id = "1";
        clue.title = name;
        clue.tel = tel;
        server().store().addClue(clue);
        ClueInfoModel model = new ClueInfoModel();
        model.setMemId(clue.mem_id);
        model.setName(name);
        model.setPhone(tel);
        return model;
    }

    private static List<Model.Contract> contractsOf(ClueInfoModel clue) {
        List<Model.Contract> found = new ArrayList<>();
        for (Model.Contract contract : server().store().contracts()) {
            if (contract.mem_id.equals(clue.getMemId())) {
                found.add(contract);
            }
        }
        return found;
    }

    /** The clue detail's "add contract". */
    private void openAdd(ClueInfoModel clue) {
        root.replaceFragment(ContractAddFragment.newInstance(clue), true);
        waitFor(() -> top(main) instanceof ContractAddFragment);
    }

    private void complete() {
        assertTrue(shadowOf(main).clickMenuItem(R.id.complete));
    }

    private void addContract(ClueInfoModel clue, String price, String code) {
        openAdd(clue);
        type(main, R.id.price, price);
        type(main, R.id.code, code);
        complete();
        waitFor(() -> top(main) instanceof Screens.Root);
    }

    /** The texts the screen on top shows, in the order of its views. */
    private List<String> shown() {
        List<String> texts = new ArrayList<>();
        collect(top(main).getView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of a list that shows the text. */
    private void tapRow(String text) {
        View view = find(top(main).getView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
    }

    /** The edit form's price: its first field. */
    private EditText priceEdit() {
        return (EditText) ((ViewGroup) top(main).getView()).getChildAt(1);
    }

    private String title() {
        return ((AppCompatActivity) main).getSupportActionBar().getTitle().toString();
    }

    @Test
    public void addContractsToAClueThenSeeThemInItsList() {
        ClueInfoModel clue = clue("王小明", "13900000001");
        onDay("2031-01-10");
        openAdd(clue);
        assertEquals("添加签单金额", title());
        assertTrue(shown().contains("王小明"));
        assertTrue(shown().contains("13900000001"));
        type(main, R.id.price, "8000");
        complete();
        waitFor(() -> top(main) instanceof Screens.Root);
        assertEquals("合同已添加", toast());
        addContract(clue, "2000", "QD2031");

        openAdd(clue);
        click(main, R.id.detail_layout);
        waitFor(() -> top(main) instanceof StudentContractListFragment && shown().contains("￥ 10,000"));
        assertEquals("金额明细", title());
        assertTrue(shown().contains("￥ 8,000"));
        assertTrue(shown().contains("￥ 2,000"));
        assertTrue(shown().contains("(李顾问)"));
    }

    @Test
    public void anEmptyAmountNeedsACode() {
        ClueInfoModel clue = clue("赵小红", "13900000002");
        onDay("2031-02-10");
        openAdd(clue);
        complete();
        assertEquals("请填写金额或签单码", toast());
        assertTrue(top(main) instanceof ContractAddFragment);

        type(main, R.id.code, "QD0210");
        complete();
        waitFor(() -> top(main) instanceof Screens.Root);
        Model.Contract stored = contractsOf(clue).get(0);
        assertEquals("", stored.price);
        assertEquals("QD0210", stored.code);
        assertEquals("1", stored.teacher_id);
    }

    @Test
    public void seeTheMonthsContractsWithTheirTotal() {
        ClueInfoModel first = clue("孙一", "13900000031");
        ClueInfoModel second = clue("孙二", "13900000032");
        onDay("2030-12-31");
        addContract(first, "1000", "");
        onDay("2031-03-05");
        addContract(first, "6000", "");
        addContract(second, "4500", "QD0305");

        onDay("2031-03-20");
        root.replaceFragment(ContractListFragment.newInstance(), true);
        waitFor(() -> top(main) instanceof ContractListFragment && shown().contains("￥ 10,500"));
        assertEquals("签单", title());
        List<String> shown = shown();
        assertTrue(shown.indexOf("孙二") < shown.indexOf("孙一"));
        assertTrue(shown.contains("￥ 6,000"));
        assertTrue(shown.contains("￥ 4,500"));
        assertFalse(shown.contains("￥ 1,000"));
        assertEquals(1, shown.stream().filter("签单码"::equals).count());
    }

    @Test
    public void editAContractsPriceFromTheList() {
        ClueInfoModel clue = clue("钱多多", "13900000005");
        onDay("2031-05-10");
        addContract(clue, "7000", "");
        root.replaceFragment(ContractListFragment.newInstance(), true);
        waitFor(() -> top(main) instanceof ContractListFragment && shown().contains("￥ 7,000"));

        tapRow("钱多多");
        waitFor(() -> top(main) instanceof ContractEditFragment);
        assertEquals("修改合同", title());
        assertTrue(shown().contains("钱多多"));
        assertEquals("7000", priceEdit().getText().toString());
        priceEdit().setText("9500");
        complete();
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals("9500", contractsOf(clue).get(0).price);

        main.onBackPressed();
        waitFor(() -> top(main) instanceof ContractListFragment && shown().contains("￥ 9,500"));
        ((ContractListFragment) top(main)).startRefresh();
        waitFor(() -> shown().stream().filter("￥ 9,500"::equals).count() == 2);
    }

    @Test
    public void anEmptyPriceIsRefusedByTheServer() {
        ClueInfoModel clue = clue("周六", "13900000006");
        onDay("2031-07-10");
        addContract(clue, "3000", "");
        root.replaceFragment(ContractListFragment.newInstance(), true);
        waitFor(() -> top(main) instanceof ContractListFragment && shown().contains("周六"));
        tapRow("周六");
        waitFor(() -> top(main) instanceof ContractEditFragment);
        priceEdit().setText("");
        complete();
        waitFor(() -> "请填写金额".equals(toast()));
        assertEquals("3000", contractsOf(clue).get(0).price);
    }

    @Test
    public void aContractSignedWithACodeKeepsItsPrice() {
        ClueInfoModel clue = clue("吴八", "13900000008");
        onDay("2031-08-10");
        addContract(clue, "2600", "QD0810");
        root.replaceFragment(ContractListFragment.newInstance(), true);
        waitFor(() -> top(main) instanceof ContractListFragment && shown().contains("吴八"));
        tapRow("吴八");
        waitFor(() -> top(main) instanceof ContractEditFragment);
        assertFalse(priceEdit().isEnabled());
        assertTrue(shown().contains("QD0810"));
    }

    @Test
    public void seeTheContractsToCheckByDay() {
        ClueInfoModel unconfirmed = clue("郑九", "13900000009");
        ClueInfoModel confirmed = clue("王十", "13900000010");
        onDay("2031-06-01");
        addContract(unconfirmed, "3000", "");
        addContract(confirmed, "5000", "QD0601");
        onDay("2031-06-02");
        addContract(unconfirmed, "1200", "");
        addContract(unconfirmed, "800", "QD0602");

        root.replaceFragment(ContractCheckFragment.newInstance(), true);
        waitFor(() -> top(main) instanceof ContractCheckFragment && shown().contains("2031-06-01"));
        assertEquals("合同校对", title());
        List<String> shown = shown();
        List<String> days = shown.subList(shown.indexOf("2031-06-02"), shown.size());
        assertEquals(Arrays.asList(
                "2031-06-02", "学员", "顾问填报", "系统金额", "郑九", "2,000", "800",
                "2031-06-01", "学员", "顾问填报", "系统金额", "郑九", "3,000", "0"), days.subList(0, 14));
        assertFalse(shown.contains("王十"));

        ((ContractCheckFragment) top(main)).startRefresh();
        SwipeRefreshLayout pull = (SwipeRefreshLayout) top(main).getView();
        waitFor(() -> !pull.isRefreshing());
    }
}
