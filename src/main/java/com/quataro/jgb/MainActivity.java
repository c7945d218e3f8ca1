package com.quataro.jgb;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.quataro.jgb.databinding.ActivityMainBinding;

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
    }

    public void hideBottomBar() {
        binding.bottomBarLayout.setVisibility(View.GONE);
    }

    public void showBottomBar() {
        binding.bottomBarLayout.setVisibility(View.VISIBLE);
    }
}
