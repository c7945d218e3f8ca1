/*
 * Caches three server lists (clue levels, promos, topic types) in static lists and hands them to a
 * Listener. Each load tries memory first, then a Gson JSON copy in the user_info preferences, then
 * the network. A memory hit answers at once and sends no request. A disk hit also answers at once;
 * the network reply then only refreshes memory and disk, without calling the listener again. With
 * no disk copy, the listener waits for the network and gets the list, or null on failure. The
 * listener receives the shared static list itself, so a later refresh clears and refills what the
 * caller holds.
 */
package com.quataro.jgb.utils;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quataro.jgb.bean.ClueLevelBean;
import com.quataro.jgb.bean.PromoListBean;
import com.quataro.jgb.bean.TopicTypeListBean;
import com.quataro.jgb.bean.model.ClueLevelModel;
import com.quataro.jgb.bean.model.PromoModel;
import com.quataro.jgb.bean.model.TopicTypeModel;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ListCache {
    /**
     * Each list is shared by every caller and is only changed in place through clear and add,
     * never reassigned, which keeps it non-null.
     */
    @NonNull
    private static List<Object> topicTypes = new ArrayList<>();
    @NonNull
    private static List<Object> clueLevels = new ArrayList<>();
    @NonNull
    private static List<Object> promos = new ArrayList<>();

    /**
     * Synchronized on the class, so concurrent calls do not both fill the list from disk; the
     * subscriber callbacks below take no lock.
     */
    @UiThread
    public synchronized static void loadClueLevels(@NonNull final Listener listener) {
        //check memory cache
        if (clueLevels.size() > 0) {
            listener.onLoaded(clueLevels);
            return;
        }
        //check disk cache
        SharedPreferences sharedPreferences = UserPrefs.getSharedPreferences();
        final String json = sharedPreferences.getString("clueLevel", "");
        boolean isSet = false;

        // The disk copy is appended to the list, which the memory check above guarantees is empty
        // here.
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<List<ClueLevelModel>>() {
            }.getType();
            // The JSON must be a list of ClueLevelModel, as written below by toJson from the
            // network list.
            List<ClueLevelModel> cache = new Gson().fromJson(json, type);
            for (ClueLevelModel m : cache) {
                clueLevels.add(m);
            }

            listener.onLoaded(clueLevels);
            isSet = true;
        }

        // Copied into a final local so that the anonymous subscriber can tell whether the listener
        // was already answered.
        final boolean hasCache = isSet;
        //load network
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.base.class)
                .getClueLevelList("0")
                .compose(RetrofitClient.<ClueLevelBean>preHandle())
                .subscribe(new Subscriber<ClueLevelBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ClueLevelBean clueLevelBean) {
                        handleResponse(clueLevelBean);
                    }

                    void handleResponse(ClueLevelBean clueLevelBean) {
                        // A reply without a list is treated like a failure, and memory and disk
                        // keep their previous copy.
                        List<ClueLevelModel> list = clueLevelBean.getData().getLists();
                        if (list == null) {
                            moe.renbezo.baseutils.utils.LogHelper.w("网络错误,未能加载列表");
                            if (!hasCache)
                                listener.onLoaded(null);
                        } else {
                            // Replaces the contents in place, so a listener already holding
                            // clueLevels from the disk path sees the new items.
                            clueLevels.clear();
                            for (ClueLevelModel model : list) {
                                clueLevels.add(model);
                            }
                            if (!hasCache)
                                listener.onLoaded(clueLevels);
                            // Writes the fresh list as JSON for the next cold start; apply saves
                            // it in the background.
                            UserPrefs.getEditor().putString("clueLevel", new Gson().toJson(list)).apply();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        moe.renbezo.baseutils.utils.LogHelper.w(e.getLocalizedMessage());
                        // When the disk copy was already delivered, errors stay silent and the
                        // listener is not called a second time.
                        if (!hasCache)
                            listener.onLoaded(null);
                    }
                });
    }

    /**
     * Same lookup order as loadClueLevels, using the promo key and list.
     */
    @UiThread
    public synchronized static void loadPromos(@NonNull final Listener listener) {
        //check memory cache
        if (promos.size() > 0) {
            listener.onLoaded(promos);
            return;
        }
        //check disk cache
        SharedPreferences sharedPreferences = UserPrefs.getSharedPreferences();
        final String json = sharedPreferences.getString("promo", "");
        boolean isSet = false;

        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<List<PromoModel>>() {
            }.getType();
            List<PromoModel> cache = new Gson().fromJson(json, type);
            for (PromoModel m : cache) {
                promos.add(m);
            }
            listener.onLoaded(promos);
            isSet = true;
        }

        final boolean hasCache = isSet;
        //load network
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.branch.class)
                .getPromoList(null)
                .compose(RetrofitClient.<PromoListBean>preHandle())
                .subscribe(new Subscriber<PromoListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(PromoListBean listBean) {
                        handleResponse(listBean);
                    }

                    void handleResponse(PromoListBean listBean) {
                        List<PromoModel> promosList = listBean.getData().getLists();
                        // On a reply without a list, the method returns early and keeps both
                        // cached copies.
                        if (promosList == null) {
                            moe.renbezo.baseutils.utils.LogHelper.w("网络错误,未能加载列表");
                            if (!hasCache)
                                listener.onLoaded(null);
                            return;
                        }
                        promos.clear();
                        for (PromoModel m : promosList) {
                            promos.add(m);
                        }
                        if (!hasCache)
                            listener.onLoaded(promos);
                        UserPrefs.getEditor().putString("promo", new Gson().toJson(promosList)).apply();
                    }

                    @Override
                    public void onError(Throwable e) {
                        moe.renbezo.baseutils.utils.LogHelper.w(e.getLocalizedMessage());
                        if (!hasCache)
                            listener.onLoaded(null);
                    }
                });
    }

    /**
     * Same flow again, with topic types stored under the tipType key.
     */
    @UiThread
    public synchronized static void loadTopicTypes(@NonNull final Listener listener) {
        //check memory cache
        if (topicTypes.size() > 0) {
            listener.onLoaded(topicTypes);
            return;
        }
        //check disk cache
        SharedPreferences sharedPreferences = UserPrefs.getSharedPreferences();
        // The key here is tipType, not the list's own name; renaming it would drop the existing
        // disk copy.
        final String json = sharedPreferences.getString("tipType", "");
        boolean isSet = false;

        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<List<TopicTypeModel>>() {
            }.getType();
            List<TopicTypeModel> cache = new Gson().fromJson(json, type);
            for (TopicTypeModel m : cache) {
                topicTypes.add(m);
            }
            listener.onLoaded(topicTypes);
            isSet = true;
        }

        final boolean hasCache = isSet;
        //load network
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.topic.class)
                .getTopicTypeList()
                .compose(RetrofitClient.<TopicTypeListBean>preHandle())
                .subscribe(new Subscriber<TopicTypeListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(TopicTypeListBean listBean) {
                        handleResponse(listBean);
                    }

                    void handleResponse(TopicTypeListBean listBean) {
                        List<TopicTypeModel> topicTypeList = listBean.getData().getLists();
                        if (topicTypeList == null) {
                            moe.renbezo.baseutils.utils.LogHelper.w("网络错误,未能加载列表");
                            if (!hasCache)
                                listener.onLoaded(null);
                            return;
                        }
                        topicTypes.clear();
                        for (TopicTypeModel m : topicTypeList) {
                            topicTypes.add(m);
                        }
                        if (!hasCache)
                            listener.onLoaded(topicTypes);
                        UserPrefs.getEditor().putString("tipType", new Gson().toJson(topicTypeList)).apply();
                    }

                    @Override
                    public void onError(Throwable e) {
                        moe.renbezo.baseutils.utils.LogHelper.w(e.getLocalizedMessage());
                        if (!hasCache)
                            listener.onLoaded(null);
                    }
                });
    }

    /**
     * lists is null only when nothing was cached and loading failed; otherwise it holds model
     * objects of the requested kind.
     */
    public interface Listener {
        void onLoaded(@Nullable List<Object> lists);
    }

}
