/*
 * Defines a presenter that loads data for an optional start and end date, and a view that receives
 * the summary data entity, or null when loading fails.
 */
package com.quataro.jgb.teacher.transfer_clue;

import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TeacherTransferMainBean;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

interface TransferClueContract {
    interface TransferCluePresenter extends BasePresenter {
        void loadTransferClue(@Nullable String startDate, @Nullable String endDate);
    }

    interface TransferClueView extends BaseView<TransferCluePresenter> {
        void showTransferInfo(@Nullable TeacherTransferMainBean.DataEntity data);
    }
}
