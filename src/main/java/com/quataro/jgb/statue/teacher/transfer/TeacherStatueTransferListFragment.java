/*
 * Shows the teacher transfer statistics for a date range: a summary bound to the layout and a
 * single, unpaged list. Tapping an item opens a detail screen for that teacher. newInstance stores
 * the optional dates. The first onViewCreated creates the presenter, wraps the adapter in a
 * StateAdapter, hooks up the date picker and loads once with the stored dates. Refreshing goes
 * through reloadWithDates with the picker's current values, and showData replaces the summary and
 * the rows on every response.
 */
package com.quataro.jgb.statue.teacher.transfer;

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
import com.quataro.jgb.databinding.FragmentStaticListBinding;
import com.quataro.jgb.bean.TeacherStatueTransferListBean;
import com.quataro.jgb.bean.model.TeacherStatueTransferredModel;
import com.quataro.jgb.statue.AdminBaseFragment;
import com.quataro.jgb.statue.teacher.transfer_detail.TeacherStatueTransferDetailFragment;
import com.quataro.jgb.utils.Analytics;

import moe.renbezo.adapter.SpaceItemDecoration;
import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.rx.DelayTransformer;
import rx.functions.Action1;

public class TeacherStatueTransferListFragment extends AdminBaseFragment implements
        TransferListAdapter.ItemClickListener, TransferListContract.TransferListView {

    private FragmentStaticListBinding binding;
    private StateAdapter<TeacherStatueTransferredModel> listAdapter;

    /**
     * 获得实例
     */
    public static TeacherStatueTransferListFragment newInstance(
            @Nullable String startDate,
            @Nullable String endDate) {

        TeacherStatueTransferListFragment fragment = new TeacherStatueTransferListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        bundle.putString("START_DATE", startDate);
        bundle.putString("END_DATE", endDate);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only once; later calls return the same root, and onViewCreated skips setup on
        // those calls.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(
                    inflater, R.layout.fragment_static_list, container, false
            );
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        if (mViewCreated) {
            return;
        }

        // 初始化presenter
        new TransferListPresenterImpl(this);
        // presenter is the inherited field, filled by setPresenter during the presenter's
        // construction, so start can be called right after.
        presenter.start();

        // 初始化list
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // This fragment is the adapter's click listener; after this line the adapter is reached
        // only through the StateAdapter.
        TransferListAdapter adapter = new TransferListAdapter(this);
        listAdapter = new StateAdapter<>(adapter, mContext);
        binding.recyclerView.setAdapter(listAdapter);
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(15));

        // 初始化日期选择
        RxView.clicks(binding.dateSelect.getRoot())
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        initDatePickers(binding.dateSelect);
                    }
                });

        // 第一次获取数据
        presenter.loadData(getArguments().getString("START_DATE"),
                getArguments().getString("END_DATE")
        );
    }

    @Nullable
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    protected void reload() {
        reloadWithDates(binding.dateSelect);
    }

    @Override
    public void setPresenter(@NonNull TransferListContract.TransferListPresenter presenter) {
        // Assigns the inherited presenter field. No typed copy is kept, since this screen calls
        // only the base presenter methods.
        this.presenter = presenter;
    }

    @Override
    public String getTitle() {
        return "转介绍统计";
    }

    @Override
    public void showData(@Nullable TeacherStatueTransferListBean.DataEntity data) {
        // A null result, such as after a failed request, clears both the summary binding and the
        // rows.
        if (data == null) {
            binding.setStaticBase(null);
            listAdapter.setData(null);
        } else {
            binding.setStaticBase(data);
            listAdapter.setData(data.getLists());
        }
    }

    @Override
    public void onItemClick(@NonNull TeacherStatueTransferredModel transferred) {
        // 跳转到转介绍详情页面
        Analytics.logEvent("点击老师转介绍详情列表");
        // The detail screen gets the tapped teacher's id and the dates currently in the picker, so
        // it opens on the same range as this list.
        startFragment(TeacherStatueTransferDetailFragment.newInstance(
                transferred.getTeacherId(),
                binding.dateSelect.startText.getText().toString(),
                binding.dateSelect.endText.getText().toString()
        ), true);
    }
}
