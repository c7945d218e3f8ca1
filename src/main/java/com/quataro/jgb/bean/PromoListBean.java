/*
 * Gson response model whose "data" object holds a "lists" array of PromoModel entries, read as
 * getData().getLists(); it has no logic beyond field access.
 */
package com.quataro.jgb.bean;

import com.google.gson.annotations.SerializedName;
import com.quataro.jgb.bean.model.PromoModel;

import java.util.List;

import moe.renbezo.network.BaseBean;

public class PromoListBean extends BaseBean {

    @SerializedName("data")
    private PromoListData data;

    public PromoListData getData() {
        return data;
    }

    public void setData(PromoListData data) {
        this.data = data;
    }

    /**
     * Only a getter is provided, so the list is set by Gson alone.
     */
    public static class PromoListData {
        @SerializedName("lists")
        private List<PromoModel> lists;

        public List<PromoModel> getLists() {
            return lists;
        }

    }
}
