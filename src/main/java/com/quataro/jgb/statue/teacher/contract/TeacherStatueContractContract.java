/*
 * Pairs the contract screen's view and presenter. The presenter comes from AdminPresenter, and the
 * view adds showData, which receives null when loading failed.
 */
package com.quataro.jgb.statue.teacher.contract;

import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TeacherStatueContractListBean;
import com.quataro.jgb.statue.AdminPresenter;

import moe.renbezo.mvp_utils.BaseView;

interface TeacherStatueContractContract {
    interface View extends BaseView<Presenter> {
        void showData(@Nullable TeacherStatueContractListBean.DataEntity data);
    }

    interface Presenter extends AdminPresenter {
    }
}
