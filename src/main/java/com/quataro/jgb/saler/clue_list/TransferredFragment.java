/*
 * Shows the full list of transferred clues in a swipe-to-refresh list, reusing the clue list
 * layout. It loads once when the view is first created and again on each refresh. There is no
 * paging, so the count shown is the size of the returned list. Errors show a message and leave an
 * empty list with a zero count.
 */
package com.quataro.jgb.saler.clue_list;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.BaseRefreshFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.TransferredClueListBean;
import com.quataro.jgb.bean.model.TransferredClueModel;
import com.quataro.jgb.databinding.ClueListFragmentBinding;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import moe.renbezo.adapter.StateAdapter;
import rx.Subscriber;

public class TransferredFragment extends BaseRefreshFragment {

    private ClueListFragmentBinding binding;

    public static TransferredFragment newInstance() {
        TransferredFragment fragment = new TransferredFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates only on the first pass; later passes reuse the same root.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_clue_list, container, false);
        }
        return binding.getRoot();
    }

    private StateAdapter<TransferredClueModel> adapter;

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // Setup below runs only for the first view, so the adapter and the first load are not
        // repeated.
        if (mViewCreated) return;

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        TransferredAdapter transferredAdapter = new TransferredAdapter();
        // showClues writes to this wrapper, so it is set before the first request starts.
        adapter = new StateAdapter<>(transferredAdapter, mContext);
        binding.recyclerView.setAdapter(adapter);

        loadTransferredClues();
    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return binding.swipeRefresh;
    }

    @Override
    protected void reload() {
        // A refresh repeats the same single request; there is no page to reset.
        loadTransferredClues();
    }

    @Override
    protected String getTitle() {
        return "我的客户";
    }

    private void loadTransferredClues() {
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.clue.class)
                .getTransferredClueList()
                .compose(RetrofitClient.<TransferredClueListBean>preHandle())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e);
                        // Clears rows from an earlier load, so a failed refresh shows an empty
                        // list instead of old data.
                        showClues(null);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(Object o) {
                        onTransferredLoaded((TransferredClueListBean) o);
                    }

                    public void onTransferredLoaded(TransferredClueListBean clues) {
                        // Closes the dialog on success, as onError does on failure.
                        dismissProgressDialog();
                        showClues(clues.getData());
                    }
                });
    }

    public void showClues(@Nullable TransferredClueListBean.TransferredClueListData clues) {
        if (clues == null) {
            binding.setCount(0);
            adapter.setData(null);
        } else {
            adapter.setData(clues.getLists());
            // No total is sent, so the count is the list size: 7 rows set the count to 7.
            binding.setCount(clues.getLists().size());
        }
    }
}
