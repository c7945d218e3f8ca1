/*
 * Pairs the presenter and view for one adviser's contract list. The presenter loads and deletes
 * contracts, and the view shows the loaded list or drops one deleted contract from it.
 */
package com.quataro.jgb.statue.saler.single_saler_static;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.ContractListBean;
import com.quataro.jgb.bean.model.ContractModel;
import com.quataro.jgb.statue.AdminPresenter;

import moe.renbezo.mvp_utils.BaseView;

/**
 * 顾问-合同统计
 */

interface SalerContractContract {
    interface SalerContractPresenter extends AdminPresenter {
        void deleteContract(@NonNull ContractModel model);
    }

    interface SalerContractView extends BaseView<SalerContractPresenter> {
        /**
         * Receives null when the load failed.
         */
        void showContracts(@Nullable ContractListBean.DataEntity dataEntity);

        void removeContract(@NonNull ContractModel model);
    }
}
