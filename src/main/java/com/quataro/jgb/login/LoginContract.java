/*
 * Declares the phone-and-code login pair: the presenter validates input and reacts to phone
 * changes, while the view just receives its presenter.
 */
package com.quataro.jgb.login;

import android.support.annotation.NonNull;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

interface LoginContract {

    interface Presenter extends BasePresenter {
        void validatePhoneAndCode(@NonNull String phone, @NonNull String code);

        void onPhoneChanged(@NonNull String phone);

        boolean isValidPhone(@NonNull String phone);
    }

    interface View extends BaseView<Presenter> {

    }
}
