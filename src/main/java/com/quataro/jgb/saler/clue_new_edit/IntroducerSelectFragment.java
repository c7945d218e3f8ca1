/*
 * Shows a list of teachers fetched from the server so the user can pick an introducer for the clue
 * form. A tap posts the chosen TeacherModel on RxBus and pops back. ClueNewOrEditFragment, still
 * subscribed, stores it as the teacher introducer. The list is wrapped in a StateAdapter and
 * filled from the network result, or given null on failure.
 */
package com.quataro.jgb.saler.clue_new_edit;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.TeacherListBean;
import com.quataro.jgb.bean.model.TeacherModel;
import com.quataro.jgb.databinding.FragmentOnlyRecyclerViewBinding;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import java.util.List;

import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.rx.RxBus;

import rx.Subscriber;

public class IntroducerSelectFragment extends BaseFragment implements IntroducerAdapter.IntroducerSelectListener {

    private FragmentOnlyRecyclerViewBinding binding;

    private StateAdapter<TeacherModel> adapter;

    public static IntroducerSelectFragment newInstance() {
        IntroducerSelectFragment fragment = new IntroducerSelectFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_only_recycler_view, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        // The layout manager, divider and adapters are set up only once; a re-created view keeps
        // them.
        if (!mViewCreated) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
            IntroducerAdapter introducerAdapter = new IntroducerAdapter(this);
            adapter = new StateAdapter<>(introducerAdapter, mContext);
            binding.recyclerView.setAdapter(adapter);
        }

        // The request sits outside the guard, so the teacher list is fetched again each time the
        // view is created.
        RetrofitClient.getInstance().retrofit
                .create(RetrofitApi.branch.class)
                .getTeacherList()
                .compose(RetrofitClient.<TeacherListBean>preHandle())
                .subscribe(new Subscriber<TeacherListBean>() {
                    @Override
                    public void onNext(TeacherListBean teacherListBean) {
                        handleTeacherList(teacherListBean);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the error is shown, the list is given null data.
                        IntroducerSelectFragment.this.showError(e);
                        showTeachers(null);
                    }

                    public void handleTeacherList(@NonNull TeacherListBean teacherListBean) {
                        showTeachers(teacherListBean.getData().getLists());
                    }
                });
    }

    @Override
    protected String getTitle() {
        return "选择介绍人";
    }

    private void showTeachers(@Nullable List<TeacherModel> lists) {
        // Both success and failure come through here; null comes only from the error path.
        adapter.setData(lists);
    }

    @Override
    public void onSelected(@NonNull TeacherModel model) {
        // The model is posted before popping; the form's teacherSubscription, alive until its
        // onDestroy, receives it, and the student subscription ignores it because it is not a
        // SearchResultEvent.
        RxBus.getInstance().post(model);
        pop();
    }
}
