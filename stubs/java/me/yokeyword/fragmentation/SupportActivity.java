/*
 * Replacement of Fragmentation's SupportActivity (me.yokeyword), which no registry serves: it
 * loads the first screen into a container and hands Back to the screen on top.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {
    private int containerId;

    public void loadRootFragment(int containerId, SupportFragment root) {
        this.containerId = containerId;
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, root, root.getClass().getName())
                .commit();
    }

    /** The screen on top of the container, or null. */
    public SupportFragment getTopFragment() {
        Fragment top = containerId == 0 ? null : getSupportFragmentManager().findFragmentById(containerId);
        return top instanceof SupportFragment ? (SupportFragment) top : null;
    }

    @Override
    public void onBackPressed() {
        SupportFragment top = getTopFragment();
        if (top == null || !top.onBackPressedSupport()) {
            super.onBackPressed();
        }
    }
}
