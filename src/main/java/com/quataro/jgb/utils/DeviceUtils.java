/*
 * Obtains the push installation id and caches it in the user_info preferences under lcid3. It then
 * registers the device with the server, sending that id together with the device id from the base
 * class. While no id can be obtained, getInstallationId keeps retrying in the background.
 */
package com.quataro.jgb.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.avos.avoscloud.AVInstallation;
import com.quataro.jgb.MyApplication;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import moe.renbezo.network.BaseBean;

import rx.Subscriber;

public class DeviceUtils extends moe.renbezo.baseutils.utils.DeviceUtils {

    public static String getInstallationId() {
        SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String result = sharedPreferences.getString("lcid3", "");
        if (TextUtils.isEmpty(result)) {
            try {
                result = AVInstallation.getCurrentInstallation().getInstallationId();
            } catch (Exception e) {
                moe.renbezo.baseutils.utils.LogHelper.e(e);
                result = "";
            }
            // The result is cached even when empty; a later call that finds it empty asks the SDK
            // again.
            sharedPreferences.edit().putString("lcid3", result).apply();
        }
        if (TextUtils.isEmpty(result)) {
            result = "";
            // retry once the installation id may be available
            new CountDownTimer(10000, 10000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    getInstallationId();
                }
            }.start();
        }
        moe.renbezo.baseutils.utils.LogHelper.i("leancloud ID = " + result);
        return result;
    }

    public static void registerDevice() {
        // Sends the device id and the installation id, which may still be empty at this point. The
        // response is ignored, and a failure is only logged.
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.user.class)
                .start(getDeviceId(), getInstallationId())
                .compose(RetrofitClient.<BaseBean>preHandle())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        handleResponse(baseBean);
                    }

                    void handleResponse(BaseBean baseBean) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        moe.renbezo.baseutils.utils.LogHelper.w("设备注册失败");
                    }
                });
    }
}
