/*
 * Pairs the presenter and view types for saler statistics. The presenter adds nothing to
 * AdminPresenter, and the view only gains showData.
 */
package com.quataro.jgb.statue.saler.salers_static;

import android.support.annotation.Nullable;

import com.quataro.jgb.bean.SalerStaticBean;
import com.quataro.jgb.statue.AdminPresenter;

import moe.renbezo.mvp_utils.BaseView;

interface SalersStaticContract {
    interface SalersStaticPresenter extends AdminPresenter {

    }

    interface SalersStaticView extends BaseView<SalersStaticContract.SalersStaticPresenter> {
        /**
         * Receives null when loading fails.
         */
        void showData(@Nullable SalerStaticBean.DataEntity data);
    }
}
