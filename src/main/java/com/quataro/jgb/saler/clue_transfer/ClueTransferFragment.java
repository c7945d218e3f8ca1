/*
 * Shows a screen where a clue can be handed to a teacher in the same branch or to another branch,
 * using the clue id stored in the fragment arguments. On view creation it builds a presenter,
 * which loads both lists into two collapsible recycler views. Tapping a row opens a confirm
 * dialog, and its positive button asks the presenter to transfer. On success the fragment shows a
 * message, pops itself and posts TransferSuccessEvent on RxBus. The binding, header toggles and
 * adapters are set up only when mViewCreated is false, so a reused binding keeps its listeners and
 * adapters.
 */
package com.quataro.jgb.saler.clue_transfer;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.utils.Analytics;
import com.quataro.jgb.bean.model.BranchModel;
import com.quataro.jgb.bean.model.TeacherModel;
import com.quataro.jgb.databinding.FragmentClueTransferBinding;

import java.util.List;

import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.rx.DelayTransformer;
import moe.renbezo.rx.RxBus;
import rx.functions.Action1;

public class ClueTransferFragment extends BaseFragment implements ClueTransferContract.ClueTransferView,
        TeacherAdapter.OnTeacherClickListener, BranchAdapter.OnBranchClickListener {

    private FragmentClueTransferBinding binding;
    private ClueTransferContract.ClueTransferPresenter presenter;

    /**
     * Both wrap the sorted row adapters and receive through setData whatever list, or null, the
     * presenter delivers.
     */
    private StateAdapter<TeacherModel> teacherAdapter;
    private StateAdapter<BranchModel> branchAdapter;

    /**
     * Stores the clue id under the CLUE_ID key, which both confirm dialogs read back later; an
     * analytics event is logged each time an instance is made.
     */
    public static ClueTransferFragment newInstance(@NonNull String clueId) {
        ClueTransferFragment fragment = new ClueTransferFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CLUE_ID", clueId);
        fragment.setArguments(bundle);

        Analytics.logEvent("进入线索转分配页");
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the existing binding when the view was already created
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_clue_transfer, container, false);
        }

        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        // A new presenter is built on every onViewCreated, and its constructor calls setPresenter.
        // So the field always points at the newest presenter before start() runs below.
        new ClueTransferPresenterImpl(this);
        if (!mViewCreated) {

            // Tapping the header toggles the teacher list between GONE and VISIBLE and flips the
            // arrow to match: up while expanded, down while collapsed.
            RxView.clicks(binding.inBranchLayout)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if (binding.inBranchRecyclerView.getVisibility() == View.GONE) {
                                binding.inBranchShowDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_up));
                                binding.inBranchRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                binding.inBranchShowDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_down));
                                binding.inBranchRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    });

            // Same toggle for the list of other branches, with its own header, arrow and recycler
            // view.
            RxView.clicks(binding.otherBranchLayout)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if (binding.otherBranchRecyclerView.getVisibility() == View.GONE) {
                                binding.otherBranchShowDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_up));
                                binding.otherBranchRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                binding.otherBranchShowDetail.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_down));
                                binding.otherBranchRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    });

            // Created only on the first view creation, since the binding and its recycler views
            // are reused afterwards and would otherwise get a second decoration.
            teacherAdapter = new StateAdapter<TeacherModel>(new TeacherAdapter(this), mContext);
            binding.inBranchRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            binding.inBranchRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
            binding.inBranchRecyclerView.setAdapter(teacherAdapter);
            // With nested scrolling off, the recycler view does not dispatch nested scroll events
            // to its parent.
            binding.inBranchRecyclerView.setNestedScrollingEnabled(false);

            branchAdapter = new StateAdapter<BranchModel>(new BranchAdapter(this), mContext);
            binding.otherBranchRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            binding.otherBranchRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
            binding.otherBranchRecyclerView.setAdapter(branchAdapter);
            binding.otherBranchRecyclerView.setNestedScrollingEnabled(false);
        }

        // Runs on every view creation, so both lists are fetched again even when the adapters are
        // reused.
        presenter.start();
    }

    @Override
    public void setPresenter(@NonNull ClueTransferContract.ClueTransferPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showTeachers(@Nullable List<TeacherModel> teachers) {
        teacherAdapter.setData(teachers);
    }

    @Override
    public void showBranches(@Nullable List<BranchModel> branches) {
        branchAdapter.setData(branches);
    }

    @Override
    public void transferSuccess() {
        showMessage("转分配成功");
        // Leaves the screen first, then broadcasts the event so any RxBus subscriber learns the
        // clue was moved.
        pop();
        RxBus.getInstance().post(new TransferSuccessEvent());
    }

    @Override
    public void onBranchClick(@NonNull final BranchModel branch) {
        new AlertDialog.Builder(mContext, R.style.AppTheme_Dialog_Light)
                .setTitle("确认将线索转分配么?")
                .setPositiveButton("转分配", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Analytics.logEvent("异中心转线索");
                        // The clue id is read when the user confirms, falling back to an empty
                        // string if the argument is absent.
                        presenter.transferToBranch(getArguments().getString("CLUE_ID", ""), branch);
                    }
                }).setNegativeButton(android.R.string.cancel, null)
                .show();

    }

    @Override
    public void onTeacherClick(@NonNull final TeacherModel teacher) {
        new AlertDialog.Builder(mContext, R.style.AppTheme_Dialog_Light)
                .setTitle("确认将线索转分配么?")
                .setPositiveButton("转分配", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Analytics.logEvent("同中心转线索");
                        // Same flow as the branch transfer, but the presenter sends the chosen
                        // teacher instead.
                        presenter.transferToTeacher(getArguments().getString("CLUE_ID", ""), teacher);
                    }
                }).setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    protected String getTitle() {
        return "线索转分配";
    }

    /**
     * Empty marker posted on RxBus after a successful transfer; it carries no data.
     */
    public static class TransferSuccessEvent {

    }
}
