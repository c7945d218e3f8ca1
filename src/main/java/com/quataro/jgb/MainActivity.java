package com.quataro.jgb;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.quataro.jgb.databinding.ActivityMainBinding;
import com.quataro.jgb.saler.main.SalerMainFragment;
import com.quataro.jgb.utils.UserPrefs;

/**
 * The main screen: the toolbar, the container of the screens and the bottom bar.
 */
public class MainActivity extends BaseActivity {
    private ActivityMainBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setSupportActionBar(binding.toolBar);
        // The root screen of the user's role.
        if (savedInstanceState == null && UserPrefs.isSaler()) {
            loadRootFragment(R.id.fragment, SalerMainFragment.newInstance());
        }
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
}
