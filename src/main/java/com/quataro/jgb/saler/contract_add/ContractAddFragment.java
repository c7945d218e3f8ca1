/*
 * Form for adding a contract amount to a clue that arrives as a serialized ClueInfoModel. The clue
 * is bound into the layout, and its detail row opens StudentContractListFragment for the same
 * member id. Submission starts from either the toolbar complete item or the done/enter action on
 * the code field; both paths go through submitForm, which needs at least one non-empty field. A
 * ContractAddPresenterImpl is built on each onViewCreated, and its constructor fills this
 * fragment's presenter field. On success, onContractAdded shows a message and pops the screen.
 */
package com.quataro.jgb.saler.contract_add;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.ClueInfoModel;
import com.quataro.jgb.databinding.FragmentContractAddBinding;
import com.quataro.jgb.utils.Analytics;

import moe.renbezo.baseutils.utils.KeyboardUtils;
import moe.renbezo.baseutils.utils.StringUtils;
import moe.renbezo.rx.DelayTransformer;

import rx.functions.Action1;

/**
 * 签单金额
 */

public class ContractAddFragment extends BaseFragment implements ContractAddContract.ContractAddView {

    private FragmentContractAddBinding binding;
    private ContractAddContract.ContractAddPresenter presenter;
    /**
     * Read from the CLUE_INFO argument on the first view creation and also bound to the layout;
     * submitForm reads it back from the binding.
     */
    private ClueInfoModel clueInfo;

    public static ContractAddFragment newInstance(@NonNull ClueInfoModel clueInfo) {
        ContractAddFragment fragment = new ContractAddFragment();
        Bundle args = new Bundle();
        args.putSerializable("CLUE_INFO", clueInfo);
        fragment.setArguments(args);

        Analytics.logEvent("进入添加签单金额页");
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required so that onCreateOptionsMenu is called and the complete item appears.
        setHasOptionsMenu(true);
    }

    @Override
    protected String getTitle() {
        return "添加签单金额";
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contract_add, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        // The constructor calls setPresenter, so the presenter field is set before start runs on
        // the next line. This runs on every view creation, outside the mViewCreated guard.
        new ContractAddPresenterImpl(this);
        presenter.start();

        if (!mViewCreated) {
            clueInfo = (ClueInfoModel) getArguments().getSerializable("CLUE_INFO");
            binding.setClueInfo(clueInfo);

            RxView.clicks(binding.detailLayout)
                    .compose(DelayTransformer.create()).subscribe(new Action1<Void>() {
                public void onDetailClicked(Void aVoid) {
                    // memId is passed as the clue id that StudentContractListFragment uses to
                    // filter its request.
                    replaceFragment(StudentContractListFragment.newInstance(clueInfo.getMemId()), true);
                }

                @Override
                public void call(Void aVoid) {
                    onDetailClicked(aVoid);
                }
            });

            binding.codeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Either a hardware enter key press or the soft keyboard's done action submits
                    // the form.
                    if (KeyboardUtils.isEnterDown(event) || actionId == EditorInfo.IME_ACTION_DONE) {
                        submitForm();
                    }
                    // Returning false leaves the event unconsumed, so the default editor handling
                    // still runs after the submit.
                    return false;
                }
            });
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.only_complete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.complete:
                // The keyboard is hidden first because a menu tap does not go through the editor
                // action path.
                KeyboardUtils.hideKeyboard(binding.getRoot());
                submitForm();
                return true;
        }

        // Items other than complete fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    private void submitForm() {
        String price = binding.priceEdit.getText().toString();
        String code = binding.codeEdit.getText().toString();

        // at least one of amount or code is required
        if (!StringUtils.isNotEmpty(price) && !StringUtils.isNotEmpty(code)) {
            // Both fields are blank, so only the message is shown and no request is sent.
            showMessage("请填写金额或签单码");
            return;
        }
        // Both values are sent exactly as typed, empty ones included; for example, price "" with
        // code "A1" goes out as amount "" and code "A1".
        presenter.submit(binding.getClueInfo().getMemId(), price, code);
    }

    @Override
    public void setPresenter(@NonNull ContractAddContract.ContractAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onContractAdded() {
        showMessage("合同已添加");
        // The presenter calls this only from its success path, so the form closes only after the
        // server accepts the contract.
        pop();
    }
}
