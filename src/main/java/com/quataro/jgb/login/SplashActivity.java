/*
 * Shows the splash layout while checking whether the stored session still works by fetching the
 * sales main data. The request runs on the IO scheduler, and its result is delayed three seconds
 * and delivered on the main thread. Success registers the device and opens the main screen; an
 * error opens the login screen unless its cause says need_login. The subscription is kept so
 * onDestroy can cancel it.
 */
package com.quataro.jgb.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quataro.jgb.BaseActivity;
import com.quataro.jgb.MainActivity;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.SalerMainBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;
import com.quataro.jgb.utils.DeviceUtils;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class SplashActivity extends BaseActivity {

    /**
     * Held only so onDestroy can cancel the pending request or its delayed result.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        checkLoginStatus();
    }

    private void checkLoginStatus() {
        mSubscription = RetrofitClient.getInstance().retrofit.create(RetrofitApi.main.class)
                .getSalerMain()
                .lift(RetrofitClient.<SalerMainBean>sOperator())
                .subscribeOn(Schedulers.io())
                .delay(3L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SalerMainBean>() {

                    @Override
                    public void onNext(SalerMainBean salerMainBean) {
                        DeviceUtils.registerDevice();
                        // go to main
                        Intent intent = new Intent(mActivity, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // a "need_login" failure does not open the login screen from here
                        if (e == null ||
                                e.getCause() == null ||
                                !"need_login".equals(e.getCause().getMessage())) {
                            // A null error, or one with no cause, falls through to the login
                            // screen instead of throwing.
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a result that arrives after the activity is gone from starting
        // another screen.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
