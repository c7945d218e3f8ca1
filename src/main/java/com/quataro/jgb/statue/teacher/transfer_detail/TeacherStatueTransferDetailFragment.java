/*
 * Shows a paged list of clue rows for one teacher within a date range, under a header row and
 * beside a date selector. newInstance packs the teacher id and the optional start and end dates
 * into the arguments. On the first view creation, a TransferDetailPresenterImpl is built and
 * assigns itself back through setPresenter. The list is then wired to a TransferDetailAdapter
 * wrapped in a StateAdapter, and the first page is requested with the argument dates. Later pages
 * are requested when the adapter binds the last row and calls loadMore, which reads the dates now
 * shown in the selector. The presenter answers through showDetail for page one and appendDetail
 * for later pages, and both rewrite hasMore.
 */
package com.quataro.jgb.statue.teacher.transfer_detail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.TeacherStatueTransferDetailListBean;
import com.quataro.jgb.bean.model.ClueInfoModel;
import com.quataro.jgb.databinding.TeacherStatueTransferDetailBinding;
import com.quataro.jgb.statue.AdminBaseFragment;

import moe.renbezo.adapter.SpaceItemDecoration;
import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.rx.DelayTransformer;
import rx.functions.Action1;

/**
 * 转介绍统计详细
 */
public class TeacherStatueTransferDetailFragment extends AdminBaseFragment implements TransferDetailAdapter.LoadMoreListener,
        TransferDetailContract.TransferDetailView {

    /**
     * Inflated once and kept across view recreations; createView returns the same root while
     * mViewCreated is set.
     */
    private TeacherStatueTransferDetailBinding transferDetailBinding;
    private StateAdapter<ClueInfoModel> listAdapter;

    private TransferDetailContract.TransferDetailPresenter detailPresenter;
    private TransferDetailAdapter detailAdapter;

    /**
     * Whether the server reported another page. It starts true and is rewritten from the ismore
     * flag of each response that reaches this fragment.
     */
    private boolean hasMore = true;

    /**
     * Start and end may be null. They are stored under the keys that onViewCreated reads for the
     * first load, where a missing TEACHER_ID falls back to an empty string.
     */
    @NonNull
    public static TeacherStatueTransferDetailFragment newInstance(
            @NonNull String teacherId,
            @Nullable String startDate,
            @Nullable String endDate
    ) {
        Bundle args = new Bundle();
        args.putString("TEACHER_ID", teacherId);
        args.putString("START_DATE", startDate);
        args.putString("END_DATE", endDate);
        TeacherStatueTransferDetailFragment fragment = new TeacherStatueTransferDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a recreated view the existing binding is returned, so the adapters and click
        // subscriptions set up once in onViewCreated stay attached to the same views.
        if (!mViewCreated) {
            transferDetailBinding =
                    DataBindingUtil.inflate(
                            inflater,
                            R.layout.fragment_teacher_statue_transfer_detail,
                            container,
                            false
                    );
        }
        return transferDetailBinding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);

        // All setup and the first load run only on the first creation. A recreated view reuses the
        // adapters and sends no new request here.
        if (!mViewCreated) {
            // The presenter constructor calls setPresenter, which assigns detailPresenter, so this
            // must run before detailPresenter is used below.
            new TransferDetailPresenterImpl(this, getArguments().getString("TEACHER_ID", ""));
            detailPresenter.start();

            // Clicks on the date selector pass through DelayTransformer before initDatePickers is
            // called with the selector binding.
            RxView.clicks(transferDetailBinding.dateSelect.getRoot())
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            initDatePickers(transferDetailBinding.dateSelect);
                        }
                    });

            transferDetailBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            detailAdapter = new TransferDetailAdapter(this);
            // setData and addData go through the StateAdapter wrapper, while the inner adapter
            // keeps the header model separately.
            listAdapter = new StateAdapter<>(detailAdapter, mContext);
            transferDetailBinding.recyclerView.setAdapter(listAdapter);
            transferDetailBinding.recyclerView.addItemDecoration(new SpaceItemDecoration(13));
            transferDetailBinding.recyclerView.setNestedScrollingEnabled(false);

            // The first request uses the dates from the arguments. Later loadMore calls read the
            // selector's text instead.
            detailPresenter.loadData(
                    getArguments().getString("START_DATE"),
                    getArguments().getString("END_DATE")
            );
        }
    }

    @Override
    @Nullable
    protected SwipeRefreshLayout getRefreshLayout() {
        return transferDetailBinding.swipeRefresh;
    }

    @Override
    protected void reload() {
        // A refresh goes through reloadWithDates with the current selector binding, not through
        // loadData directly.
        reloadWithDates(transferDetailBinding.dateSelect);
    }

    @Override
    public void setPresenter(@NonNull TransferDetailContract.TransferDetailPresenter presenter) {
        detailPresenter = presenter;

        // The same instance is stored in the inherited presenter field, so this class and its base
        // class drive one presenter.
        super.presenter = presenter;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void loadMore() {
        // Once a response has said there are no more pages, binding the last row only shows a
        // message and sends nothing.
        if (hasMore) {
            // The dates are the selector's current text. The presenter drops this call if the same
            // later page is still in flight.
            detailPresenter.loadDetails(
                    transferDetailBinding.dateSelect.startText.getText().toString(),
                    transferDetailBinding.dateSelect.endText.getText().toString()
            );
        } else {
            showMessage("已全部加载");
        }
    }

    @Override
    public void showDetail(@Nullable TeacherStatueTransferDetailListBean.DataEntity data) {
        transferDetailBinding.setDataEntry(data);
        detailAdapter.setHeaderModel(data == null ? null : data.getMem());
        listAdapter.setData(data == null ? null : data.getLists());

        // Another page exists only when ismore equals "1". A null result sets hasMore to true.
        hasMore = (data == null || "1".equals(data.getIsmore()));
        // With no data the title falls back to a fixed label. Otherwise it comes from the header
        // model's teacher title.
        setTitle(data == null ? "转介绍统计" : data.getMem().getTeacherTitle());
    }

    @Override
    public void appendDetail(@NonNull TeacherStatueTransferDetailListBean.DataEntity data) {
        listAdapter.addData(data.getLists());

        // Rows are added after the existing ones, and hasMore follows the flag of the page just
        // received.
        hasMore = "1".equals(data.getIsmore());
    }
}
