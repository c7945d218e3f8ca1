/*
 * Builds one shared Retrofit client for the API interfaces and provides Rx helpers that screen
 * each response before callers see it. Callers compose preHandle() onto an Observable of a
 * BaseBean subtype; it lifts the sOperator() operator, which passes on only beans whose ret is "1"
 * and turns the rest into errors, logging the session out when the server reports need_login.
 * Requests subscribe on the io scheduler and results reach subscribers on the Android main thread.
 * server() lets a system property redirect every base URL, and uploadImage builds its own Retrofit
 * on a different base path for multipart image uploads.
 */
package com.quataro.jgb.network;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.quataro.jgb.utils.SessionUtils;
import com.quataro.jgb.bean.UpimgBean;
import com.quataro.jgb.login.LoginActivity;

import java.io.File;

import moe.renbezo.baseutils.Init;
import moe.renbezo.baseutils.utils.LogHelper;
import moe.renbezo.network.BaseBean;
import moe.renbezo.network.RetrofitNetwork;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * RetrofitClient
 */

public class RetrofitClient extends RetrofitNetwork {

    // RetrofitClient 的实例
    private static RetrofitClient instance;

    private RetrofitClient() {
        // The retrofit field and okHttpClient() come from RetrofitNetwork; the Gson converter
        // turns JSON into beans, and the RxJava adapter lets interface methods return Observable.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(server("https://crm.school.example/scy/api/"))
                .build();
    }

    /**
     * 获取 RetrofitClient 的实例
     *
     * @return RetrofitClient 的实例
     */
    public static RetrofitClient getInstance() {
        // Created lazily on the first call, so the base URL is fixed by the server property's
        // value at that moment.
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    /**
     * rx 请求过程中前置符.
     */
    @NonNull
    public static <T extends BaseBean> Observable.Transformer<T, T> preHandle() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return applyPreHandle(observable);
            }

            public Observable<T> applyPreHandle(Observable<T> observable) {
                // The operator is lifted before the scheduler calls, so bean screening runs on the
                // io thread and only its outcome is moved to the main thread.
                return observable.lift(sOperator())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 实现 Subscribers.
     */
    @NonNull
    public static <T extends BaseBean> Observable.Operator<T, T> sOperator() {
        return new Observable.Operator<T, T>() {
            @Override
            public Subscriber<? super T> call(Subscriber<? super T> downstream) {
                return applySubscriber(downstream);
            }

            public Subscriber<? super T> applySubscriber(final Subscriber<? super T> downstream) {
                // Passing downstream to the constructor shares its subscription, so unsubscribing
                // downstream also stops this wrapper.
                return new Subscriber<T>(downstream) {
                    @Override
                    public void onNext(T o) {
                        handleBean(o);
                    }

                    @Override
                    public void onCompleted() {
                        downstream.onCompleted();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Debug builds forward the real exception; release builds show a generic
                        // network message instead, and both log the original.
                        if (Init.isDebug()) {
                            downstream.onError(throwable);
                        } else {
                            downstream.onError(new Throwable("网络错误,请检查网络"));
                        }
                        LogHelper.e(throwable);
                    }

                    public void handleBean(T bean) {
                        // Any other ret value, including null, becomes an error; for example ret
                        // "0" with errMsg "x" reaches onError as a Throwable whose message is "x".
                        if ("1".equals(bean.getRet())) {
                            //操作成功
                            downstream.onNext(bean);
                        } else {
                            Throwable throwable = new Throwable(bean.getErrMsg());
                            if ("need_login".equals(bean.getErrType())) {
                                SessionUtils.logout();
                                Intent intent = new Intent(Init.getApplication(), LoginActivity.class);
                                // NEW_TASK is required when starting from the application context,
                                // and CLEAR_TASK drops the existing back stack so the user lands
                                // only on the login screen.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                Init.getApplication().startActivity(intent);
                                // The "need_login" cause lets subscribers tell a forced logout
                                // apart from an ordinary failure.
                                throwable.initCause(new Throwable("need_login"));
                            }
                            //操作失败
                            downstream.onError(throwable);
                        }
                    }
                };
            }
        };
    }

    /**
     * The given URL of the school's API or web pages, or the same path on the server that the
     * system property "jgb.server" names, such as "http://127.0.0.1:8080".
     */
    public static String server(String url) {
        String server = System.getProperty("jgb.server");
        // Either host prefix is replaced with the property value; when the property is unset the
        // URL is returned unchanged.
        return server == null ? url : url.replace("https://crm.school.example", server).replace("http://crm.example", server);
    }

    public static Observable<UpimgBean> uploadImage(@NonNull File file) {
        // A separate Retrofit is built on each call because uploads use a different base path from
        // the singleton.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(server("https://crm.school.example/app/api/partner/other/"))
                .build();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // The part is sent under form field "Img" with the file's own name, always labelled
        // image/jpeg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("Img", file.getName(), requestBody);
        return retrofit.create(RetrofitApi.uploadImg.class).uploadPic(body);
    }
}
