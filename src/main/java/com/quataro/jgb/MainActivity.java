package com.quataro.jgb;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quataro.jgb.databinding.ActivityMainBinding;
import com.quataro.jgb.saler.main.SalerMainFragment;
import com.quataro.jgb.setting.AboutFragment;
import com.quataro.jgb.teacher.main.TeacherMainFragment;
import com.quataro.jgb.utils.UserPrefs;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The main screen: the toolbar, the container of the screens and the bottom bar. A user with one
 * role gets that role's home as the root screen; a user with both gets both homes, switched on
 * the bottom bar, each with its own back stack, and the settings there.
 */
public class MainActivity extends BaseActivity {
    private static final String SALER = "saler";
    private static final String TEACHER = "teacher";

    private ActivityMainBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setSupportActionBar(binding.toolBar);
        // The root screen of the user's role.
        if (savedInstanceState == null && UserPrefs.isSaler() && UserPrefs.isTeacher()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment, Home.of(SalerMainFragment.newInstance()), SALER)
                    .commit();
        } else if (savedInstanceState == null && UserPrefs.isSaler()) {
            loadRootFragment(R.id.fragment, SalerMainFragment.newInstance());
        } else if (savedInstanceState == null && UserPrefs.isTeacher()) {
            loadRootFragment(R.id.fragment, TeacherMainFragment.newInstance());
        }
        binding.bottomBar.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.bottom_saler:
                        showHome(SALER);
                        return true;
                    case R.id.bottom_teacher:
                        showHome(TEACHER);
                        return true;
                    default:
                        // The settings open over the shown home; its item is not kept selected.
                        SupportFragment top = getTopFragment();
                        if (top instanceof BaseFragment) {
                            ((BaseFragment) top).startFragment(AboutFragment.newInstance(), true);
                        }
                        return false;
                }
            }
        });
    }

    /** Shows one home, made on its first showing, and hides the other as it is. */
    private void showHome(String tag) {
        Fragment shown = getSupportFragmentManager().findFragmentByTag(tag);
        Fragment other = getSupportFragmentManager().findFragmentByTag(SALER.equals(tag) ? TEACHER : SALER);
        if (shown == null) {
            shown = Home.of(SALER.equals(tag) ? SalerMainFragment.newInstance() : TeacherMainFragment.newInstance());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, shown, tag).hide(other).commit();
        } else if (shown.isHidden()) {
            getSupportFragmentManager().beginTransaction().show(shown).hide(other).commit();
        }
    }

    /** The screen on top of the shown home, or of the container. */
    @Override
    public SupportFragment getTopFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Home && !fragment.isHidden()) {
                return ((Home) fragment).top();
            }
        }
        return super.getTopFragment();
    }

    public void hideBottomBar() {
        binding.bottomBarLayout.setVisibility(View.GONE);
    }

    /** Shown only to a user with both roles, who switches between their roots on it. */
    public void showBottomBar() {
        if (!UserPrefs.isSaler() || !UserPrefs.isTeacher()) {
            return;
        }
        binding.bottomBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * One home of a user with both roles: its root screen and the screens opened from it, in a
     * back stack of its own. When it is shown again, the screen on top of it is told so.
     */
    public static class Home extends SupportFragment {
        private SupportFragment root;

        static Home of(SupportFragment root) {
            Home home = new Home();
            home.root = root;
            return home;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A menu of none, so that showing or hiding the home makes the toolbar ask its screens
            // for their menus again.
            setHasOptionsMenu(true);
            if (savedInstanceState == null && root != null) {
                getChildFragmentManager().beginTransaction().add(R.id.home_screens, root, root.getClass().getName()).commit();
            }
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setId(R.id.home_screens);
            return layout;
        }

        @Nullable
        SupportFragment top() {
            Fragment top = getChildFragmentManager().findFragmentById(R.id.home_screens);
            return top instanceof SupportFragment ? (SupportFragment) top : null;
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            SupportFragment top = top();
            if (!hidden && top != null) {
                top.onHiddenChanged(false);
            }
        }
    }
}
