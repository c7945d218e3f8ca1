package com.quataro.jgb;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

/**
 * A screen whose content is pulled down to load again: {@link #reload()} runs on the pull, and
 * the spinner stops when the progress is dismissed.
 */
public abstract class BaseRefreshFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Nullable
    protected abstract SwipeRefreshLayout getRefreshLayout();

    protected abstract void reload();

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        SwipeRefreshLayout layout = getRefreshLayout();
        if (layout != null) {
            layout.setColorSchemeResources(R.color.colorPrimary);
            layout.setOnRefreshListener(this);
        }
    }

    @Override
    public void onRefresh() {
        reload();
    }

    /** Shows the spinner and loads again, as a pull does. */
    public void startRefresh() {
        SwipeRefreshLayout layout = getRefreshLayout();
        if (layout != null) {
            layout.setRefreshing(true);
        }
        onRefresh();
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
        SwipeRefreshLayout layout = getRefreshLayout();
        if (layout != null) {
            layout.setRefreshing(false);
        }
    }
}
