/*
 * Replacement of Fragmentation's SupportFragment (me.yokeyword), which no registry serves: a
 * screen in its activity's container that opens other screens there by fragment transactions
 * (on the back stack) and closes itself by popping the back stack. Its animations come from the
 * library's AnimatorHelper and each transaction is described by a TransactionRecord.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.animation.Animation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.helper.internal.AnimatorHelper;
import me.yokeyword.fragmentation.helper.internal.TransactionRecord;

public class SupportFragment extends Fragment {
    private AnimatorHelper animatorHelper;

    /** Replaces this screen in its container by another one. */
    public void replaceFragment(SupportFragment to, boolean addToBackStack) {
        TransactionRecord record = new TransactionRecord();
        record.tag = to.getClass().getName();
        record.dontAddToBackStack = !addToBackStack;
        commit(getFragmentManager().beginTransaction().replace(getId(), to, record.tag), record);
    }

    /** Opens another screen on top of this one, which stays below it. */
    public void start(SupportFragment to) {
        TransactionRecord record = new TransactionRecord();
        record.tag = to.getClass().getName();
        commit(getFragmentManager().beginTransaction().hide(this).add(getId(), to, record.tag), record);
    }

    private static void commit(FragmentTransaction transaction, TransactionRecord record) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        if (!record.dontAddToBackStack) {
            transaction.addToBackStack(record.tag);
        }
        transaction.commit();
    }

    /** Closes the screen on top of the back stack. */
    public void pop() {
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            manager.popBackStack();
        }
    }

    /** Back was pressed while this screen was on top; true if it handled it. */
    public boolean onBackPressedSupport() {
        FragmentManager manager = getFragmentManager();
        if (manager != null && manager.getBackStackEntryCount() > 0) {
            pop();
            return true;
        }
        return false;
    }

    protected FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (animatorHelper == null) {
            animatorHelper = new AnimatorHelper(getContext(), onCreateFragmentAnimator());
        }
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            return enter ? animatorHelper.enterAnim : animatorHelper.exitAnim;
        } else if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            return enter ? animatorHelper.popEnterAnim : animatorHelper.popExitAnim;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }
}
