/*
 * Screen listing teacher contract statistics for a date range taken from its arguments.
 * newInstance stores the optional start and end dates in the argument bundle. On first creation
 * only, onViewCreated builds the presenter, wires up the RecyclerView and the date selector, and
 * asks the presenter to load. Results come back through showData, which feeds both the list
 * adapter and the layout's bean; reload goes through the base fragment's reloadWithDates with the
 * date selector.
 */
package com.quataro.jgb.statue.teacher.contract;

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
import com.quataro.jgb.databinding.TeacherStatueContractBinding;
import com.quataro.jgb.bean.TeacherStatueContractListBean;
import com.quataro.jgb.bean.model.TeacherStatueContractModel;
import com.quataro.jgb.statue.AdminBaseFragment;

import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.rx.DelayTransformer;
import rx.functions.Action1;

public class TeacherStatueContractListFragment extends AdminBaseFragment implements TeacherStatueContractContract.View {
    private StateAdapter<TeacherStatueContractModel> adapter;
    private TeacherStatueContractBinding binding;

    /**
     * Either date may be null; onViewCreated reads them back under the same START_DATE and
     * END_DATE keys.
     */
    public static TeacherStatueContractListFragment newInstance(@Nullable String start_date, @Nullable
            String end_date) {
        TeacherStatueContractListFragment fragment = new TeacherStatueContractListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        bundle.putString("START_DATE", start_date);
        bundle.putString("END_DATE", end_date);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // reuse the existing binding when the view was already created
        if (!mViewCreated)
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_teacher_statue_contract, container, false);

        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // A reused view already has its presenter, adapter and click subscription, so returning
        // here keeps them from being created twice and skips a second initial load.
        if (mViewCreated)
            return;

        // The result is not kept, because the constructor calls setPresenter, which stores it in
        // the presenter field used on the next line.
        new ContractPresenterImpl(this);
        presenter.start();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The sorted row adapter is wrapped in StateAdapter, and showData passes its lists to this
        // wrapper.
        adapter = new StateAdapter<>(new TeacherStatueContractAdapter(), mContext);
        binding.recyclerView.setAdapter(adapter);


        // Taps on the date selector pass through DelayTransformer before opening the date pickers
        // for that selector.
        RxView.clicks(binding.dateSelect.getRoot())
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        initDatePickers(binding.dateSelect);
                    }
                });

        presenter.loadData(getArguments().getString("START_DATE"), getArguments().getString("END_DATE"));
    }

    @Nullable
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return binding.swipeRefresh;
    }

    @Override
    protected void reload() {
        reloadWithDates(binding.dateSelect);
    }

    /**
     * Set the presenter which is associated with the current view. The presenter is used
     * to receive action calls from the view.
     *
     * @param presenter the presenter of this view
     */
    @Override
    public void setPresenter(@NonNull TeacherStatueContractContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Get the title associated to this view/fragment.
     *
     * @return The title of the view/fragment
     */
    @Override
    public String getTitle() {
        return "续课统计";
    }

    /**
     * Show data
     *
     * @param data data object model
     */
    @Override
    public void showData(@Nullable TeacherStatueContractListBean.DataEntity data) {

        // A null result, as sent after a failed request, hands null to both the adapter and the
        // binding.
        adapter.setData(data == null ? null : data.getLists());

        binding.setBean(data);
    }
}
