/*
 * Pairs the add-contract view and presenter. The view receives its presenter through setPresenter
 * and is told through onContractAdded once a submission succeeds. submit takes the clue id plus an
 * optional amount and code.
 */
package com.quataro.jgb.saler.contract_add;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

/**
 * 添加合同
 */

interface ContractAddContract {
    interface ContractAddView extends BaseView<ContractAddPresenter> {
        void onContractAdded();
    }

    interface ContractAddPresenter extends BasePresenter {
        void submit(@NonNull String clueId, @Nullable String amount, @Nullable String code);
    }
}
