/*
 * Pairs the transfer-detail view and presenter. The view takes a full replacement through
 * showDetail, which may be null, or extra rows through appendDetail. The presenter adds
 * loadDetails for fetching the next page on top of AdminPresenter.
 */
package com.quataro.jgb.statue.teacher.transfer_detail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TeacherStatueTransferDetailListBean;
import com.quataro.jgb.statue.AdminPresenter;

import moe.renbezo.mvp_utils.BaseView;

interface TransferDetailContract {
    interface TransferDetailView extends BaseView<TransferDetailPresenter> {
        void showDetail(@Nullable TeacherStatueTransferDetailListBean.DataEntity data);

        /**
         * Called with a non-null page for every page after the first.
         */
        void appendDetail(@NonNull TeacherStatueTransferDetailListBean.DataEntity data);
    }

    interface TransferDetailPresenter extends AdminPresenter {
        void loadDetails(@Nullable String start, @Nullable String end);
    }
}
