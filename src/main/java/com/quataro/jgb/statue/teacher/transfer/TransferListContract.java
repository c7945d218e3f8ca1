/*
 * Pairs the transfer list view, which only receives a whole result or null through showData, with
 * a presenter that adds nothing to the base admin presenter.
 */
package com.quataro.jgb.statue.teacher.transfer;

import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TeacherStatueTransferListBean;
import com.quataro.jgb.statue.AdminPresenter;

import moe.renbezo.mvp_utils.BaseView;

interface TransferListContract {
    
    interface TransferListView extends BaseView<TransferListPresenter> {
        void showData(@Nullable TeacherStatueTransferListBean.DataEntity data);
    }

    interface TransferListPresenter extends AdminPresenter {
    }
}
