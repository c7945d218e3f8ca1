/*
 * Pairs the presenter and view types for contract statistics. The presenter adds nothing to
 * AdminPresenter, and the view only gains showData.
 */
package com.quataro.jgb.statue.saler.contract_static;

import android.support.annotation.Nullable;

import com.quataro.jgb.bean.ContractStaticBean;
import com.quataro.jgb.statue.AdminPresenter;

import moe.renbezo.mvp_utils.BaseView;

interface ContractStaticContract {
    interface ContractStaticPresenter extends AdminPresenter {

    }

    interface ContractStaticView extends BaseView<ContractStaticContract.ContractStaticPresenter> {
        /**
         * Receives null when loading fails.
         */
        void showData(@Nullable ContractStaticBean.DataEntity data);
    }
}
