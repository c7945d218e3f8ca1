/*
 * Robolectric tests of the adviser's contract screens (add, month list, edit and day-by-day
 * check), run against the fake server with its clock pinned per test. Each test pushes a screen
 * onto an empty root fragment, drives it through the Screens helpers, and then checks both the
 * texts on screen and the contracts in the server's store. A clue is created on the server, and
 * its mem_id links the clue model to the stored contracts. The @Before method opens a session and
 * the root screen, and the @After method resets the clock so the month of one test does not leak
 * into the next.
 */
package com.quataro.jgb.saler;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import schoolapi.Model;

import static com.quataro.jgb.Screens.click;
import static com.quataro.jgb.Screens.clock;
import static com.quataro.jgb.Screens.complete;
import static com.quataro.jgb.Screens.layout;
import static com.quataro.jgb.Screens.pull;
import static com.quataro.jgb.Screens.resetClock;
import static com.quataro.jgb.Screens.server;
import static com.quataro.jgb.Screens.tapRow;
import static com.quataro.jgb.Screens.title;
import static com.quataro.jgb.Screens.toast;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.type;
import static com.quataro.jgb.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The adviser's contracts. Until the clue detail and the adviser home join, each screen is opened
 * from an empty root screen as its opener does. Each test works in a month of its own (the
 * server's clock), since an adviser's list shows the month's contracts.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractsTest {
    /**
     * Every screen under test is put on top of this root, which is how the tests reach it without
     * its usual opener.
     */
    private BaseFragment root;
    /**
     * The activity holding the root; the Screens helpers find the top fragment, views and title
     * through it.
     */
    private Activity main;

    @Before
    public void openMain() {
        Screens.session("saler");
        root = Screens.mainWithRoot();
        main = root.getActivity();
    }

    @After
    public void stopClock() {
        resetClock();
    }

    /**
     * Pins the server clock to 10:00 on the given day, for example "2031-03-20" becomes
     * "2031-03-20T10:00:00". The month of that day picks which contracts the lists show.
     */
    private static void onDay(String day) {
        clock(day + "T10:00:00");
    }

    /** A clue of the adviser "saler" (as the clue form creates it), as the clue detail holds it. */
    private static ClueInfoModel clue(String name, String tel) {
        // The server-side clue supplies the mem_id; only that id, the name and the phone are
        // copied into the model the screens receive.
        Model.Clue clue = Screens.clue("1", name);
        clue.tel = tel;
        ClueInfoModel model = new ClueInfoModel();
        model.setMemId(clue.mem_id);
        model.setName(name);
        model.setPhone(tel);
        return model;
    }

    /**
     * Matches on mem_id and keeps the store's order; tests call get(0) only where the clue has a
     * single contract.
     */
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
        // The replacement shows up asynchronously, so the method waits until the add screen is
        // really on top.
        waitFor(() -> top(main) instanceof ContractAddFragment);
    }

    /**
     * Returns only after the screen has popped back to the root, which is what happens once the
     * server accepts the contract; an empty code is typed as an empty string.
     */
    private void addContract(ClueInfoModel clue, String price, String code) {
        openAdd(clue);
        type(main, R.id.price, price);
        type(main, R.id.code, code);
        complete(main);
        waitFor(() -> top(main) instanceof Screens.Root);
    }

    /** The texts the screen on top shows, in the order of its views. */
    private List<String> shown() {
        return Screens.shown(top(main).getView());
    }

    /** The edit form's price: its first field. */
    private EditText priceEdit() {
        // Relies on the edit form's root view keeping the price field as its second child (index
        // 1); reordering that layout breaks every edit test.
        return (EditText) ((ViewGroup) top(main).getView()).getChildAt(1);
    }

    @Test
    public void addContractsToAClueThenSeeThemInItsList() {
        ClueInfoModel clue = clue("王小明", "13900000001");
        onDay("2031-01-10");
        openAdd(clue);
        assertEquals("添加签单金额", title(main));
        assertTrue(shown().contains("王小明"));
        assertTrue(shown().contains("13900000001"));
        type(main, R.id.price, "8000");
        complete(main);
        waitFor(() -> top(main) instanceof Screens.Root);
        assertEquals("合同已添加", toast());
        // The totals below follow from this: 8000 from the first contract plus 2000 from this one
        // gives the grouped "￥ 10,000".
        addContract(clue, "2000", "QD2031");

        openAdd(clue);
        click(main, R.id.detail_layout);
        // Waits on the total as well as the screen type, because the amounts arrive after the
        // screen opens.
        waitFor(() -> top(main) instanceof StudentContractListFragment && shown().contains("￥ 10,000"));
        assertEquals("金额明细", title(main));
        assertTrue(shown().contains("￥ 8,000"));
        assertTrue(shown().contains("￥ 2,000"));
        // The row shows the adviser's display name in parentheses.
        assertTrue(shown().contains("(李顾问)"));
    }

    @Test
    public void anEmptyAmountNeedsACode() {
        ClueInfoModel clue = clue("赵小红", "13900000002");
        onDay("2031-02-10");
        openAdd(clue);
        // With neither a price nor a code the form refuses locally: the toast is checked at once,
        // without waitFor, and the screen stays.
        complete(main);
        assertEquals("请填写金额或签单码", toast());
        assertTrue(top(main) instanceof ContractAddFragment);

        type(main, R.id.code, "QD0210");
        complete(main);
        waitFor(() -> top(main) instanceof Screens.Root);
        // The contract is kept with an empty price and the code, and teacher_id "1" matches the id
        // the clue was created with.
        Model.Contract stored = contractsOf(clue).get(0);
        assertEquals("", stored.price);
        assertEquals("QD0210", stored.code);
        assertEquals("1", stored.teacher_id);
    }

    @Test
    public void seeTheMonthsContractsWithTheirTotal() {
        ClueInfoModel first = clue("孙一", "13900000031");
        ClueInfoModel second = clue("孙二", "13900000032");
        // This contract falls in December 2030, so the March list below must leave out its 1,000.
        onDay("2030-12-31");
        addContract(first, "1000", "");
        onDay("2031-03-05");
        addContract(first, "6000", "");
        addContract(second, "4500", "QD0305");

        onDay("2031-03-20");
        root.replaceFragment(ContractListFragment.newInstance(), true);
        // The March total is 6000 + 4500 = 10,500; the December contract is not counted.
        waitFor(() -> top(main) instanceof ContractListFragment && shown().contains("￥ 10,500"));
        assertEquals("签单", title(main));
        List<String> shown = shown();
        // The contract added later is listed first.
        assertTrue(shown.indexOf("孙二") < shown.indexOf("孙一"));
        assertTrue(shown.contains("￥ 6,000"));
        assertTrue(shown.contains("￥ 4,500"));
        assertFalse(shown.contains("￥ 1,000"));
        // Only the second contract has a code, so the code label appears exactly once.
        assertEquals(1, shown.stream().filter("签单码"::equals).count());
    }

    @Test
    public void editAContractsPriceFromTheList() {
        ClueInfoModel clue = clue("钱多多", "13900000005");
        onDay("2031-05-10");
        addContract(clue, "7000", "");
        root.replaceFragment(ContractListFragment.newInstance(), true);
        waitFor(() -> top(main) instanceof ContractListFragment && shown().contains("￥ 7,000"));

        tapRow(main, "钱多多");
        waitFor(() -> top(main) instanceof ContractEditFragment);
        assertEquals("修改合同", title(main));
        assertTrue(shown().contains("钱多多"));
        // The field holds the raw "7000" while the list shows the grouped "￥ 7,000".
        assertEquals("7000", priceEdit().getText().toString());
        priceEdit().setText("9500");
        complete(main);
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals("9500", contractsOf(clue).get(0).price);

        main.onBackPressed();
        waitFor(() -> top(main) instanceof ContractListFragment && shown().contains("￥ 9,500"));
        ((ContractListFragment) top(main)).startRefresh();
        // With one contract in the month, the row and the total both read "￥ 9,500" once the list
        // has refreshed.
        waitFor(() -> shown().stream().filter("￥ 9,500"::equals).count() == 2);
    }

    @Test
    public void anEmptyPriceIsRefusedByTheServer() {
        ClueInfoModel clue = clue("周六", "13900000006");
        onDay("2031-07-10");
        addContract(clue, "3000", "");
        root.replaceFragment(ContractListFragment.newInstance(), true);
        waitFor(() -> top(main) instanceof ContractListFragment && shown().contains("周六"));
        tapRow(main, "周六");
        waitFor(() -> top(main) instanceof ContractEditFragment);
        // The empty price is sent to the server, which rejects it; the stored price stays 3000.
        priceEdit().setText("");
        complete(main);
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
        tapRow(main, "吴八");
        waitFor(() -> top(main) instanceof ContractEditFragment);
        // A contract that carries a code cannot have its price edited.
        assertFalse(priceEdit().isEnabled());
        assertTrue(shown().contains("QD0810"));
    }

    @Test
    public void seeTheContractsToCheckByDay() {
        ClueInfoModel unconfirmed = clue("郑九", "13900000009");
        ClueInfoModel confirmed = clue("王十", "13900000010");
        onDay("2031-06-01");
        // The contract without a code on 06-01 should show 3,000 reported and 0 as the system
        // amount.
        addContract(unconfirmed, "3000", "");
        addContract(confirmed, "5000", "QD0601");
        onDay("2031-06-02");
        addContract(unconfirmed, "1200", "");
        // On 06-02 the reported amount is 1200 + 800 = 2,000, and only the coded 800 shows as the
        // system amount.
        addContract(unconfirmed, "800", "QD0602");

        root.replaceFragment(ContractCheckFragment.newInstance(), true);
        waitFor(() -> top(main) instanceof ContractCheckFragment && shown().contains("2031-06-01"));
        assertEquals("合同校对", title(main));
        List<String> shown = shown();
        // Starts at the newest day to skip whatever precedes it; 14 texts cover two days of 7
        // texts each.
        List<String> days = shown.subList(shown.indexOf("2031-06-02"), shown.size());
        assertEquals(Arrays.asList(
                "2031-06-02", "学员", "顾问填报", "系统金额", "郑九", "2,000", "800",
                "2031-06-01", "学员", "顾问填报", "系统金额", "郑九", "3,000", "0"), days.subList(0, 14));
        // The client whose only contract was signed with a code does not appear at all.
        assertFalse(shown.contains("王十"));

        // A pull refresh rebinds the day rows; after layout, each nested list must still have
        // exactly one divider decoration rather than one added per bind.
        pull(main);
        // The days bound again keep one divider between their rows.
        layout(main);
        RecyclerView byDay = top(main).getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < byDay.getChildCount(); i++) {
            RecyclerView rows = byDay.getChildAt(i).findViewById(R.id.recycler_view);
            assertEquals(1, rows.getItemDecorationCount());
        }
    }
}
