/*
 * Pairs the salesperson statistics view with its presenter, which reuses the date-range loading of
 * AdminPresenter.
 */
package com.quataro.jgb.statue.saler;

import android.support.annotation.NonNull;

import com.quataro.jgb.bean.SalerAdminBean;
import com.quataro.jgb.statue.AdminPresenter;

import moe.renbezo.mvp_utils.BaseView;

interface SalerAdminContract {

    interface SalerAdminView extends BaseView<SalerAdminPresenter> {
        /**
         * Receives a successfully loaded bean for display.
         */
        void showSalerData(@NonNull SalerAdminBean bean);
    }

    /**
     * Adds nothing to AdminPresenter; it exists to type the view's presenter.
     */
    interface SalerAdminPresenter extends AdminPresenter {

    }
}
