/*
 * Signs a user in with a branch ID, user name and password, stores the returned profile and role
 * flags, and opens the main screen in a fresh task. onCreate wires both the password field's
 * keyboard action and the login button to attemptLogin, and pre-fills the branch and user name
 * fields from values saved by the last successful login. attemptLogin validates the fields, shows
 * a progress dialog and calls the login endpoint. onNext writes to UserPrefs before navigating;
 * onError only dismisses the dialog and reports the error.
 */
package com.quataro.jgb.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.BaseActivity;
import com.quataro.jgb.MainActivity;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.LoginBean;
import com.quataro.jgb.databinding.LoginInActivityBinding;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;
import com.quataro.jgb.utils.Analytics;
import com.quataro.jgb.utils.DeviceUtils;
import com.quataro.jgb.utils.UserPrefs;

import moe.renbezo.baseutils.utils.KeyboardUtils;
import moe.renbezo.baseutils.utils.StringUtils;
import moe.renbezo.rx.DelayTransformer;

import rx.functions.Action1;
import rx.Subscriber;

public class LoginActivity extends BaseActivity {
    private LoginInActivityBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(
                LayoutInflater.from(mActivity),
                R.layout.activity_login_in, null, false);
        setContentView(binding.getRoot());

        binding.passwordTxt.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(
                            TextView textView, int id,
                            KeyEvent keyEvent) {
                        // Either a hardware Enter press or the keyboard's Done action starts a
                        // login; returning false still lets the default handling run.
                        if (KeyboardUtils.isEnterDown(keyEvent) || id == EditorInfo.IME_ACTION_DONE) {
                            attemptLogin();
                        }
                        return false;
                    }
                });

        // Each tap passes through DelayTransformer, then hides the keyboard before starting a
        // login.
        RxView.clicks(binding.loginInBtn)
                .compose(DelayTransformer.<Void>create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        KeyboardUtils.hideKeyboard(binding.loginInBtn);
                        attemptLogin();
                    }
                });

        // The empty-string default leaves the field blank on first launch; these keys are written
        // only at the end of a successful onNext.
        String lastId = UserPrefs.getSharedPreferences().getString("LAST_LOGIN_BRANCH_ID", "");
        binding.branchIdTxt.setText(lastId);

        String lastName = UserPrefs.getSharedPreferences().getString("LAST_LOGIN_USER_NAME", "");
        binding.usernameTxt.setText(lastName);
    }

    /**
     * Checks branch ID, then user name, then password, and stops at the first one StringUtils
     * reports as empty, showing that field's prompt; a blank branch ID with a filled user name
     * shows only the branch prompt. The values are final so the subscriber can save them later.
     */
    private void attemptLogin() {
        final String branchId = binding.branchIdTxt.getText().toString();
        if (!StringUtils.isNotEmpty(branchId)) {
            showMessage("请输入中心编号");
            return;
        }
        final String username = binding.usernameTxt.getText().toString();
        if (!StringUtils.isNotEmpty(username)) {
            showMessage("请输入用户名");
            return;
        }
        final String password = binding.passwordTxt.getText().toString();
        if (!StringUtils.isNotEmpty(password)) {
            showMessage("请输入密码");
            return;
        }

        // The dialog stays up until onNext or onError dismisses it.
        showProgressDialog();

        RetrofitClient.getInstance().retrofit.create(RetrofitApi.user.class)
                .login(branchId, username, password)
                .compose(RetrofitClient.<LoginBean>preHandle())
                // save login state
                .subscribe(new Subscriber<LoginBean>() {

                    @Override
                    public void onNext(LoginBean loginBean) {
                        UserPrefs.setUserName(loginBean.getData()
                                .getUserInfo().getTitle());
                        UserPrefs.setTeacherId(loginBean.getData()
                                .getUserInfo().getTeacherId());

                        // 设置销售权限
                        UserPrefs.setSalerAdmin(
                                "1".equals(loginBean.getData().getUserInfo().getSalerManager()));
                        // Sales access comes from either the sales flag or the sales-manager flag:
                        // isaler "0" with salerManager "1" gives saler and salerAdmin both true.
                        // Comparing against "1".equals treats a null flag as false.
                        UserPrefs.setSaler(
                                "1".equals(loginBean.getData().getUserInfo().getIsaler()) || "1".equals(loginBean.getData().getUserInfo().getSalerManager()));

                        // 设置老师权限
                        UserPrefs.setTeacher(
                                "1".equals(loginBean.getData().getUserInfo().getIteacher()) || "1".equals(loginBean.getData().getUserInfo().getTeacherManager()));
                        UserPrefs.setTeacherAdmin(
                                "1".equals(loginBean.getData().getUserInfo().getTeacherManager()));

                        // The CEO flag forces the sales-admin, sales and teacher flags to true,
                        // but teacherAdmin keeps the value derived from teacherManager.
                        if ("1".equals(loginBean.getData().getUserInfo().getIceo())) {
                            // 超级管理员
                            UserPrefs.setSalerAdmin(true);
                            UserPrefs.setSaler(true);
                            UserPrefs.setTeacher(true);
                        }

                        Analytics.logSdkVersion();

                        dismissProgressDialog();

                        DeviceUtils.registerDevice();

                        // go to main
                        Intent intent = new Intent(mActivity, MainActivity.class);
                        // CLEAR_TASK with NEW_TASK finishes this activity and everything below it,
                        // so Back from the main screen does not return to login.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Branch ID and user name are remembered only on success, after navigation
                        // starts; the password is not stored.
                        startActivity(intent);

                        // remember the last login fields
                        UserPrefs.getEditor()
                                .putString("LAST_LOGIN_BRANCH_ID", branchId)
                                .putString("LAST_LOGIN_USER_NAME", username)
                                .apply();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        showError(e);
                    }
                });
    }

}
