/*
 * Tests the transfer screen, which lists the teachers of the adviser's centre in one list and
 * other centres in another. transferTo waits for a row, taps it, waits for a new dialog and
 * confirms it. Tests then check the toast, the screen that follows and the clue in the store. One
 * test takes the full path from the home search through the detail, and on to the other-centre tab
 * of the clue list.
 */
package com.quataro.jgb.saler.clue_transfer;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.MainActivity;
import com.quataro.jgb.R;
import com.quataro.jgb.Screens;
import com.quataro.jgb.saler.clue_detail.ClueDetailFragment;
import com.quataro.jgb.saler.clue_list.ClueListMainFragment;
import com.quataro.jgb.saler.main.SalerMainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import moe.renbezo.rx.RxBus;
import rx.Subscription;
import schoolapi.Model;

import static com.quataro.jgb.Screens.alert;
import static com.quataro.jgb.Screens.click;
import static com.quataro.jgb.Screens.clue;
import static com.quataro.jgb.Screens.launch;
import static com.quataro.jgb.Screens.row;
import static com.quataro.jgb.Screens.search;
import static com.quataro.jgb.Screens.tap;
import static com.quataro.jgb.Screens.tapRow;
import static com.quataro.jgb.Screens.text;
import static com.quataro.jgb.Screens.texts;
import static com.quataro.jgb.Screens.title;
import static com.quataro.jgb.Screens.toast;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClueTransferFragmentTest {
    private BaseFragment root;
    private Activity main;

    @Before
    public void logIn() {
        Screens.session("saler");
        root = Screens.mainWithRoot();
        main = root.getActivity();
    }

    /** Opens the transfer as the clue detail does. */
    private void openTransfer(String clueId) {
        root.replaceFragment(ClueTransferFragment.newInstance(clueId), true);
        assertTrue(top(main) instanceof ClueTransferFragment);
        assertEquals("线索转分配", title(main));
    }

    /** Taps the row showing the text in one of the screen's lists, and confirms the dialog. */
    private void transferTo(int list, String text) {
        View rows = main.findViewById(list);
        waitFor(() -> row(rows, text) != null);
        // The latest dialog is noted first, so the wait passes only on a dialog this tap opened
        // and not on one left over from earlier.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(row(rows, text));
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void transferToAnotherTeacherOfTheCentre() {
        Model.Clue clue = clue("1", "何小溪");
        List<Object> events = new ArrayList<>();
        // The subscription starts before the screen opens, so it catches the event the transfer
        // posts.
        Subscription bus = RxBus.getInstance().getObservable().subscribe(events::add);
        openTransfer(clue.mem_id);

        transferTo(R.id.in_branch_recycler_view, "周主管");
        waitFor(() -> "转分配成功".equals(toast()));
        waitFor(() -> top(main) instanceof Screens.Root);
        // Unsubscribes, so later events stop being added to a list that no test reads.
        bus.unsubscribe();

        // A transfer within the centre changes only the teacher, to 2, while the branch stays
        // 1001.
        assertEquals("2", clue.teacher_id);
        assertEquals("1001", clue.branch_no);
        assertTrue(events.get(events.size() - 1) instanceof ClueTransferFragment.TransferSuccessEvent);
    }

    @Test
    public void transferFromTheDetailToAnotherCentreThenSeeItOnTheCentresPage() {
        Model.Clue clue = clue("1", "许小山");
        // Starts the app's real main activity logged in as the adviser, and main now points to it.
        main = launch(MainActivity.class, Screens.logIn("saler"));
        waitFor(() -> top(main) instanceof SalerMainFragment);
        search(main, "许小山");
        tapRow(main, "许小山");
        waitFor(() -> top(main) instanceof ClueDetailFragment && "许小山".equals(text(main, R.id.clue_name_text)));
        click(main, R.id.transfer_clue);
        waitFor(() -> top(main) instanceof ClueTransferFragment);
        View others = main.findViewById(R.id.other_branch_recycler_view);
        // Both lists start collapsed: the other-centre list is GONE and both headers read 展开.
        assertEquals(View.GONE, others.getVisibility());
        assertEquals("转给本中心老师 展开", texts(main.findViewById(R.id.in_branch_layout)));
        assertEquals("转至其他中心 展开", texts(main.findViewById(R.id.other_branch_layout)));
        click(main, R.id.other_branch_layout);
        waitFor(() -> others.getVisibility() == View.VISIBLE);

        clue.cont = "搬去城西"; // what the detail shows once it has loaded again
        transferTo(R.id.other_branch_recycler_view, "城西校区");
        waitFor(() -> top(main) instanceof ClueDetailFragment && "搬去城西".equals(text(main, R.id.remark_text)));
        assertEquals("转分配成功", toast());
        assertEquals("1002", clue.branch_no);
        // A clue moved to another centre is left without a teacher.
        assertEquals("", clue.teacher_id);

        main.onBackPressed();
        waitFor(() -> top(main) instanceof SalerMainFragment);
        main.onBackPressed();
        click(main, R.id.clue_layout);
        waitFor(() -> top(main) instanceof ClueListMainFragment);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // The other-centre page is the last tab and appears only once the list has loaded.
        waitFor(() -> tabs.getTabCount() > 0 && "转中心".equals(String.valueOf(tabs.getTabAt(tabs.getTabCount() - 1).getText())));
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        waitFor(() -> row(top(main).getView(), "许小山") != null);
        assertTrue(texts(row(top(main).getView(), "许小山")).contains("城西校区"));
        // Closes the list, so that it opens no clue of another test.
        ((FragmentActivity) main).getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Test
    public void transferOfAClueNotInTheCentreShowsTheServerMessage() {
        Model.Clue clue = clue("1", "冯小河");
        // With the clue already in centre 1002, the server refuses the transfer. The screen stays
        // open and the clue keeps teacher 1.
        clue.branch_no = "1002";
        openTransfer(clue.mem_id);

        transferTo(R.id.in_branch_recycler_view, "周主管");
        waitFor(() -> "线索不存在".equals(toast()));
        assertTrue(top(main) instanceof ClueTransferFragment);
        assertEquals("1", clue.teacher_id);
    }
}
