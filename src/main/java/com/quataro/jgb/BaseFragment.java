package com.quataro.jgb;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the app's screens. A subclass builds its view in {@link #createView} and sets it up in
 * {@link #onViewCreated(View)}; {@link #mViewCreated} tells it, when its view is built again after
 * Back, that the setup has already run. On showing, a screen puts its title in the toolbar and
 * hides MainActivity's bottom bar (root screens override {@link #hideBottomBar()}).
 */
public abstract class BaseFragment extends SupportFragment {
    protected Context mContext;
    protected Activity mActivity;
    protected boolean mViewCreated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void onViewCreated(View view) {
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
        mViewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isShownInHome()) {
            onShown();
        }
    }

    /** Neither this screen nor a fragment it is in (as a page or in a home of MainActivity) is hidden. */
    private boolean isShownInHome() {
        for (Fragment fragment = this; fragment != null; fragment = fragment.getParentFragment()) {
            if (fragment.isHidden()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onShown();
        }
    }

    private void onShown() {
        if (!(getParentFragment() instanceof BaseFragment) && getTitle() != null) {
            setTitle(getTitle());
        }
        hideBottomBar();
    }

    protected String getTitle() {
        return null;
    }

    public void setTitle(String title) {
        ActionBar bar = mActivity instanceof AppCompatActivity ? ((AppCompatActivity) mActivity).getSupportActionBar() : null;
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    protected void hideBottomBar() {
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).hideBottomBar();
        }
    }

    protected void showBottomBar() {
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).showBottomBar();
        }
    }

    /** Opens a screen on top of this one, which stays below it as it is. */
    public void startFragment(BaseFragment to, boolean addToBackStack) {
        start(to);
    }

    public void addFragment(BaseFragment to, boolean addToBackStack) {
        start(to);
    }

    public void goBack() {
        pop();
    }

    /** Back was pressed while this screen was on top: it closes, unless it is the first one. */
    public boolean onBackPressed() {
        return super.onBackPressedSupport();
    }

    @Override
    public final boolean onBackPressedSupport() {
        return onBackPressed();
    }

    public void showMessage(String message) {
        if (mContext != null) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showError(Throwable e) {
        showMessage(e.getMessage());
    }

    public void showProgressDialog() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showProgressDialog();
        }
    }

    public void showProgressMessage(String message) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showProgressMessage(message);
        }
    }

    public void dismissProgressDialog() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).dismissProgressDialog();
        }
    }
}
