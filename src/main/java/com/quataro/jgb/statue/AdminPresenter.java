/*
 * Presenter contract for admin screens that load data for an optional date range.
 */
package com.quataro.jgb.statue;

import android.support.annotation.Nullable;

import moe.renbezo.mvp_utils.BasePresenter;

public interface AdminPresenter extends BasePresenter {

    void loadData(@Nullable String startDate, @Nullable String endDate);

}
