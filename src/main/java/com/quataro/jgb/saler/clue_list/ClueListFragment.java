/*
 * Shows one level's clues in a swipe-to-refresh list and pages through them. The first load asks
 * for no page and replaces the list. Later loads ask for page 2, 3 and so on when the last row is
 * bound, and stop once the rows shown reach the total the server reported. A tap on a row is
 * posted on the app-wide bus instead of being handled here.
 */
package com.quataro.jgb.saler.clue_list;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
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
import com.quataro.jgb.bean.ClueListBean;
import com.quataro.jgb.bean.model.ClueInfoModel;
import com.quataro.jgb.databinding.ClueListFragmentBinding;
import com.quataro.jgb.saler.clue_list.ClueListContract.Presenter;

import java.util.List;

import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.rx.RxBus;

public class ClueListFragment extends BaseRefreshFragment implements ClueListAdapter.ClueListCallback, ClueListContract.View {

    private ClueListFragmentBinding binding;

    private Presenter presenter;

    /**
     * Reads use getString with an empty default, so a null level id here is read back as an empty
     * string.
     */
    public static ClueListFragment newInstance(@Nullable String levelId) {
        ClueListFragment clueListFragment = new ClueListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("LEVEL_ID", levelId);
        clueListFragment.setArguments(arguments);
        return clueListFragment;
    }

    /**
     * Next page to request. reload sets it to 2 because the first load covers page 1.
     */
    private int pageIndex = 1;
    /**
     * True while a later page is on the way, so binding the last row again asks for nothing more.
     */
    private boolean loadingMore = false;
    private StateAdapter<ClueInfoModel> adapter;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first pass; later passes return the root held in binding.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_clue_list, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (mViewCreated) return;

        // The constructor calls setPresenter, so presenter is non-null when start() runs on the
        // next line.
        new ClueListPresenter(this);
        presenter.start();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        ClueListAdapter clueListAdapter = new ClueListAdapter(this);
        // The wrapper's item count is what onLoadMore compares against the total.
        adapter = new StateAdapter<>(clueListAdapter, mContext);
        binding.recyclerView.setAdapter(adapter);

        reload();
    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return binding.swipeRefresh;
    }

    @Override
    protected void reload() {
        presenter.loadClues(getArguments().getString("LEVEL_ID", ""), null);
        // Set right after the unpaged request, so the first load-more asks for page 2.
        pageIndex = 2;
    }

    @Override
    public void setPresenter(@NonNull Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showClueList(@Nullable ClueListBean.ClueListData clues) {
        // The presenter also reports errors through this method, so a failed load still clears the
        // in-flight flag.
        loadingMore = false;
        if (clues == null) {
            binding.setCount(0);
            adapter.setData(null);
        } else {
            adapter.setData(clues.getLists());
            // The total arrives as a string. Once parsed into the binding, it caps paging in
            // onLoadMore.
            binding.setCount(Integer.valueOf(clues.getTotal()));
        }

        dismissProgressDialog();
    }

    @Override
    public void showMoreClues(@Nullable List<ClueInfoModel> clues) {
        // Cleared whether or not rows arrived, so a later last-row bind can ask again.
        loadingMore = false;
        if (clues != null) {
            adapter.addData(clues);
        } else {
            // 没有更多数据了
            adapter.setState(3);

        }
    }

    @Override
    protected String getTitle() {
        return "我的客户";
    }

    @Override
    public void onClueClick(@NonNull ClueInfoModel clue) {
        // The host ClueListMainFragment listens on this bus and opens the detail screen.
        RxBus.getInstance().post(clue);
    }

    @Override
    public void onLoadMore() {
        // With 20 rows shown and a total of 45, a request for pageIndex goes out. Once the rows
        // reach 45, or while a request is in flight, repeated last-row binds do nothing.
        if (!loadingMore && adapter.getItemCount() < binding.getCount()) {
            loadingMore = true;
            showMessage("正在加载更多");
            presenter.loadClues(getArguments().getString("LEVEL_ID", ""), String.valueOf(pageIndex));
            // Advanced when the request is sent, not when it succeeds.
            pageIndex++;
        }
    }

}
