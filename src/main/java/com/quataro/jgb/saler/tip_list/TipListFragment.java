/*
 * Shows one page of topics, either today's topics or a filtered list chosen by the treated flag,
 * and loads further pages as the user scrolls to the end. The view, presenter, adapter and first
 * load are set up once, on first view creation. reload asks for the first page with no page
 * number. After that, the adapter's last-row callback drives onLoadMore, which requests the page
 * in mPage. The presenter answers through showListResult or showMoreTopics, and both clear
 * mLoadingMore. The list's scroll position is saved in onPause and restored in onResume.
 */
package com.quataro.jgb.saler.tip_list;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.BaseRefreshFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.TopicListBean;
import com.quataro.jgb.bean.model.TopicModel;
import com.quataro.jgb.databinding.FragmentOnlyRecyclerViewAndSwipeFreshBinding;
import com.quataro.jgb.utils.ImageUtils;

import java.util.List;

import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.rx.RxBus;

public class TipListFragment extends BaseRefreshFragment implements TipListAdapter.TipAdapterListener, TipContract.TipView {

    // Scroll position of the list, kept across pause/resume
    private Bundle mSavedRecyclerState;
    private FragmentOnlyRecyclerViewAndSwipeFreshBinding mBinding;
    private StateAdapter<TopicModel> mAdapter;
    /**
     * Total count reported by the last full result. It stays 0 until one arrives, so onLoadMore
     * requests nothing before then.
     */
    private int mTotalCount = 0;
    /**
     * Number of the next page to request. For example, reload loads page one and sets this to 2,
     * the first onLoadMore asks for "2" and raises it to 3.
     */
    private int mPage = 1;
    // True while a later page is on the way, so binding the last row again asks for nothing more
    private boolean mLoadingMore = false;
    private TipContract.TipPresenter mPresenter;
    /**
     * treated is stored under "IS_TREAD" and today under "IS_TODAY". Every reader of these keys
     * defaults to true when they are missing.
     */
    public static TipListFragment newInstance(boolean treated, boolean today) {
        TipListFragment fragment = new TipListFragment();

        Bundle args = new Bundle();
        args.putBoolean("IS_TREAD", treated);
        args.putBoolean("IS_TODAY", today);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the existing binding when the view was already created
        if (!mViewCreated) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_only_recycler_view_and_swipe_fresh, container, false);
        }

        return mBinding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (!mViewCreated) {
            // The presenter's constructor calls setPresenter, so mPresenter is assigned before the
            // next line uses it.
            new TipPresenterImpl(this);
            mPresenter.start();
            mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mBinding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

            TipListAdapter adapter = new TipListAdapter(this);
            // StateAdapter wraps the row adapter and shows the empty view set below.
            mAdapter = new StateAdapter<>(adapter, mContext);
            mAdapter.setEmptyView(ImageUtils.inflateView(mContext, R.layout.view_empty_topic_list, mBinding.recyclerView));
            mBinding.recyclerView.setAdapter(mAdapter);

            reload();
        }
    }

    @Nullable
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return mBinding.swipeRefreshLayout;
    }

    @Override
    protected void reload() {
        // IS_TODAY false selects the filtered list by the treated flag, and true selects today's
        // topics.
        if (!getArguments().getBoolean("IS_TODAY", true)) {
            mPresenter.loadFilteredTopics(null, getArguments().getBoolean("IS_TREAD", true));

        } else {
            mPresenter.loadTopics(null);
        }
        mPage = 2;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The field belongs to this fragment, so the saved position outlives this view and
        // onResume can restore it.
        mSavedRecyclerState = new Bundle();
        Parcelable listState = mBinding.recyclerView.getLayoutManager().onSaveInstanceState();
        mSavedRecyclerState.putParcelable("recycler_state", listState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is restored on the first resume, because onPause has not yet saved a position.
        if (mSavedRecyclerState != null) {
            Parcelable listState = mSavedRecyclerState.getParcelable("recycler_state");
            mBinding.recyclerView.getLayoutManager().onRestoreInstanceState(listState);
        }
    }

    @Override
    public void setPresenter(@NonNull TipContract.TipPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected String getTitle() {
        return getArguments().getBoolean("IS_TODAY", true) ? "今日提醒" : "所有提醒";
    }

    @Override
    public void onTopicClick(@NonNull TopicModel topic) {
        RxBus.getInstance().post(topic);
    }

    @Override
    public void onLoadMore() {
        // Further pages are requested only while no request is pending and fewer items are shown
        // than the total.
        if (!mLoadingMore && mAdapter.getItemCount() < mTotalCount) {
            mLoadingMore = true;
            showMessage("正在加载更多");

            if (!getArguments().getBoolean("IS_TODAY", true)) {
                mPresenter.loadFilteredTopics(String.valueOf(mPage), getArguments().getBoolean("IS_TREAD", true));

            } else {
                mPresenter.loadTopics(String.valueOf(mPage));
            }
            // Incremented as soon as the request is sent, not when its answer arrives.
            mPage++;
        }
    }

    @Override
    public void showListResult(@Nullable TopicListBean.TopicListData result) {
        mLoadingMore = false;

        if (result == null) {
            // A null result comes from a failed request. The data is cleared, and mTotalCount
            // keeps its earlier value.
            mAdapter.setData(null);
        } else {
            mAdapter.setData(result.getLists());
            // getTotal must be a decimal string, otherwise parseInt throws NumberFormatException.
            mTotalCount = Integer.parseInt(result.getTotal());
        }
    }

    @Override
    public void showMoreTopics(@Nullable List<TopicModel> topics) {
        mLoadingMore = false;
        if (topics == null) {
            // Null topics change the adapter state instead of adding rows.
            mAdapter.setState(3);
        } else {
            mAdapter.addData(topics);
        }
    }
}
