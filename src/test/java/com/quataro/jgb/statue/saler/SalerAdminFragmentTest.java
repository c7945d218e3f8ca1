/*
 * Robolectric tests of SalerAdminFragment, the adviser admin's statistics. @Before opens it as
 * "salermgr" with the saler and admin flags set and waits for the server to fill the start date.
 * Each test seeds clues, contracts and trial visits in its own month of 2021, picks a date range
 * with pickRange, waits until the figures next to their labels (read by beside) match, and may
 * drill into ContractStaticFragment, SalersStaticFragment or SalerContractListFragment. rows lays
 * the screen out and collects its cards; openAdviserContracts chains range, contracts card and
 * 李顾问's row for the deletion tests.
 */
package com.quataro.jgb.statue.saler;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.Screens;
import com.quataro.jgb.statue.saler.contract_static.ContractStaticFragment;
import com.quataro.jgb.statue.saler.salers_static.SalersStaticFragment;
import com.quataro.jgb.statue.saler.single_saler_static.SalerContractListFragment;
import com.quataro.jgb.utils.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import schoolapi.Model;
import schoolapi.Store;

import static com.quataro.jgb.Screens.alert;
import static com.quataro.jgb.Screens.beside;
import static com.quataro.jgb.Screens.clue;
import static com.quataro.jgb.Screens.contract;
import static com.quataro.jgb.Screens.date;
import static com.quataro.jgb.Screens.layout;
import static com.quataro.jgb.Screens.pickRange;
import static com.quataro.jgb.Screens.server;
import static com.quataro.jgb.Screens.shown;
import static com.quataro.jgb.Screens.tap;
import static com.quataro.jgb.Screens.title;
import static com.quataro.jgb.Screens.toast;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.visit;
import static com.quataro.jgb.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The adviser admin's statistics, opened from the adviser home's menu as 周主管 (salermgr). The
 * advisers of centre 1001 are 李顾问 (teacher 1) and 周主管 (teacher 2). Each test keeps to a
 * month of its own in 2021, as the server's data outlives a test.
 */
@RunWith(RobolectricTestRunner.class)
public class SalerAdminFragmentTest {
    private Activity main;
    /**
     * The server's store, read and changed directly to check or set up data behind the screen.
     */
    private Store store;

    @Before
    public void openStatistics() {
        store = server().store();
        Screens.session("salermgr");
        // Both flags are set before the screen opens.
        UserPrefs.setSaler(true);
        UserPrefs.setSalerAdmin(true);
        BaseFragment root = Screens.mainWithRoot();
        main = root.getActivity();
        root.replaceFragment(SalerAdminFragment.newInstance(), true);
        assertTrue(top(main) instanceof SalerAdminFragment);
        // The first load asks for no range; the server answers with this month's.
        waitFor(() -> !date(main, 0).isEmpty());
        assertEquals("顾问统计", title(main));
    }

    @Test
    public void overviewFollowsTheChosenRange() {
        Model.Clue ann = clue("1", "小安");
        Model.Clue bo = clue("2", "小博");
        Model.Clue cai = clue("2", "小蔡");
        // March contracts total 1200 + 800 + 2500.5 = 4,500.5; the April contract of 999 lies
        // outside the range and is left out.
        contract(ann.mem_id, "1", "1200", "2021-03-05 10:00:00");
        contract(ann.mem_id, "1", "800", "2021-03-20 10:00:00");
        contract(bo.mem_id, "2", "2500.5", "2021-03-31 18:00:00");
        contract(clue("2", "小丁").mem_id, "2", "999", "2021-04-01 09:00:00");
        // Four March trial visits; three are marked "1", so 到访人数 is 3 and 到访率 3/4 = 75%. 签单率 67%
        // is 2 signed clues (小安, 小博) of 3 visited, rounded.
        visit(ann, "2021-03-02 15:00", "1");
        visit(bo, "2021-03-03 15:00", "1");
        visit(cai, "2021-03-04 15:00", "0");
        visit(cai, "2021-03-11 15:00", "1");

        pickRange(main, "2021-03-01", "2021-03-31");
        waitFor(() -> "2021-03-31".equals(date(main, 1)) && "4,500.5".equals(beside(main, "签单金额")));
        assertEquals("2021-03-01", date(main, 0));
        assertEquals("4,500.5", beside(main, "签单金额"));
        assertEquals("4", beside(main, "试听人数"));
        assertEquals("3", beside(main, "到访人数"));
        assertEquals("75%", beside(main, "到访率"));
        assertEquals("67%", beside(main, "签单率"));

        // An empty month shows zero for every figure and 0% for both rates, with no division by
        // zero.
        pickRange(main, "2021-05-01", "2021-05-31");
        waitFor(() -> "2021-05-31".equals(date(main, 1)) && "0".equals(beside(main, "签单人数")));
        assertEquals("0", beside(main, "签单金额"));
        assertEquals("0", beside(main, "试听人数"));
        assertEquals("0", beside(main, "到访人数"));
        assertEquals("0%", beside(main, "到访率"));
        assertEquals("0%", beside(main, "签单率"));
    }

    @Test
    public void contractsByAdviserThenOneAdvisersContracts() {
        Model.Clue ann = clue("1", "小安");
        Model.Clue bo = clue("1", "小博");
        Model.Clue cai = clue("2", "小蔡");
        // June sums are 1200 + 800 = 2,000 for teacher 1 and 3,000 for teacher 2; 小博's July
        // contract of 300 is outside the range.
        contract(ann.mem_id, "1", "1200", "2021-06-05 10:00:00");
        contract(bo.mem_id, "1", "800", "2021-06-20 10:00:00");
        contract(bo.mem_id, "1", "300", "2021-07-01 10:00:00");
        contract(cai.mem_id, "2", "3000", "2021-06-10 10:00:00");

        pickRange(main, "2021-06-01", "2021-06-30");
        waitFor(() -> "2021-06-30".equals(date(main, 1)) && "5,000".equals(beside(main, "签单金额")));
        // The contracts screen keeps the range picked on the overview, as the dates checked below
        // show.
        tap(main.findViewById(R.id.contract_static_layout));
        waitFor(() -> top(main) instanceof ContractStaticFragment);
        assertEquals("签单统计", title(main));
        waitFor(() -> rows().size() == 2);
        assertEquals("2021-06-01", date(main, 0));
        assertEquals("2021-06-30", date(main, 1));
        assertEquals(Arrays.asList("周主管", "签单数", "1", "签单金额", "3,000"), shown(rows().get(0)));
        assertEquals(Arrays.asList("李顾问", "签单数", "2", "签单金额", "2,000"), shown(rows().get(1)));

        tap(rows().get(1));
        waitFor(() -> top(main) instanceof SalerContractListFragment);
        assertEquals("李顾问", title(main));
        waitFor(() -> rows().size() == 2);
        // 李顾问's contracts are listed newest first: 小博 on 06-20 before 小安 on 06-05.
        assertEquals(Arrays.asList("小博", "2021-06-20 10:00:00", "签单金额: 800", "删除"), shown(rows().get(0)));
        assertEquals(Arrays.asList("小安", "2021-06-05 10:00:00", "签单金额: 1,200", "删除"), shown(rows().get(1)));
    }

    @Test
    public void deletingAContractAsksFirstThenRemovesIt() {
        Model.Clue ann = clue("1", "小安");
        Model.Contract kept = contract(ann.mem_id, "1", "500", "2021-09-03 10:00:00");
        Model.Contract deleted = contract(ann.mem_id, "1", "700", "2021-09-04 10:00:00");
        // Row 0 is the newer contract of 700, so deleting it leaves the 500 one.
        openAdviserContracts("2021-09-01", "2021-09-30", 2);

        tap(rows().get(0).findViewById(R.id.delete_btn));
        AlertDialog confirm = alert();
        assertEquals("确认删除此合同么?", title(confirm));
        // The negative button cancels: both rows stay.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !confirm.isShowing());
        assertEquals(2, rows().size());

        tap(rows().get(0).findViewById(R.id.delete_btn));
        // Waits for the second confirmation dialog, distinct from the dismissed one, before
        // reading it.
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm);
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows().size() == 1);
        assertEquals("签单金额: 500", shown(rows().get(0)).get(2));
        // The store itself must have lost the deleted contract and kept the other.
        assertFalse(store.contracts().contains(deleted));
        assertTrue(store.contracts().contains(kept));
    }

    @Test
    public void deletingAContractThatIsGoneShowsTheServerMessage() {
        Model.Clue ann = clue("1", "小安");
        Model.Contract gone = contract(ann.mem_id, "1", "500", "2021-10-03 10:00:00");
        openAdviserContracts("2021-10-01", "2021-10-31", 1);
        // The contract is removed on the server behind the screen, so the delete request fails and
        // the server's message is toasted while the row stays.
        store.removeContract(gone.contract_id);

        tap(rows().get(0).findViewById(R.id.delete_btn));
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "合同不存在".equals(toast()));
        assertEquals(1, rows().size());
    }

    @Test
    public void trialLessonFiguresPerAdviser() {
        Model.Clue ann = clue("1", "小安");
        Model.Clue bo = clue("2", "小博");
        Model.Clue cai = clue("2", "小蔡");
        Model.Clue dan = clue("2", "小丹");
        // August: teacher 2 has 3 trials (小博, 小蔡, 小丹), 2 marked "1", so 67%; 1 of those 2 signed
        // (小博), so 50%. Teacher 1 has 1 trial, visited, unsigned: 100% and 0%. 小丹's September
        // visit is outside the range.
        visit(ann, "2021-08-02 15:00", "1");
        visit(bo, "2021-08-03 15:00", "1");
        visit(cai, "2021-08-04 15:00", "1");
        visit(dan, "2021-08-05 15:00", "0");
        visit(dan, "2021-09-01 15:00", "1");
        contract(bo.mem_id, "2", "1000", "2021-08-03 17:00:00");

        pickRange(main, "2021-08-01", "2021-08-31");
        waitFor(() -> "4".equals(beside(main, "试听人数")) && "1,000".equals(beside(main, "签单金额")));
        tap(main.findViewById(R.id.try_lesson_layout));
        waitFor(() -> top(main) instanceof SalersStaticFragment);
        assertEquals("顾问统计", title(main));
        waitFor(() -> rows().size() == 2);
        assertEquals("2021-08-01", date(main, 0));
        assertEquals(Arrays.asList("周主管", "试听人数", "3", "到访人数", "2", "到访率", "67%", "签单率", "50%"),
                shown(rows().get(0)));
        assertEquals(Arrays.asList("李顾问", "试听人数", "1", "到访人数", "1", "到访率", "100%", "签单率", "0%"),
                shown(rows().get(1)));
    }

    @Test
    public void anEndBeforeTheStartIsRefused() {
        // An end before the start is refused with a toast, and the date picker dialog is not left
        // showing.
        pickRange(main, "2021-11-10", "2021-11-01");
        waitFor(() -> "结束日期不能早于开始日期".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- as a user does ----

    /** The contracts card, then the adviser 李顾问's row, with the range and rows expected. */
    private void openAdviserContracts(String start, String end, int count) {
        pickRange(main, start, end);
        waitFor(() -> end.equals(date(main, 1)));
        tap(main.findViewById(R.id.contract_static_layout));
        waitFor(() -> top(main) instanceof ContractStaticFragment && rows().size() == 2);
        for (View row : rows()) {
            if (shown(row).get(0).equals("李顾问")) {
                tap(row);
            }
        }
        waitFor(() -> top(main) instanceof SalerContractListFragment && rows().size() == count);
    }

    // ---- reading the screen ----

    /** The cards of the list, laid out as a phone shows them. */
    private List<View> rows() {
        layout(main);
        RecyclerView list = top(main).getView().findViewById(R.id.recycler_view);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof CardView) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }
}
