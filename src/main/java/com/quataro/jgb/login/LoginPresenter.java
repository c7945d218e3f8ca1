/*
 * Validates a phone number and verification code for a LoginContract.View, reporting problems as
 * view messages and showing the progress dialog once input passes.
 */
package com.quataro.jgb.login;

import android.support.annotation.NonNull;
import android.text.TextUtils;

class LoginPresenter implements LoginContract.Presenter {

    @NonNull
    private LoginContract.View view;

    /**
     * Registering here hands the view its presenter, so constructing one wires both sides.
     */
    LoginPresenter(@NonNull LoginContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void validatePhoneAndCode(@NonNull String phone, @NonNull String code) {
        if (!isValidPhone(phone)) {
            view.showMessage("手机号不正确");
        } else if (code.length() == 0) {
            view.showMessage("验证码为空");
        } else {
            view.showProgressDialog();
        }
    }

    @Override
    public void onPhoneChanged(@NonNull String phone) {
        if (isValidPhone(phone)) {
            view.showProgressDialog();
        }
    }

    @Override
    public boolean isValidPhone(@NonNull String phone) {
        // "1234567" fails on length, "12345678" passes, and "1234-5678" fails on the dash.
        return TextUtils.isDigitsOnly(phone) && phone.length() >= 8;
    }
}
